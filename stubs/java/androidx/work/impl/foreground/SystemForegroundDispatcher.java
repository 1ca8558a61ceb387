// Stand-in for WorkManager's SystemForegroundDispatcher: a(...) builds the intent that asks
// WorkManager's foreground service to show a work's notification.
package androidx.work.impl.foreground;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import work.ForegroundInfo;

public final class SystemForegroundDispatcher {
    public static final String ACTION_START_FOREGROUND = "ACTION_START_FOREGROUND";
    public static final String KEY_WORKSPEC_ID = "KEY_WORKSPEC_ID";
    public static final String KEY_NOTIFICATION_ID = "KEY_NOTIFICATION_ID";
    public static final String KEY_NOTIFICATION = "KEY_NOTIFICATION";

    private SystemForegroundDispatcher() {
    }

    /**
     * Unlike WorkManager's, this intent carries no foreground service type extra.
     */
    public static Intent a(Context context, String workSpecId, ForegroundInfo info) {
        Intent intent = new Intent(ACTION_START_FOREGROUND);
        intent.setComponent(new ComponentName(context, "androidx.work.impl.foreground.SystemForegroundService"));
        intent.putExtra(KEY_WORKSPEC_ID, workSpecId);
        intent.putExtra(KEY_NOTIFICATION_ID, info.getNotificationId());
        intent.putExtra(KEY_NOTIFICATION, info.getNotification());
        return intent;
    }
}
