/*
 * Namespace for Entry, a generic type tag whose parameter T no member uses.
 */
package app.common;

/**
 * Marker types for registry entries; they declare no members.
 */
public interface Registry {
    interface Entry<T> {
    }
}
