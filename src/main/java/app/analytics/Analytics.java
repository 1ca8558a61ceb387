/*
 * Gives each session and dialog event its own static entry point, and all of them go through
 * logEvent, so changing logEvent changes where every event goes.
 */
package app.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Named session and dialog events, each logged through logEvent.
 */
public class Analytics {

    public static void onTestStarted(Context context) {
        logEvent(context, "TEST_START");
    }

    public static void onTestComplete(Context context) {
        logEvent(context, "TEST_END");
    }

    public static void onTestCancelled(Context context) {
        logEvent(context, "TEST_CANCEL");
    }

    public static void onWorkoutStarted(Context context) {
        logEvent(context, "WORKOUT_START");
    }

    public static void onWorkoutCancelled(Context context) {
        logEvent(context, "WORKOUT_CANCEL");
    }

    public static void onDialogCancelled(Context context) {
        logEvent(context, "RESULT_DIALOG_CANCEL");
    }

    public static void logDismiss(Context context) {
        logEvent(context, "LEVEL_DIALOG_DISMISS");
    }

    /**
     * Stands in for the analytics service: each event name is written to the Android log.
     */
    public static void logEvent(Context context, String event) {
        // The context is not used; every event is logged at info level under the tag "Analytics".
        Log.i("Analytics", event);
    }
}
