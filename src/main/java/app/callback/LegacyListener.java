/*
 * Deprecated final class implementing Listener that adds no members.
 */
package app.callback;

@Deprecated
public final class LegacyListener implements Listener {
}
