/*
 * Maps each weekday to its java.util.Calendar constant and label resource, and manages per-day
 * reminders for an exercise type and profile. The enabled flag and HH:mm time live in PrefsStore.
 * updateDay and updateDayTime write them, then arm or cancel a single exact AlarmManager alarm
 * whose broadcast goes to BootReminderReceiver. scheduleAll, scheduleForApp and scheduleForProfile
 * re-arm every enabled day from stored data, while the cancelAll methods turn every day off. Each
 * alarm is keyed by a request code built from profile, type and day, so setting and cancelling the
 * same day hit the same PendingIntent.
 */
package reminders;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.exercise.ExerciseItem;
import app.exercise.ExerciseType;
import app.exercise.ProfileStore;
import app.prefs.PrefsStore;
import app.res.ResourceIds;

import com.belritor.squats.tab5reminders.BootReminderReceiver;

import java.util.Calendar;

public enum Weekday {

    MONDAY {
        @Override
        public int getCalendarDay() {
            return Calendar.MONDAY;
        }

        @Override
        public String getShortName() {
            return "MON";
        }

        @Override
        public int getLabelResId() {
            return ResourceIds.monday;
        }
    },
    TUESDAY {
        @Override
        public int getCalendarDay() {
            return Calendar.TUESDAY;
        }

        @Override
        public String getShortName() {
            return "TUE";
        }

        @Override
        public int getLabelResId() {
            return ResourceIds.tuesday;
        }
    },
    WEDNESDAY {
        @Override
        public int getCalendarDay() {
            return Calendar.WEDNESDAY;
        }

        @Override
        public String getShortName() {
            return "WED";
        }

        @Override
        public int getLabelResId() {
            return ResourceIds.wednesday;
        }
    },
    THURSDAY {
        @Override
        public int getCalendarDay() {
            return Calendar.THURSDAY;
        }

        @Override
        public String getShortName() {
            return "THU";
        }

        @Override
        public int getLabelResId() {
            return ResourceIds.thursday;
        }
    },
    FRIDAY {
        @Override
        public int getCalendarDay() {
            return Calendar.FRIDAY;
        }

        @Override
        public String getShortName() {
            return "FRI";
        }

        @Override
        public int getLabelResId() {
            return ResourceIds.friday;
        }
    },
    SATURDAY {
        @Override
        public int getCalendarDay() {
            return Calendar.SATURDAY;
        }

        @Override
        public String getShortName() {
            return "SAT";
        }

        @Override
        public int getLabelResId() {
            return ResourceIds.saturday;
        }
    },
    SUNDAY {
        @Override
        public int getCalendarDay() {
            return Calendar.SUNDAY;
        }

        @Override
        public String getShortName() {
            return "SUN";
        }

        @Override
        public int getLabelResId() {
            return ResourceIds.sunday;
        }
    };

    /**
     * Every reminder intent shares this action and receiver, so only the request code separates
     * the alarms of different days, types and profiles.
     */
    private static final String ACTION = "com.belritor.squats.REMINDER";

    /**
     * Returns a Calendar.DAY_OF_WEEK value, used both to place the alarm and inside the request
     * code.
     */
    public abstract int getCalendarDay();

    public abstract String getShortName();

    public abstract int getLabelResId();

    private static void cancelAlarm(Context context, ExerciseType exerciseType, ExerciseItem profile, int requestCode) {
        PendingIntent pending = createPendingIntent(context, exerciseType, profile, requestCode);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pending);
    }

    public static void cancelAllForApp(Context context, ExerciseType exerciseType) {
        for (ExerciseItem profile : ProfileStore.getProfiles(context, exerciseType)) {
            cancelAllForProfile(context, exerciseType, profile);
        }
    }

    /**
     * Turns the day off before resetting its time, so updateDayTime sees it disabled and arms
     * nothing. This rewrites the stored settings, not just the alarms.
     */
    public static void cancelAllForProfile(Context context, ExerciseType exerciseType, ExerciseItem profile) {
        for (Weekday day : Weekday.values()) {
            updateDay(context, day, exerciseType, profile, false);
            updateDayTime(context, day, exerciseType, profile, "00:00");
        }
    }

    /**
     * The extras carry type and profile to the receiver. PendingIntent matching ignores extras but
     * uses the request code, so cancelAlarm with the same code finds the alarm that setAlarm
     * armed. FLAG_UPDATE_CURRENT refreshes the extras, and FLAG_IMMUTABLE is added from Android M.
     */
    private static PendingIntent createPendingIntent(Context context, ExerciseType exerciseType, ExerciseItem profile, int requestCode) {
        Intent intent = new Intent(context, BootReminderReceiver.class);
        intent.setAction(ACTION);
        intent.putExtra("APP", exerciseType.getTypeId());
        intent.putExtra("PROFILE", profile.getId());
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }

    public static String getReminderTime(Context context, Weekday day, ExerciseType exerciseType, ExerciseItem profile) {
        return PrefsStore.getReminderTime(context, day, exerciseType, profile);
    }

    /**
     * Builds the alarm request code from the profile, the app and the weekday.
     */
    private static int getRequestCode(Weekday day, ExerciseType exerciseType, ExerciseItem profile) {
        // Profile id 1 is replaced by increment * 10 before the shift. Example: profile 3,
        // increment 2 and Monday (Calendar.MONDAY is 2) give 3 * 100 + 2 + 2 = 304; profile 1 with
        // the same values gives 20 * 100 + 2 + 2 = 2004.
        int profileId = profile.getId() == 1 ? exerciseType.getIncrement() * 10 : profile.getId();
        return profileId * 100 + exerciseType.getIncrement() + day.getCalendarDay();
    }

    public static boolean isEnabled(Context context, Weekday day, ExerciseType exerciseType, ExerciseItem profile) {
        return PrefsStore.isReminderEnabled(context, day, exerciseType, profile);
    }

    /**
     * Rebuilds alarms for every type and each of its profiles from the stored flags and times.
     */
    public static void scheduleAll(Context context) {
        for (ExerciseType exerciseType : ExerciseType.values()) {
            scheduleForApp(context, exerciseType);
        }
    }

    public static void scheduleForApp(Context context, ExerciseType exerciseType) {
        for (ExerciseItem profile : ProfileStore.getProfiles(context, exerciseType)) {
            scheduleForProfile(context, exerciseType, profile);
        }
    }

    public static void scheduleForProfile(Context context, ExerciseType exerciseType, ExerciseItem profile) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Without exact-alarm access on Android S and later, every day of this profile is turned
        // off and its time reset to 00:00 in storage, instead of leaving alarms that cannot be
        // set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            cancelAllForProfile(context, exerciseType, profile);
            return;
        }
        for (Weekday day : Weekday.values()) {
            if (isEnabled(context, day, exerciseType, profile)) {
                int requestCode = getRequestCode(day, exerciseType, profile);
                String time = getReminderTime(context, day, exerciseType, profile);
                // Drops any alarm already set for this code before arming one from the stored
                // time; disabled days are left untouched.
                cancelAlarm(context, exerciseType, profile, requestCode);
                setAlarm(context, exerciseType, profile, requestCode, time, day.getCalendarDay());
            }
        }
    }

    private static void setAlarm(Context context, ExerciseType exerciseType, ExerciseItem profile,
                                 int requestCode, String time, int calendarDay) {
        PendingIntent pending = createPendingIntent(context, exerciseType, profile, requestCode);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Returns without arming or reporting anything when exact alarms are not allowed, so a
        // caller that just stored an enabled flag gets no alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            return;
        }

        String[] parts = time.split(":");
        int hour = Integer.parseInt(parts[0]);
        int minute = Integer.parseInt(parts[1]);

        Calendar calendar = Calendar.getInstance();
        // Setting DAY_OF_WEEK keeps the current week as the calendar defines it, so the result can
        // lie in the past.
        calendar.set(Calendar.DAY_OF_WEEK, calendarDay);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // A time already passed, or less than two seconds ahead, moves one week on. Example: on
        // Wednesday at 10:00, a Monday 08:00 reminder resolves to this week's Monday, which is
        // past, so it is set for next Monday.
        if (calendar.getTimeInMillis() < System.currentTimeMillis() + 2000) {
            calendar.add(Calendar.DAY_OF_YEAR, 7);
        }

        // setExactAndAllowWhileIdle, available from Android M, also fires while the device is idle
        // in Doze; older releases use setExact.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(), pending);
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(), pending);
        }
    }

    public static void updateDay(Context context, Weekday day, ExerciseType exerciseType, ExerciseItem profile, boolean enabled) {
        // The flag is stored first, whether or not setAlarm then manages to arm the alarm.
        PrefsStore.setReminderEnabled(context, day, exerciseType, profile, enabled);
        int requestCode = getRequestCode(day, exerciseType, profile);
        String time = getReminderTime(context, day, exerciseType, profile);
        if (enabled) {
            setAlarm(context, exerciseType, profile, requestCode, time, day.getCalendarDay());
        } else {
            cancelAlarm(context, exerciseType, profile, requestCode);
        }
    }

    public static void updateDayTime(Context context, Weekday day, ExerciseType exerciseType, ExerciseItem profile, String time) {
        PrefsStore.setReminderTime(context, day, exerciseType, profile, time);
        // For a disabled day only the time is stored; an enabled day is re-armed with the new time
        // under the same request code.
        if (isEnabled(context, day, exerciseType, profile)) {
            int requestCode = getRequestCode(day, exerciseType, profile);
            cancelAlarm(context, exerciseType, profile, requestCode);
            setAlarm(context, exerciseType, profile, requestCode, time, day.getCalendarDay());
        }
    }
}
