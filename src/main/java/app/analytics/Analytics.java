package app.analytics;

import android.content.Context;

/**
 * Named session and dialog events, each logged through Analytics2.
 */
public class Analytics {

    public static void onTestStarted(Context context) {
        Analytics2.logEvent(context, "TEST_START");
    }

    public static void onTestComplete(Context context) {
        Analytics2.logEvent(context, "TEST_END");
    }

    public static void onTestCancelled(Context context) {
        Analytics2.logEvent(context, "TEST_CANCEL");
    }

    public static void onWorkoutStarted(Context context) {
        Analytics2.logEvent(context, "WORKOUT_START");
    }

    public static void onWorkoutCancelled(Context context) {
        Analytics2.logEvent(context, "WORKOUT_CANCEL");
    }

    public static void onDialogCancelled(Context context) {
        Analytics2.logEvent(context, "RESULT_DIALOG_CANCEL");
    }

    public static void logDismiss(Context context) {
        Analytics2.logEvent(context, "LEVEL_DIALOG_DISMISS");
    }
}
