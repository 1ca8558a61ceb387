package app.callback;

/**
 * Marker type for listeners; declares no members.
 */
public interface Listener {
}
