/*
 * Builds a reminders panel: a header colored with the selected app's accent and seven weekday
 * rows, each with a toggle icon, a day label and an HH:mm time. Taps are routed to Weekday, which
 * persists the choice and arms or cancels the alarm. The outer view owns the shared state (the app
 * set by updateHeader, the profile set by loadProfile, and the text size), and each DayRow reads
 * it through the enclosing instance. updateHeader must run before loadProfile, which repaints
 * every row through refreshDays. Turning a day on, or changing an enabled day's time, first checks
 * the exact-alarm and notification permissions and shows a dialog when one is missing.
 */
package reminders;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import app.dialogs.DialogHelper;
import app.exercise.ExerciseItem;
import app.exercise.ExerciseType;
import app.prefs.PrefsStore;
import app.res.AppDrawables;
import app.res.ResourceIds;
import app.res.StyleIds;
import app.ui2.FontType;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

/**
 * A relative layout with 7 horizontal bars to manage Weekday reminders.
 * Each consists of:
 * - Toggle image for enabling/disabling the reminder
 * - Day label
 * - Reminder time
 */
public final class ReminderDaysView extends RelativeLayout {
    private final MainActivity activity;
    private final TextView headerView;
    private final DayRow mondayRow;
    private final DayRow tuesdayRow;
    private final DayRow wednesdayRow;
    private final DayRow thursdayRow;
    private final DayRow fridayRow;
    private final DayRow saturdayRow;
    private final DayRow sundayRow;

    /**
     * Null until updateHeader runs. Rows pass it to Weekday and dereference it for the on icon, so
     * updateHeader must be called before loadProfile or any row tap.
     */
    private ExerciseType app;
    private ExerciseItem profile;
    private final int textSize;

    public ReminderDaysView(MainActivity activity, int screenWidthPx) {
        super(activity);
        this.activity = activity;

        headerView = UiFactory.createHeaderView(activity, ResourceIds.remindersTitle);
        addView(headerView);

        // Each row is one cell high and the toggle is a square cell. The cell is the width left
        // after titleHeight and two margins, split into seven and capped at scaleDp(45). For
        // example, width 1080, titleHeight 180 and margin 40 give (1080 - 180 - 80) / 7 = 117,
        // which is kept if scaleDp(45) is larger.
        int cellSize = screenWidthPx - UiFactory.titleHeight;
        cellSize = Math.min((cellSize - UiFactory.margin * 2) / 7, UiFactory.scaleDp(45));

        // Assigned before any DayRow is built, because the row constructors read it for their text
        // views; if it were assigned later they would see 0. A 117 px cell limits the text to 58
        // px.
        textSize = (int) Math.min(UiFactory.labelTextSize, cellSize * 0.5);

        // Each row generates its id in its constructor, so the next row can be placed BELOW it.
        // Monday hangs below the header, so the chain must be built in this order.
        mondayRow = new DayRow(Weekday.MONDAY, cellSize, headerView.getId());
        tuesdayRow = new DayRow(Weekday.TUESDAY, cellSize, mondayRow.getId());
        wednesdayRow = new DayRow(Weekday.WEDNESDAY, cellSize, tuesdayRow.getId());
        thursdayRow = new DayRow(Weekday.THURSDAY, cellSize, wednesdayRow.getId());
        fridayRow = new DayRow(Weekday.FRIDAY, cellSize, thursdayRow.getId());
        saturdayRow = new DayRow(Weekday.SATURDAY, cellSize, fridayRow.getId());
        sundayRow = new DayRow(Weekday.SUNDAY, cellSize, saturdayRow.getId());

        addView(mondayRow);
        addView(tuesdayRow);
        addView(wednesdayRow);
        addView(thursdayRow);
        addView(fridayRow);
        addView(saturdayRow);
        addView(sundayRow);

        // This is the params object the row set on itself, so changing it after addView still
        // moves the whole chain down by half a margin.
        LayoutParams mondayRowParams = (LayoutParams) mondayRow.getLayoutParams();
        mondayRowParams.topMargin = UiFactory.margin / 2;
    }

    private boolean ensureNotificationPermission() {

        // Below Android O the check is skipped. From O on, disabled notifications cause a dialog
        // to be shown and false to be returned, so the caller stops.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }

        NotificationManager nm =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        if (nm.areNotificationsEnabled()) {
            return true;
        }

        // Show dialog instead of jumping to settings immediately
        DialogHelper.showDialog(activity,
                ResourceIds.permissionTitle,
                ResourceIds.notificationPermissionMessage,
                ResourceIds.permissionAction,
                ResourceIds.cancel,
                (dialog, which) -> openNotificationSettings(dialog, which));

        return false;
    }

    private boolean ensureExactAlarmPermission() {

        // Exact alarms need user consent only from Android S; earlier releases allow them
        // outright.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }

        AlarmManager am =
                (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);

        if (am.canScheduleExactAlarms()) {
            return true;
        }

        // Returns false after showing the dialog, so the tap that triggered it does nothing and
        // the user must repeat it once access is granted.
        DialogHelper.showDialog(activity, ResourceIds.permissionTitle,
                ResourceIds.exactAlarmPermissionMessage,
                ResourceIds.permissionAction,
                ResourceIds.cancel,
                (dialog, which) -> openExactAlarmSettings(dialog, which));

        return false;
    }

    private void openNotificationSettings(DialogInterface dialog, int which) {
        dialog.cancel();
        // Opens this app's own notification settings page. This action needs the package extra and
        // exists from Android O, which matches the version gate that leads here.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
    }

    private void openExactAlarmSettings(DialogInterface dialog, int which) {
        dialog.cancel();
        // The package: URI points the system exact-alarm screen at this app.
        Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * Loads the selected app and colors the header with its accent color.
     */
    public void updateHeader() {
        app = PrefsStore.getSelectedApp(activity);
        headerView.setTextColor(app.getAccentColor());
    }

    /**
     * Loads the selected profile of the current app and refreshes all days.
     */
    public void loadProfile() {
        profile = PrefsStore.getSelectedProfile(activity, app);
        refreshDays();
    }

    /**
     * Refreshes the state and time shown for every day.
     */
    public void refreshDays() {
        mondayRow.refresh();
        tuesdayRow.refresh();
        wednesdayRow.refresh();
        thursdayRow.refresh();
        fridayRow.refresh();
        saturdayRow.refresh();
        sundayRow.refresh();
    }

    /**
     * One row with a toggle image, the day label and the reminder time.
     */
    private class DayRow extends RelativeLayout {
        private final TextView timeView;
        private final ImageView toggleView;
        private final Weekday day;

        DayRow(Weekday day, int cellSize, int topId) {
            super(activity);
            this.day = day;

            setId(View.generateViewId());
            LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, cellSize);
            p.addRule(BELOW, topId);
            setLayoutParams(p);

            timeView = new TextView(activity);
            timeView.setId(View.generateViewId());
            int textColor = UiFactory.buttonTextColor;
            timeView.setTextColor(textColor);
            timeView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
            timeView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            timeView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            timeView.setOnClickListener(this::onTimeClick);
            LayoutParams timeViewParams = new LayoutParams(LayoutParams.WRAP_CONTENT, cellSize);
            timeViewParams.addRule(ALIGN_PARENT_END);
            timeViewParams.setMarginStart(UiFactory.margin);
            timeViewParams.setMarginEnd((int) (UiFactory.margin * 1.5));
            addView(timeView, timeViewParams);

            toggleView = new ImageView(activity);
            toggleView.setId(View.generateViewId());
            toggleView.setScaleType(ImageView.ScaleType.FIT_XY);
            LayoutParams toggleViewParams = new LayoutParams(cellSize, cellSize);
            toggleViewParams.addRule(ALIGN_PARENT_START);
            toggleViewParams.setMarginStart(UiFactory.margin / 2);
            addView(toggleView, toggleViewParams);
            toggleView.setOnClickListener(this::onImageClick);

            TextView label = new TextView(activity);
            label.setId(View.generateViewId());
            label.setTextColor(textColor);
            label.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
            label.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            label.setText(day.getLabelResId());
            label.setOnClickListener(this::onLabelClick);
            LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, cellSize);
            // Both rules refer to the ids set above, so the label is added after the toggle and
            // time views exist.
            labelParams.addRule(END_OF, toggleView.getId());
            labelParams.addRule(START_OF, timeView.getId());
            labelParams.setMarginStart(UiFactory.margin / 2);
            addView(label, labelParams);
        }

        private void onTimeSet(TimePicker timePicker, int hour, int minute) {
            // Zero-pads both fields to the HH:mm form that onTimeClick and setAlarm split on ':';
            // hour 7 and minute 5 become 07:05.
            String h = hour < 10 ? "0" + hour : "" + hour;
            String m = minute < 10 ? "0" + minute : "" + minute;
            String time = h + ":" + m;
            timeView.setText(time);
            // Stores the time. Weekday re-arms the alarm only if this day is enabled.
            Weekday.updateDayTime(activity, day, app, profile, time);
        }

        private void onTimeClick(View view) {
            // Only an enabled day needs the permissions, because changing its time reschedules an
            // alarm; a disabled day opens the picker without checks. The exact-alarm check runs
            // first and the notification check only if it passes, so at most one dialog appears.
            if (Weekday.isEnabled(activity, day, app, profile)) {
                if (!ensureExactAlarmPermission() || !ensureNotificationPermission()) {
                    return;
                }
            }
            String time = Weekday.getReminderTime(activity, day, app, profile);
            // A stored time without ':' or with non-numeric parts throws here.
            String[] parts = time.split(":");
            int hour = Integer.parseInt(parts[0]);
            int minute = Integer.parseInt(parts[1]);
            // The final true opens the picker in 24-hour mode, matching the stored format.
            new TimePickerDialog(activity, StyleIds.timePickerTheme, (timePicker, hour2, minute2) -> onTimeSet(timePicker, hour2, minute2), hour, minute, true).show();
        }

        private void onImageClick(View view) {
            toggleReminder();
        }

        private void onLabelClick(View view) {
            toggleReminder();
        }

        private void toggleReminder() {
            // Turning a day on requires both permissions and leaves it off if either dialog was
            // shown; turning it off needs none. Example: a day that is off, on Android S with
            // exact alarms denied, ends with false, so updateDay stores false and cancels any
            // alarm.
            boolean newEnabled = Weekday.isEnabled(activity, day, app, profile);
            if (!newEnabled) {
                if (!ensureExactAlarmPermission() || !ensureNotificationPermission()) {
                    newEnabled = false;
                } else {
                    newEnabled = true;
                }
            } else {
                newEnabled = false;
            }
            Weekday.updateDay(activity, day, app, profile, newEnabled);
            int imageResId = newEnabled ? app.getOnIconRes() : AppDrawables.reminderOff;
            toggleView.setImageResource(imageResId);
            invalidate();
        }

        void refresh() {
            // Reads the flag and time back from storage rather than from the views, so the row
            // shows whatever Weekday last stored.
            boolean isEnabled = Weekday.isEnabled(activity, day, app, profile);
            String time = Weekday.getReminderTime(activity, day, app, profile);
            int imageResId = isEnabled ? app.getOnIconRes() : AppDrawables.reminderOff;
            toggleView.setImageResource(imageResId);
            timeView.setText(time);
            invalidate();
        }
    }


}
