// Stands in for Volley's RequestQueue (obfuscated o0.n_2): runs each added request on a worker thread
// and delivers its answer or error on the main thread.
package o0;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class n_2 {

    // One worker for all queues, so requests reach the server in the order they were added.
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "request-queue");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Shared by every queue and held only in memory, unlike Volley, where each queue has its own
     * cache, kept on disk by newRequestQueue.
     */
    private static final Map<String, String> cache = new ConcurrentHashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The answers kept for requests that may be cached. */
    public Map<String, String> d() {
        return cache;
    }

    /** Adds a request: it is sent on the worker and answered on the main thread. */
    public void a(final m_2 request) {
        // Every request runs in turn on one thread, unlike Volley, which sends network requests on
        // a pool of dispatcher threads, four by default.
        worker.execute(() -> {
            try {
                String key = request.shouldCache() ? request.cacheKey() : null;
                String response = key != null ? cache.get(key) : null;
                if (response == null) {
                    response = request.perform();
                    if (key != null)
                        cache.put(key, response);
                }
                final String answer = response;
                mainHandler.post(() -> request.deliverResponse(answer));
            } catch (t_2 error) {
                mainHandler.post(() -> request.deliverError(error));
            } catch (Exception e) {
                mainHandler.post(() -> request.deliverError(new t_2(e)));
            }
        });
    }
}
