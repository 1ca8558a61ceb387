// Stands in for Volley's Volley helper (obfuscated p0.l_2): makes a request queue.
package p0;

import android.content.Context;

import o0.n_2;

public class l_2 {

    public static n_2 a(Context context) {
        // Ignores the context and starts nothing, unlike Volley.newRequestQueue, which uses the
        // context for its disk cache and starts the queue.
        return new n_2();
    }
}
