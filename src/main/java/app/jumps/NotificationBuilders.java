package app.jumps;

import android.app.Notification;
import android.content.Context;

public final class NotificationBuilders {

  /**
   * The channel constructor exists only from API 26. Call this only there.
   */
  public static Notification.Builder createBuilder(final Context context, final String notificationChannelId) {
    return new Notification.Builder(context, notificationChannelId);
  }
}
