package app.callback;

/**
 * Marker type for result listeners; declares no members.
 */
public interface ResultListener {
}
