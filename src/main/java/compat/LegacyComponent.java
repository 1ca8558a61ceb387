package compat;

/**
 * Marker type for legacy components; declares no members.
 */
@Deprecated
public interface LegacyComponent {
}
