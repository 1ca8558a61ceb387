/*
 * Drives one exercise's workout screen: a header, a number stepper and a rest countdown that take
 * turns in one slot under the header, an action button under that slot, an HTML summary of the
 * day's sets, and for jumps a sensitivity hint and seek bar. Progress lives in PrefsStore: the
 * day, the rep number (index of the current set), the space-separated actual counts and the
 * stepper's stored value. Callers run applyColorScheme, then updateLayout, then loadExercise or
 * restoreState. During a set the button ends it through advanceSet, which reports totals or starts
 * the rest countdown; during rest it stops the countdown.
 */
package app.ui;

import static app.ui2.UiFactory.buttonTextColor;
import static app.ui2.UiFactory.density;
import static app.ui2.UiFactory.margin;
import static app.ui2.UiFactory.scaleDp;
import static app.ui2.UiFactory.screenWidth;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.jumps.JumpCounterService;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui2.FontType;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

import app.exercise.ExerciseItem;
import app.exercise.ExerciseType;

public class ExerciseView extends RelativeLayout {

    private final MainActivity activity;

    /**
     * Opening font tag in the accent colour, built by applyColorScheme and put before each
     * accent-coloured number in the summary.
     */
    private String colorTag = "";
    /**
     * True while a set is being done and false during rest; it picks the button's action and the
     * current set's colour in the summary.
     */
    private boolean active = true;
    private ExerciseType exerciseType;
    private ExerciseItem profile;
    /**
     * Rest length for the current day, set by loadExercise or restoreState and given to the
     * countdown by advanceSet.
     */
    private int restSeconds;
    /**
     * Planned count per set, parsed from the day's plan and indexed by the rep number.
     */
    private int[] targets;

    private final TextView titleView;

    private final NumberStepper counterPicker;
    private final CountdownView timerView;
    private final TextView actionButton;
    private final TextView summaryView;
    private final TextView hintView;
    private final SeekBar seekBar;

    /**
     * Kept as fields so updateLayout can change the slot height and the button's top margin after
     * construction.
     */
    private final RelativeLayout.LayoutParams pickerParams;
    private final RelativeLayout.LayoutParams timerParams;
    private final RelativeLayout.LayoutParams actionParams;

    private final int pickerHeight;
    private final int expandedHeight;
    private final int summaryHeight;

    public ExerciseView(MainActivity activity, int availableHeight) {
        super(activity);
        this.activity = activity;

        setBackgroundColor(Color.TRANSPARENT);

        titleView = UiFactory.createHeaderView(activity, ResourceIds.workTitle);
        addView(titleView);

        // Row heights are 1.2 times their font size, so a 100 px button font gives a 120 px row.
        int buttonFont = scaleDp(34);
        int buttonHeight = (int) (buttonFont * 1.2);
        int smallFont = scaleDp(18);
        int smallHeight = (int) (smallFont * 1.2);
        // 50 dp converted to pixels with the screen density.
        int seekHeight = (int) (density * 50.0f);

        // Height of the summary row: whichever is larger of 40 scaled dp and 8% of the height. For
        // example, a height of 1000 px gives 80 px unless the scaled 40 dp is larger.
        summaryHeight = (int) Math.max(scaleDp(40), 0.08 * availableHeight);

        // Space left for the picker below the header, button and summary rows
        int layoutHeight = availableHeight - UiFactory.titleHeight - buttonHeight - summaryHeight - margin * 2;
        // Same, but also leaving room for the jumps sensitivity hint and seek bar
        int pickerMinLimit = availableHeight - UiFactory.titleHeight - buttonHeight - summaryHeight - smallHeight - seekHeight - (int) (margin * 2.5);

        // Capped by 65% of screen width, 45% of the height and the room left. For example, width
        // 1080, height 1600 and room 600 give min(702, 720, 600) = 600. expandedHeight uses the
        // smaller room that jumps need.
        pickerHeight = (int) Math.min(Math.min(screenWidth * 0.65, availableHeight * 0.45), layoutHeight);
        expandedHeight = (int) Math.min(Math.min(screenWidth * 0.65, availableHeight * 0.45), pickerMinLimit);

        counterPicker = new NumberStepper(activity, pickerHeight);
        // Also exposes the stepper through a static field of the activity class.
        MainActivity.runCounter = counterPicker;
        counterPicker.setId(View.generateViewId());
        pickerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, pickerHeight);
        pickerParams.addRule(RelativeLayout.BELOW, titleView.getId());
        addView(counterPicker, pickerParams);

        // Occupies the same slot and height as the stepper and stays hidden until a rest period;
        // it receives this view.
        timerView = new CountdownView(activity, pickerHeight, this);
        timerView.setId(View.generateViewId());
        timerView.setVisibility(View.GONE);
        timerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, pickerHeight);
        timerParams.addRule(RelativeLayout.BELOW, titleView.getId());
        addView(timerView, timerParams);

        actionButton = new TextView(activity);
        actionButton.setId(View.generateViewId());
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setTextColor(buttonTextColor);
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonFont);
        actionButton.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
        actionButton.setText(ResourceIds.doneLabel);
        actionButton.setOnClickListener(this::onButtonClick);

        actionParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        actionParams.addRule(RelativeLayout.BELOW, titleView.getId());
        // The top margin equals the slot height, so the button sits just under whichever of
        // stepper or countdown is showing; updateLayout keeps this margin in step with the slot.
        actionParams.setMargins(0, pickerHeight, 0, 0);
        addView(actionButton, actionParams);

        summaryView = new TextView(activity);
        summaryView.setId(View.generateViewId());
        summaryView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
        summaryView.setGravity(Gravity.CENTER);
        summaryView.setAlpha(0.68f);
        // Added without layout rules; applyColorScheme gives it parameters that depend on the
        // exercise type.
        addView(summaryView);

        hintView = new TextView(activity);
        hintView.setId(View.generateViewId());
        hintView.setTextColor(buttonTextColor);
        hintView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
        hintView.setGravity(Gravity.CENTER | Gravity.BOTTOM);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallFont);
        hintView.setText(ResourceIds.sensitivityLabel);
        LayoutParams hintParams = new LayoutParams(LayoutParams.MATCH_PARENT, smallHeight);
        hintParams.addRule(RelativeLayout.BELOW, actionButton.getId());
        // The top margin leaves a summaryHeight-high gap under the button for the summary row before
        // the hint.
        hintParams.setMargins(margin, (int) (summaryHeight + margin * 1.5), margin, 0);
        addView(hintView, hintParams);

        seekBar = new SeekBar(activity);
        seekBar.setId(View.generateViewId());
        seekBar.setMax(100);
        // Tinted in the jumps accent colour, since the bar is only shown for jumps.
        int accent = ExerciseType.JUMPS.getAccentColor();
        seekBar.getProgressDrawable().setColorFilter(accent, PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(accent, PorterDuff.Mode.SRC_IN);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Zero is raised to one, so the sensitivity stored and handed to the service stays
                // in 1..100.
                if (progress == 0) {
                    progress = 1;
                }
                // fromUser is not checked, so the setProgress calls in loadExercise and
                // restoreState also write the value back to prefs and to the service.
                PrefsStore.setJumpsSensitivity(activity, progress);
                JumpCounterService.setSensitivity(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        LayoutParams seekParams = new LayoutParams(LayoutParams.MATCH_PARENT, seekHeight);
        seekParams.addRule(RelativeLayout.BELOW, hintView.getId());
        seekParams.setMargins((int) (margin * 1.5), margin / 2, (int) (margin * 1.5), margin);
        addView(seekBar, seekParams);
    }

    /**
     * While a set is active the button ends it; during rest it stops the countdown with true,
     * where the public stopTimer passes false.
     */
    private void onButtonClick(View view) {
        if (active) {
            advanceSet();
        } else {
            timerView.stopTimer(true);
        }
    }

    /**
     * Sums the space-separated actual and planned counts of the current day, stores the actual
     * string under that day, and passes both totals to the activity. For example, actual "12 10 8"
     * and plan "12 12 10" give 30 and 34.
     */
    private void reportTotals() {
        int dayNum = PrefsStore.getWorkoutDay(activity);
        String actualStr = PrefsStore.getWorkoutActualWork(activity);
        int actualTotal = 0;
        String[] actualArr = actualStr.split(" ");
        for (int i = 0; i < actualArr.length; i++) {
            actualTotal += Integer.parseInt(actualArr[i]);
        }
        int planTotal = 0;
        String planStr = PrefsStore.getWorkoutDayWork(activity, exerciseType, profile, dayNum);
        String[] planArr = planStr.split(" ");
        for (int i = 0; i < planArr.length; i++) {
            planTotal += Integer.parseInt(planArr[i]);
        }
        PrefsStore.setWorkoutDayActual(activity, exerciseType, profile, dayNum, actualStr);
        activity.completeWorkout(actualTotal, planTotal);
    }

    /**
     * Rebuilds the summary from the plan and actual strings and the rep number, then sizes its
     * font. For example, plan "10 12 8", rep number 1, actual "10" and an active set show 10 and
     * 12 in the accent colour and 8 in white, separated by two non-breaking spaces.
     */
    private void updateSummary() {
        int dayNum = PrefsStore.getWorkoutDay(activity);
        int setNum = PrefsStore.getWorkoutRepNum(activity);
        String planStr = PrefsStore.getWorkoutDayWork(activity, exerciseType, profile, dayNum);
        String actualStr = PrefsStore.getWorkoutActualWork(activity);
        String[] actualArr = actualStr.split(" ");
        String[] planArr = planStr.split(" ");

        // Finished sets show the actual counts in the accent colour, the current set is
        // highlighted only while it is being done, the remaining ones stay white.
        String summaryText = "";
        for (int i = 0; i < planArr.length; i++) {
            // Blank tokens are skipped.
            if ("".equals(planArr[i].trim())) continue;
            int planVal = Integer.parseInt(planArr[i]);
            if (i < setNum) {
                // Sets before the rep number are finished, so each has an entry at the same index
                // in the actual string.
                int actualVal = Integer.parseInt(actualArr[i]);
                summaryText += colorTag + actualVal + "</font>";
            } else if (i == setNum) {
                summaryText += (active ? colorTag : "<font color='#FFFFFF'>") + planVal + "</font>";
            } else {
                summaryText += "<font color='#FFFFFF'>" + planArr[i] + "</font>";
            }
            if (i != planArr.length - 1) {
                summaryText += "&nbsp;&nbsp;";
            }
        }
        summaryView.setText(Html.fromHtml(summaryText));

        // The size is fitted to five copies of the first planned count within summaryHeight and
        // 80% of the screen width, so it does not change as sets are finished.
        String sampleCount = planArr.length > 0 ? planArr[0] : String.valueOf(profile.getProgress());
        String sampleText = sampleCount + "  " + sampleCount + "  "
                + sampleCount + "  " + sampleCount + "  " + sampleCount;
        float fittedSize = UiFactory.fitTextSize(sampleText, summaryHeight, screenWidth * 0.8f, FontType.ROBOTO_LIGHT.getTypeface(activity));
        summaryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedSize);
    }

    public void stopTimer() {
        timerView.stopTimer(false);
    }

    /**
     * Reads the selected exercise type. It must run before updateLayout and the load methods,
     * which depend on exerciseType and on the profile chosen from it.
     */
    public void applyColorScheme() {
        exerciseType = PrefsStore.getSelectedApp(activity);
        int accent = exerciseType.getAccentColor();
        titleView.setTextColor(accent);
        // Drops the alpha channel and writes the RGB channels as lowercase hex, so an accent of
        // 0xFF3366CC gives "#3366cc".
        String hexColor = String.format("#%02x%02x%02x", Color.red(accent), Color.green(accent), Color.blue(accent));
        colorTag = "<font color='" + hexColor + "'>";
        boolean isJumps = (exerciseType == ExerciseType.JUMPS);
        hintView.setVisibility(isJumps ? View.VISIBLE : View.GONE);
        seekBar.setVisibility(isJumps ? View.VISIBLE : View.GONE);

        int inset = scaleDp(20);
        RelativeLayout.LayoutParams summaryParams;
        // For jumps the summary wraps its content under the button with 20 scaled dp insets,
        // leaving space for the hint and seek bar; otherwise it fills the space below the button
        // and is centred.
        if (exerciseType == ExerciseType.JUMPS) {
            summaryParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            summaryParams.addRule(RelativeLayout.BELOW, actionButton.getId());
            summaryParams.setMargins(inset, inset, inset, 0);
        } else {
            summaryParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            summaryParams.addRule(RelativeLayout.BELOW, actionButton.getId());
            summaryParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        summaryView.setLayoutParams(summaryParams);
    }

    /**
     * Picker height, timer height and the button's top margin must change together. This also
     * reloads profile, which loadExercise and restoreState read.
     */
    public void updateLayout() {
        profile = PrefsStore.getSelectedProfile(activity, exerciseType);
        // Jumps use expandedHeight, which was computed to leave room for the hint and seek bar.
        int targetHeight = (exerciseType == ExerciseType.JUMPS) ? expandedHeight : pickerHeight;

        pickerParams.height = targetHeight;
        counterPicker.resize(targetHeight);
        timerParams.height = targetHeight;
        timerView.setHeight(targetHeight);
        actionParams.topMargin = targetHeight;

        invalidate();
    }

    /**
     * Ends the current set by appending the stepper's stored value to the actual string ("12",
     * then "12 10"). After the last target it reports totals; otherwise it starts the rest
     * countdown for restSeconds. targets must already be loaded.
     */
    void advanceSet() {
        // The jump counter is stopped before the stored count is read.
        if (exerciseType == ExerciseType.JUMPS && JumpCounterService.isRunning()) {
            JumpCounterService.stop(activity);
        }
        // The count is whatever the stepper's setValue last stored, from its buttons or its input
        // dialog.
        int count = PrefsStore.getWorkoutValue(activity);
        // setNum is the rep number, the index of the current set.
        int setNum = PrefsStore.getWorkoutRepNum(activity);
        String actualStr = PrefsStore.getWorkoutActualWork(activity);
        if (actualStr.length() > 0) {
            actualStr += " ";
        }
        actualStr += String.valueOf(count);
        PrefsStore.setWorkoutActualWork(activity, actualStr);
        // With three targets, rep number 2 is the last set and ends the workout; the rep number is
        // then left unchanged.
        if (setNum == targets.length - 1) {
            reportTotals();
        } else {
            // Otherwise the rep number moves to the next set before the summary redraws, and the
            // countdown replaces the stepper.
            setNum++;
            PrefsStore.setWorkoutRepNum(activity, setNum);
            active = false;
            titleView.setText(ResourceIds.restTitle);
            counterPicker.setVisibility(View.GONE);
            timerView.setVisibility(View.VISIBLE);
            timerView.setTime(restSeconds);
            timerView.startTimer();
            actionButton.setText(ResourceIds.skipRestLabel);
            updateSummary();
        }
    }

    /**
     * Returns from rest to the work state for the set at the stored rep number. Other exercises
     * preset the stepper to that set's target; jumps start it at zero and store the target as the
     * planned count before starting the jump service. The rep number must index targets.
     */
    void startSet() {
        active = true;
        timerView.stopTimer(false);
        timerView.setVisibility(View.GONE);
        titleView.setText(ResourceIds.workTitle);
        actionButton.setText(ResourceIds.doneLabel);
        counterPicker.setVisibility(View.VISIBLE);
        int setNum = PrefsStore.getWorkoutRepNum(activity);
        boolean isJumps = (exerciseType == ExerciseType.JUMPS);
        int nextValue = !isJumps ? targets[setNum] : 0;
        counterPicker.setValue(nextValue);
        if (isJumps) {
            PrefsStore.setJumpsPlanned(activity, targets[setNum]);
            JumpCounterService.start(activity);
        }
        updateSummary();
    }

    /**
     * Parses the day's plan into targets and reads its rest length, then shows the work state for
     * the stored rep number. Unlike startSet it does not start the jump service, and the jump
     * stepper starts at zero.
     */
    public void loadExercise() {
        int dayNum = PrefsStore.getWorkoutDay(activity);
        int setNum = PrefsStore.getWorkoutRepNum(activity);
        restSeconds = PrefsStore.getWorkoutDayRest(activity, exerciseType, profile, dayNum);
        String planStr = PrefsStore.getWorkoutDayWork(activity, exerciseType, profile, dayNum);
        String[] planArr = planStr.split(" ");
        active = true;
        targets = new int[planArr.length];
        for (int i = 0; i < targets.length; i++) {
            targets[i] = Integer.parseInt(planArr[i]);
        }
        if (exerciseType == ExerciseType.JUMPS) {
            PrefsStore.setJumpsPlanned(activity, targets[setNum]);
            counterPicker.setValue(0);
            seekBar.setProgress(PrefsStore.getJumpsSensitivity(activity));
        } else {
            counterPicker.setValue(targets[setNum]);
        }
        titleView.setText(ResourceIds.workTitle);
        timerView.stopTimer(false);
        timerView.setVisibility(View.GONE);
        counterPicker.setVisibility(View.VISIBLE);
        actionButton.setText(ResourceIds.doneLabel);
        updateSummary();
    }

    /**
     * Rebuilds targets and rest length as loadExercise does, then goes through startSet, which for
     * jumps also starts the jump service.
     */
    public void restoreState() {
        int dayNum = PrefsStore.getWorkoutDay(activity);
        String planStr = PrefsStore.getWorkoutDayWork(activity, exerciseType, profile, dayNum);
        String[] planArr = planStr.split(" ");
        active = true;
        restSeconds = PrefsStore.getWorkoutDayRest(activity, exerciseType, profile, dayNum);
        targets = new int[planArr.length];
        for (int i = 0; i < targets.length; i++) {
            targets[i] = Integer.parseInt(planArr[i]);
        }
        if (exerciseType == ExerciseType.JUMPS) {
            seekBar.setProgress(PrefsStore.getJumpsSensitivity(activity));
        }
        // Read before startSet, whose setValue overwrites the stored value, and put back on the
        // stepper afterwards.
        int savedValue = PrefsStore.getWorkoutValue(activity);
        startSet();
        counterPicker.setValue(savedValue);
    }
}
