package app.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stands in for the analytics service: each event name is written to the Android log.
 */
public class Analytics2 {

    public static void logEvent(Context context, String event) {
        Log.i("Analytics", event);
    }
}
