/*
 * Constructs a NotificationChannel from an id, a user-visible name and an importance. The reminder
 * receiver calls it when its channel is missing.
 */
package compat;

import android.app.NotificationChannel;

/**
 * Builds notification channels. The channel class exists only from API 26, so call this only there.
 */
public final class ChannelUtil {

    public static NotificationChannel create(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
