/*
 * Handles two kinds of broadcast. On boot it re-arms every alarm for this app's exercise type.
 * Otherwise it reads the APP and PROFILE extras and looks up that profile. It then posts a
 * tappable notification that reopens MainActivity on the profile, and arms that profile's next
 * alarm. Missing or unknown extras end the call without posting anything.
 */
package com.belritor.squats.tab5reminders;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.exercise.ExerciseItem;
import app.exercise.ExerciseType;
import app.exercise.ProfileStore;
import app.jumps.NotificationBuilders;
import app.res.ResourceIds;
import compat.ChannelUtil;
import reminders.Weekday;

import com.belritor.squats.application.PowerApp;
import com.belritor.squats.main.MainActivity;

/**
 * Posts the reminder a Weekday alarm fires for and sets that profile's next alarm. After a reboot
 * it schedules all reminders of this app again.
 */
public class BootReminderReceiver extends BroadcastReceiver {
    /**
     * Serves as both the channel id and the lookup key, so changing it makes the next alarm create
     * a second channel.
     */
    private static final String CHANNEL = "500 Squats Reminders";

    @Override
    public void onReceive(Context context, Intent intent) {
        // The boot path only reschedules and returns, so no notification is posted at boot.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            Weekday.scheduleForApp(context, PowerApp.exerciseType);
            return;
        }
        // Absent extras read as 0. If no type or no profile matches, nothing is posted and no new
        // alarm is set.
        ExerciseType exerciseType = ExerciseType.fromTypeId(intent.getIntExtra("APP", 0));
        ExerciseItem profile = exerciseType != null ? ProfileStore.findProfile(context, exerciseType, intent.getIntExtra("PROFILE", 0)) : null;
        if (profile == null) {
            return;
        }
        // MainActivity.handleIntent opens the profile only when all three extras are non-zero.
        Intent open = new Intent(context, MainActivity.class);
        open.putExtra("REMINDER", 1);
        open.putExtra("APP", exerciseType.getTypeId());
        open.putExtra("PROFILE", profile.getId());
        // Using the profile id as the request code keeps one PendingIntent per profile, and
        // FLAG_UPDATE_CURRENT refreshes its extras.
        PendingIntent pending = PendingIntent.getActivity(context, profile.getId(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel is created only on the first reminder; later alarms find it and reuse it.
        if (notificationManager.getNotificationChannel(CHANNEL) == null) {
            notificationManager.createNotificationChannel(ChannelUtil.create(CHANNEL, context.getString(ResourceIds.remindersTitle), NotificationManager.IMPORTANCE_HIGH));
        }
        Notification notification = NotificationBuilders.createBuilder(context, CHANNEL)
                .setContentTitle(context.getString(exerciseType.getAppTitleRes()))
                .setContentText(profile.getName())
                .setSmallIcon(exerciseType.getNotificationIconRes())
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build();
        // The profile id doubles as the notification id, so a newer reminder for the same profile
        // replaces the old one.
        notificationManager.notify(profile.getId(), notification);

        // Each alarm arms the next one, so the chain goes on only while the profile can still be
        // found.
        Weekday.scheduleForProfile(context, exerciseType, profile);
    }
}
