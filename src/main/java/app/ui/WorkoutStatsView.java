/*
 * Workout panel with a header, a TimeDisplayView, a row with pause and start/stop buttons, and an
 * HTML stats line for the planned sets. It keeps little state of its own: TimerService.isRunning
 * and PrefsStore values (paused, rest, rep number, current value, planned and actual work strings)
 * drive every redraw. refreshView redraws everything and, when PrefsStore reports the workout
 * complete, saveResults passes totals to activity.completeWorkout. mode stays null until applyMode
 * runs, and profile until loadSettings runs, so call them in that order before the first
 * refreshView.
 */
package app.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.exercise.ExerciseItem;
import app.exercise.ExerciseType;
import app.jumps.TimerService;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui2.FontType;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

public class WorkoutStatsView extends RelativeLayout {
    private final MainActivity activity;
    private final Handler handler;
    private final TextView statsText;
    private final TextView pauseButton;
    private final TextView startButton;
    private final TextView titleView;
    private final TimeDisplayView timeView;
    /**
     * Opening font tag in the accent color; it stays empty until applyMode builds it.
     */
    private String colorTag;
    private ExerciseItem profile;
    private ExerciseType mode;

    public WorkoutStatsView(MainActivity activity, int statHeight) {
        super(activity);

        this.activity = activity;
        colorTag = "";
        handler = new Handler(Looper.getMainLooper());
        setBackgroundColor(UiFactory.surfaceColor);
        titleView = UiFactory.createHeaderView(activity, ResourceIds.workoutStartTitle);
        addView(titleView);

        int startButtonPx = UiFactory.scaleDp(34);
        String longestString =
                UiFactory.longestString(activity, new int[] {ResourceIds.buttonStop, ResourceIds.buttonPause,
                        ResourceIds.buttonResume}).toUpperCase();
        float fittedButtonSize = UiFactory.fitTextSize(longestString,
                startButtonPx,
                UiFactory.screenWidth * 0.4f,
                FontType.ROBOTO_LIGHT.getTypeface(activity));
        // Button height is twice the fitted label size. The stats band is the larger of 110 dp and
        // 22% of statHeight, and the time view gets what remains. Example: statHeight 1200, title
        // 150, buttons 80, band max(220, 264) = 264, giving timerHeight 706 and timeViewHeight
        // min(468 at width 720, 540, 706) = 468.
        int buttonHeight = (int) (fittedButtonSize * 2);
        double requestedButtonHeight = UiFactory.scaleDp(110);
        double availableButtonHeight = statHeight * 0.22;
        int buttonRowHeight = (int) Math.max(requestedButtonHeight, availableButtonHeight);
        int timerHeight = statHeight - UiFactory.titleHeight - buttonHeight - buttonRowHeight;
        int timeViewHeight = (int) Math.min(Math.min(UiFactory.screenWidth * 0.65, statHeight * 0.45), timerHeight);
        // Fitted so that one line of three times fits within 27% of the band height and 60% of the
        // screen width; updateStats breaks the line after the third entry.
        float fittedStatsTextSize = UiFactory.fitTextSize("00:00  00:00  00:00",
                buttonRowHeight * 0.27f,
                UiFactory.screenWidth * 0.6f,
                FontType.ROBOTO_LIGHT.getTypeface(activity));
        timeView = new TimeDisplayView(activity, timeViewHeight);
        timeView.setId(generateViewId());
        LayoutParams timeParams = new LayoutParams(LayoutParams.MATCH_PARENT, timeViewHeight);
        timeParams.addRule(BELOW, titleView.getId());
        addView(timeView, timeParams);

        RelativeLayout buttonLayout = new RelativeLayout(activity);
        buttonLayout.setId(generateViewId());
        LayoutParams buttonParams = new LayoutParams(LayoutParams.MATCH_PARENT, buttonHeight);
        buttonParams.addRule(BELOW, titleView.getId());
        buttonParams.addRule(CENTER_HORIZONTAL);
        // Both this row and timeView sit below the title; a top margin equal to timeViewHeight
        // pushes the row beneath the time view.
        buttonParams.setMargins(0, timeViewHeight, 0, 0);
        addView(buttonLayout, buttonParams);
        startButton = new TextView(activity);
        startButton.setId(generateViewId());
        startButton.setGravity(Gravity.CENTER);
        startButton.setTextColor(UiFactory.buttonTextColor);
        startButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedButtonSize);
        startButton.setAllCaps(true);
        startButton.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefsStore.setPaused(activity, false);
                pauseButton.setText(ResourceIds.buttonPause);
                // Every start click clears the pause flag. If the service is not running, the
                // timer starts; if it is, resetCount zeroes the current value instead.
                if (!TimerService.isRunning())
                    startTimer();
                else
                    resetCount();
            }
        });
        // Each button is half the screen width, pinned to opposite ends with a standard margin.
        LayoutParams startParams = new LayoutParams(UiFactory.screenWidth / 2, buttonHeight);
        startParams.addRule(ALIGN_PARENT_END);
        startParams.setMargins(0, 0, 0, 0);
        startParams.setMarginEnd(UiFactory.margin);
        buttonLayout.addView(startButton, startParams);

        pauseButton = new TextView(activity);
        pauseButton.setId(generateViewId());
        pauseButton.setGravity(Gravity.CENTER);
        pauseButton.setTextColor(UiFactory.buttonTextColor);
        pauseButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedButtonSize);
        pauseButton.setAllCaps(true);
        pauseButton.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
        pauseButton.setOnClickListener(view -> onToggleClicked(activity, view));
        LayoutParams pauseParams = new LayoutParams(UiFactory.screenWidth / 2, buttonHeight);
        pauseParams.addRule(ALIGN_PARENT_START);
        pauseParams.setMargins(0, 0, 0, 0);
        pauseParams.setMarginStart(UiFactory.margin);
        buttonLayout.addView(pauseButton, pauseParams);

        statsText = new TextView(activity);
        statsText.setId(generateViewId());
        statsText.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
        statsText.setGravity(Gravity.CENTER);
        statsText.setAlpha(0.68f);
        statsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedStatsTextSize);
        LayoutParams statsParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        statsParams.addRule(BELOW, buttonLayout.getId());
        statsParams.addRule(CENTER_IN_PARENT);
        addView(statsText, statsParams);
    }

    /**
     * Has an effect only while the service runs: it flips the stored paused flag and shows Resume
     * when paused, Pause otherwise.
     */
    private void onToggleClicked(MainActivity activity, View view) {
        if (TimerService.isRunning()) {
            boolean paused = !PrefsStore.isPaused(activity);
            PrefsStore.setPaused(activity, paused);
            pauseButton.setText(paused ? ResourceIds.buttonResume : ResourceIds.buttonPause);
        }
    }

    private void enableStart() {
        startButton.setEnabled(true);
    }

    public void applyMode() {
        mode = PrefsStore.getSelectedApp(activity);
        titleView.setTextColor(mode.getAccentColor());
        titleView.setText(mode.getNameRes());
        int hlColor = mode.getAccentColor();
        // Color.red/green/blue drop the alpha; for example, accent 0xFF33AAFF gives "<font
        // color='#33aaff'>".
        colorTag = "<font color='" + String.format("#%02x%02x%02x",
                Color.red(hlColor),
                Color.green(hlColor),
                Color.blue(hlColor)) + "'>";
    }

    public void loadSettings() {
        profile = PrefsStore.getSelectedProfile(activity, mode);
    }

    private void startTimer() {
        startButton.setText(ResourceIds.buttonStop);
        TimerService.startService(activity);
    }

    /**
     * The start button stays disabled for 1500 ms until enableStart runs, so a repeated tap in
     * that window does nothing.
     */
    private void resetCount() {
        startButton.setEnabled(false);
        PrefsStore.setWorkoutValue(activity, 0);
        handler.postDelayed(this::enableStart, 1500);
    }

    private void saveResults() {
        int selectedDay = PrefsStore.getWorkoutDay(activity);

        // save progress
        final String repValues = PrefsStore.getWorkoutActualWork(activity);
        // Sums the actual values; for example, "10 12 8" gives 30. Planned tokens below skip blank
        // entries before parsing.
        String[] actualValues = repValues.split(" ");
        int actualTotal = 0;
        for (int i = 0; i < actualValues.length; i++)
            actualTotal += Integer.parseInt(actualValues[i]);

        String[] plannedValues = PrefsStore.getWorkoutDayWork(activity, mode, profile, selectedDay).split(" ");
        int plannedTotal = 0;
        for (int i = 0; i < plannedValues.length; i++)
            if (!"".equals(plannedValues[i].trim()))
                plannedTotal += Integer.parseInt(plannedValues[i]);

        // The actual work string is stored for the selected day before completeWorkout receives
        // the two totals.
        PrefsStore.setWorkoutDayActual(activity, mode, profile, selectedDay, repValues);

        activity.completeWorkout(actualTotal, plannedTotal);
    }

    private void updateStats() {
        // update stats panel
        final int day = PrefsStore.getWorkoutDay(activity);
        final int rep = PrefsStore.getWorkoutRepNum(activity);
        final String plannedWork = PrefsStore.getWorkoutDayWork(activity, mode, profile, day);
        String actualText = PrefsStore.getWorkoutActualWork(activity);
        String[] actualValues = actualText.split(" ");
        String[] plannedValues = plannedWork.split(" ");
        String text = "";
        // Entries before rep show the actual value in the accent color. The entry at rep is in the
        // accent color unless resting, and later entries are white. For example, planned "60 60
        // 90" with rep 1 and no rest colors entry 0 (actual) and entry 1 (planned) and leaves
        // entry 2 white. The actual string must have at least rep entries.
        for (int i = 0; i < plannedValues.length; i++) {
            if ("".equals(plannedValues[i].trim()))
                continue;

            String plannedText = UiFactory.formatTime(Integer.parseInt(plannedValues[i]));
            if (i < rep) {
                String actualStat = UiFactory.formatTime(Integer.parseInt(actualValues[i]));
                text = text + colorTag + actualStat + "</font>";
            } else {
                String baseColorTag = "<font color='#FFFFFF'>";
                if (i == rep && !PrefsStore.isRest(activity))
                    baseColorTag = colorTag;

                text = text + baseColorTag + plannedText + "</font>";
            }

            // A line break always follows index 2; other entries except the last are separated by
            // two non-breaking spaces.
            if (i == 2)
                text = text + "<br>";
            else if (i != plannedValues.length - 1)
                text = text + "&nbsp;&nbsp;";
        }
        statsText.setText(Html.fromHtml(text));
    }

    public void refreshView() {
        boolean isRun = mode == ExerciseType.RUN;

        boolean isRest = PrefsStore.isRest(activity);
        // Rest before the first rep shows the start title, or the run rest title for RUN. A rep in
        // progress shows the exercise name, and rest between reps shows the rest title.
        if (isRest && PrefsStore.getWorkoutRepNum(activity) == 0)
            titleView.setText(isRun ? ResourceIds.runRestTitle : ResourceIds.workoutStartTitle);
        else if (!isRest)
            titleView.setText(mode.getNameRes());
        else
            titleView.setText(isRun ? ResourceIds.runRestTitle : ResourceIds.restTitle);

        timeView.setTime(PrefsStore.getWorkoutValue(activity));

        updateStats();

        final boolean running = TimerService.isRunning();
        startButton.setText(running ? ResourceIds.buttonStop : ResourceIds.buttonStart);

        final boolean paused = PrefsStore.isPaused(activity);
        pauseButton.setText(paused ? ResourceIds.buttonResume : ResourceIds.buttonPause);

        // saveResults runs on each refresh in which PrefsStore reports the workout complete.
        if (PrefsStore.isWorkoutComplete(activity))
            saveResults();
    }

    public void onStart() {
        refreshView();
    }

    public void onResume() {
        refreshView();
    }
}
