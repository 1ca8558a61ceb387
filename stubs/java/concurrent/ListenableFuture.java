// Stand-in for Guava's ListenableFuture: a Future; nothing here adds listeners to it.
package concurrent;

import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {
}
