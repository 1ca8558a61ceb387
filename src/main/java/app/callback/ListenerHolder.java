/*
 * Exposes one shared ResultListener constant, a NoopListener created at class load.
 */
package app.callback;

import app.common.Registry;

@Deprecated
public final class ListenerHolder implements Registry.Entry<Object> {
    public static final ResultListener INSTANCE = new NoopListener();
}
