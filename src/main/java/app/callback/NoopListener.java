/*
 * Final ResultListener implementation that declares no members of its own.
 */
package app.callback;

public final class NoopListener implements ResultListener {
}
