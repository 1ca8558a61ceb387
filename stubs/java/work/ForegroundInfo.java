// Stand-in for WorkManager's ForegroundInfo: the notification a foreground worker shows, with its id.
package work;

import android.app.Notification;

public final class ForegroundInfo {
    private final int notificationId;
    private final Notification notification;

    /**
     * WorkManager's ForegroundInfo also takes a foreground service type; this stub has no such
     * constructor.
     */
    public ForegroundInfo(int notificationId, Notification notification) {
        this.notificationId = notificationId;
        this.notification = notification;
    }

    public int getNotificationId() {
        return notificationId;
    }

    public Notification getNotification() {
        return notification;
    }
}
