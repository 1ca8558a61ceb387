/*
 * Test panel with a header, an info line, a TimeDisplayView and one start/stop text button. A
 * click starts TestTimerService, or, while running, stops it and opens a result dialog showing the
 * stored test value. Save passes that value to activity.completeTest; Cancel zeroes it. The
 * running flag and the button label belong to this view, while the elapsed value lives in
 * PrefsStore, where restoreTime and restoreState read it back. The constructor also stores its
 * TimeDisplayView in the static MainActivity.timeDisplay field, where other code can reach it.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.exercise.ExerciseType;
import app.jumps.TestTimerService;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui2.FontType;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

public class TimerControlView extends RelativeLayout {
    private final TextView infoView;
    private final TextView titleView;
    private final TextView buttonView;
    private final TimeDisplayView timeDisplay;
    private final MainActivity activity;
    private boolean running = false;

    public TimerControlView(MainActivity activity, int displayHeight) {
        super(activity);

        this.activity = activity;
        titleView = UiFactory.createHeaderView(activity, ResourceIds.testTitle);
        addView(titleView);
        int labelPx = UiFactory.labelTextSize;
        int buttonPx = UiFactory.scaleDp(34);
        // This is the height left after the title, 2.5 label heights for the info line, 1.2 button
        // heights and 3.5 margins. For example: 1000 − 150 − 100 (label 40) − 108 (button 90) − 70
        // (margin 20) = 572.
        int remainingHeight = displayHeight - UiFactory.titleHeight
                - (int) (labelPx * 2.5)
                - (int) (buttonPx * 1.2)
                - (int) (UiFactory.margin * 3.5);
        // The time display takes the smallest of 65% of the screen width, 45% of the display
        // height and the remaining height. Continuing the example at width 720: min(468, 450, 572)
        // = 450.
        int timeHeight = (int) Math.min(
                Math.min(UiFactory.screenWidth * 0.65, displayHeight * 0.45),
                remainingHeight);
        infoView = new TextView(activity);
        infoView.setId(generateViewId());
        infoView.setTextColor(UiFactory.buttonTextColor);
        infoView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
        infoView.setGravity(Gravity.CENTER);
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelPx);
        LayoutParams infoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        infoParams.addRule(BELOW, titleView.getId());
        infoParams.setMargins(UiFactory.margin, UiFactory.margin / 2, UiFactory.margin, 0);
        addView(infoView, infoParams);

        timeDisplay = new TimeDisplayView(activity, timeHeight);
        timeDisplay.setId(generateViewId());
        LayoutParams displayParams = new LayoutParams(LayoutParams.MATCH_PARENT, timeHeight);
        displayParams.addRule(BELOW, infoView.getId());
        displayParams.addRule(CENTER_HORIZONTAL);
        addView(timeDisplay, displayParams);
        MainActivity.timeDisplay = timeDisplay;

        buttonView = new TextView(activity);
        buttonView.setId(generateViewId());
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setTextColor(UiFactory.buttonTextColor);
        buttonView.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonPx);
        buttonView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
        buttonView.setOnClickListener(this::onButtonClicked);
        LayoutParams btnParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        btnParams.addRule(BELOW, timeDisplay.getId());
        btnParams.topMargin = UiFactory.margin / 2;
        addView(buttonView, btnParams);
    }

    /**
     * Clears both the stored value and the display, and returns the button to its idle Start
     * state.
     */
    private void reset() {
        PrefsStore.setTestValue(activity, 0);
        timeDisplay.setTime(0);

        running = false;
        buttonView.setText(ResourceIds.buttonStart);
    }

    private void onButtonClicked(View view) {
        if (running) {
            showStopConfirm();
        } else {
            start();
        }
    }

    /**
     * testValue was captured when the dialog was built, so the saved result is the value at stop
     * time even if the stored value changes later.
     */
    private void onConfirmStop(int testValue, DialogInterface dialogInterface, int i) {
        activity.completeTest(testValue);
        dialogInterface.cancel();
    }

    /**
     * Cancelling throws the result away by zeroing both the stored value and the display.
     */
    private void onCancelStop(DialogInterface dialogInterface, int i) {
        reset();
        dialogInterface.cancel();
    }

    private void start() {
        running = true;
        buttonView.setText(ResourceIds.buttonStop);
        TestTimerService.start(activity);
    }

    public void refresh() {
        ExerciseType selected = PrefsStore.getSelectedApp(activity);
        titleView.setTextColor(selected.getAccentColor());
        infoView.setText(selected.getDetailRes());
    }

    public void onIdle() {}

    public void showStopConfirm() {
        // The service stops and the button resets before the value is read, so the dialog shows
        // the final value. Because the dialog is not cancelable, only Save or Cancel can close it.
        TestTimerService.stop(activity);

        running = false;
        buttonView.setText(ResourceIds.buttonStart);

        final int testValue = PrefsStore.getTestValue(activity);
        // Theme_DeviceDefault_Dialog_Alert exists from API 22; older devices get the dark
        // device-default alert theme constant.
        int alertTheme = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : AlertDialog.THEME_DEVICE_DEFAULT_DARK;
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, alertTheme);
        builder.setTitle(ResourceIds.testResultTitle);
        ExerciseType exerciseType = PrefsStore.getSelectedApp(activity);
        builder.setMessage(activity.getString(exerciseType.getNameRes()) + " "
                + UiFactory.formatTime(testValue));
        builder.setPositiveButton(ResourceIds.buttonSave, (dialogInterface, i) -> onConfirmStop(testValue, dialogInterface, i));
        builder.setNegativeButton(ResourceIds.buttonCancel, (dialogInterface, i) -> onCancelStop(dialogInterface, i));
        builder.setCancelable(false);

        builder.create().show();
    }

    /**
     * Always leaves the view idle and shows the stored value, whatever that value is.
     */
    public void restoreTime() {
        running = false;
        timeDisplay.setTime(PrefsStore.getTestValue(activity));
        buttonView.setText(ResourceIds.buttonStart);
    }

    /**
     * A nonzero stored value is treated as a test in progress and labels the button Finish; a
     * value of 0 means idle with a Start label.
     */
    public void restoreState() {
        running = PrefsStore.getTestValue(activity) > 0;
        timeDisplay.setTime(PrefsStore.getTestValue(activity));
        buttonView.setText(running ? ResourceIds.buttonFinish : ResourceIds.buttonStart);
    }
}
