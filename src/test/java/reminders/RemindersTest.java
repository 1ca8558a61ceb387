/*
 * Drives the reminders page of MainActivity for the first squats profile and checks alarms,
 * dialogs and notifications through Robolectric shadows. Each day row of ReminderDaysView holds a
 * time view, a toggle and a label; clicking the toggle enables the day in Weekday and schedules an
 * exact alarm. If exact alarms or notifications are not permitted, the click shows a dialog and
 * the day stays off. Firing an alarm posts a notification and sets next week's alarm, and a boot
 * broadcast schedules the enabled days again. The last test works out the next trigger time for
 * every weekday.
 */
package reminders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.AppDriver.find;
import static server.AppDriver.idle;
import static server.AppDriver.press;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belritor.squats.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import app.exercise.ExerciseItem;
import app.exercise.ExerciseType;
import app.exercise.ProfileStore;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import server.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class RemindersTest {
    private static final ExerciseType SQUATS = ExerciseType.SQUATS;
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private MainActivity activity;
    private ExerciseItem profile;
    private ReminderDaysView page;

    @Before
    public void openRemindersPage() {
        // Exact alarms are allowed by default so that toggles succeed; tests that need the
        // permission dialog turn this off themselves.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        activity = AppDriver.start().get();
        // The first stored squats profile is the one the reminders belong to, and its id is the
        // one the alarm intent must carry.
        profile = ProfileStore.getProfiles(app, SQUATS).get(0);
        activity.selectProfile(profile);
        // the reminders tab of MainPager
        page = find(AppDriver.page(activity, 4), ReminderDaysView.class, v -> true);
    }

    /** Row children: time, toggle, label. */
    private View rowChild(Weekday day, int index) {
        // Child 0 of the page comes before the day rows, so a day's row sits at index 1 plus its
        // ordinal.
        return ((ViewGroup) page.getChildAt(1 + day.ordinal())).getChildAt(index);
    }

    private List<ScheduledAlarm> scheduled() {
        return shadowOf(alarms).getScheduledAlarms();
    }

    private String latestMessage() {
        // Reads the message of the most recent dialog, which must be an AlertDialog.
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void toggleDaySetsAndCancelsAlarm() {
        rowChild(Weekday.MONDAY, 1).performClick();
        assertTrue(Weekday.isEnabled(app, Weekday.MONDAY, SQUATS, profile));
        assertEquals(1, scheduled().size());
        Intent fired = shadowOf(scheduled().get(0).operation).getSavedIntent();
        assertEquals("com.belritor.squats.REMINDER", fired.getAction());
        // The alarm's intent names the squats type id under APP and the profile id under PROFILE.
        assertEquals(SQUATS.getTypeId(), fired.getIntExtra("APP", 0));
        assertEquals(profile.getId(), fired.getIntExtra("PROFILE", 0));
        // A second toggle click turns the day off and cancels its alarm.
        rowChild(Weekday.MONDAY, 1).performClick();
        assertFalse(Weekday.isEnabled(app, Weekday.MONDAY, SQUATS, profile));
        assertEquals(0, scheduled().size());
    }

    @Test
    public void missingPermissionShowsDialogAndKeepsDayOff() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        // With exact alarms forbidden, clicking the label (child 2) shows the permission message,
        // and the positive button opens the settings screen that requests the permission.
        rowChild(Weekday.TUESDAY, 2).performClick();
        assertEquals(app.getString(ResourceIds.exactAlarmPermissionMessage), latestMessage());
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, shadowOf(activity).getNextStartedActivity().getAction());

        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // With exact alarms allowed but notifications off, the toggle shows the notification
        // message instead, and the day stays off with no alarm.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        rowChild(Weekday.TUESDAY, 1).performClick();
        assertEquals(app.getString(ResourceIds.notificationPermissionMessage), latestMessage());
        assertFalse(Weekday.isEnabled(app, Weekday.TUESDAY, SQUATS, profile));
        assertEquals(0, scheduled().size());
    }

    @Test
    public void setTimeReschedulesAndAsksPermissionOnlyForEnabledDay() {
        // Friday is enabled first so that the new time reschedules its alarm.
        rowChild(Weekday.FRIDAY, 1).performClick();
        rowChild(Weekday.FRIDAY, 0).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Picking 7:05 should show as zero-padded 07:05 in the row and in storage, and the alarm
        // should fall on a Friday at 07:05.
        picker.updateTime(7, 5);
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("07:05", ((TextView) rowChild(Weekday.FRIDAY, 0)).getText().toString());
        assertEquals("07:05", Weekday.getReminderTime(app, Weekday.FRIDAY, SQUATS, profile));
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(scheduled().get(0).triggerAtTime);
        assertEquals(Calendar.FRIDAY, at.get(Calendar.DAY_OF_WEEK));
        assertEquals(7, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(5, at.get(Calendar.MINUTE));

        // With exact alarms forbidden, the time view of enabled Friday asks for the permission,
        // while disabled Saturday still opens the time picker.
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        rowChild(Weekday.FRIDAY, 0).performClick();
        assertEquals(app.getString(ResourceIds.exactAlarmPermissionMessage), latestMessage());
        rowChild(Weekday.SATURDAY, 0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
    }

    @Test
    public void firedAlarmNotifiesAndOpensAppOnProfile() {
        rowChild(Weekday.WEDNESDAY, 1).performClick();
        // Firing the alarm should post one notification whose text is the profile name.
        shadowOf(alarms).fireAlarm(scheduled().get(0));
        idle();
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals(profile.getName(), posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // the next week's alarm is set again
        assertEquals(1, scheduled().size());

        // Clearing the saved profile first shows that the notification's intent alone selects the
        // profile when an activity is built from it.
        PrefsStore.setSelectedProfile(app, SQUATS, null);
        Intent open = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        assertEquals(profile.getId(), PrefsStore.getSelectedProfile(opened, SQUATS).getId());
    }

    @Test
    public void bootReschedulesEnabledDays() {
        rowChild(Weekday.THURSDAY, 1).performClick();
        ScheduledAlarm before = scheduled().get(0);
        // The alarm is cancelled by hand before the boot broadcast, so the alarm found afterwards
        // can only come from the boot handling, and it must keep the same trigger time.
        alarms.cancel(before.operation);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertEquals(1, scheduled().size());
        assertEquals(before.triggerAtTime, scheduled().get(0).triggerAtTime);
    }

    @Test
    public void nextAlarmIsTheComingWeekdayAtItsTimeAndTodayPastMovesAWeek() {
        Calendar now = Calendar.getInstance();
        String time = String.format("%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        for (Weekday day : Weekday.values()) {
            // Each day gets the current hour and minute and is enabled alone, then disabled again
            // so that only one alarm is pending at a time.
            Weekday.updateDayTime(app, day, SQUATS, profile, time);
            Weekday.updateDay(app, day, SQUATS, profile, true);
            // ahead counts the days forward to the target weekday, using getCalendarDay on the
            // same numbering as DAY_OF_WEEK. Example: on a day with DAY_OF_WEEK 4, a target of 6
            // gives (6 - 4 + 7) % 7 = 2, and a target of 2 gives 5.
            int ahead = (day.getCalendarDay() - now.get(Calendar.DAY_OF_WEEK) + 7) % 7;
            Calendar expected = (Calendar) now.clone();
            // With seconds zeroed, today's time is not after now, so a result of 0 means today has
            // already passed and the alarm moves a full 7 days ahead.
            expected.set(Calendar.SECOND, 0);
            expected.set(Calendar.MILLISECOND, 0);
            expected.add(Calendar.DAY_OF_YEAR, ahead == 0 ? 7 : ahead);
            // The day's name labels the assertion, so a failure shows which weekday went wrong.
            assertEquals(day.name(), expected.getTimeInMillis(), shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
            Weekday.updateDay(app, day, SQUATS, profile, false);
        }
    }
}
