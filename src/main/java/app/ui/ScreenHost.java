/*
 * Stacks all app screens as full-size children and keeps exactly one visible, chosen by a
 * ScreenState. The state is set either by explicit calls (startTest, startWorkout, showWeek,
 * showProfile) or by determineState. determineState reads stored test history for the selected
 * profile: no history means first start, a last test below the profile's progress means the week
 * list, and anything else means complete. Timed exercise types swap in timed variants of the test
 * and workout screens. Each visibility update also sets static flags on MainActivity. refreshAll
 * sets the exercise type field and onProfileChanged sets the profile field, and later calls depend
 * on both.
 */
package app.ui;

import android.view.View;
import android.widget.RelativeLayout;

import app.prefs.PrefsStore;

import app.exercise.ExerciseItem;
import app.exercise.ExerciseType;

import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

/**
 * Container class that decides if list view, week session list view or workout view should be displayed.
 */
public class ScreenHost extends RelativeLayout
{
    private final ProfileListView profileView;
    private final MessageLayout firstStartView;
    private final ControlLayout  testView;
    private final WorkoutResultsView weekView;
    private final ExerciseView workoutView;
    private final TimerControlView timedTestView;
    private final WelcomeView completeView;
    private final MainActivity activity;
    private final WorkoutStatsView timedWorkoutView;

    public enum ScreenState {
        PROFILE, FIRST_START, WEEK, WORKOUT, TEST, COMPLETE
    }

    private ScreenState state;
    private ExerciseType exerciseType;
    private ExerciseItem profile;

    public ScreenHost(MainActivity activity, int height)
    {
        super(activity);
        this.activity = activity;
        RelativeLayout.LayoutParams lp;

        // This same MATCH_PARENT params instance is used for the host and reused for every child,
        // so each screen fills the host.
        lp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(lp);
        setBackgroundColor(UiFactory.surfaceColor);

        // List view.
        profileView = new ProfileListView(activity);
        profileView.setId(View.generateViewId());
        profileView.setVisibility(GONE);
        addView(profileView, lp);

        // First start.
        firstStartView = new MessageLayout(activity, height);
        firstStartView.setId(View.generateViewId());
        firstStartView.setVisibility(GONE);
        addView(firstStartView, lp);

        // Test.
        testView = new ControlLayout(activity, height);
        testView.setId(View.generateViewId());
        testView.setVisibility(GONE);
        addView(testView, lp);

        // Timed test view.
        timedTestView = new TimerControlView(activity, height);
        timedTestView.setId(View.generateViewId());
        timedTestView.setVisibility(GONE);
        addView(timedTestView, lp);

        // Workout view.
        workoutView = new ExerciseView(activity, height);
        workoutView.setId(View.generateViewId());
        workoutView.setVisibility(GONE);
        addView(workoutView, lp);

        // Timed workout view.
        timedWorkoutView = new WorkoutStatsView(activity, height);
        timedWorkoutView.setId(View.generateViewId());
        timedWorkoutView.setVisibility(GONE);
        addView(timedWorkoutView, lp);
        // Also published through a static field on MainActivity so it can be reached from outside
        // this host.
        MainActivity.workoutStatsView = timedWorkoutView;

        // Weekly list view.
        weekView = new WorkoutResultsView(activity, height);
        weekView.setId(View.generateViewId());
        weekView.setVisibility(GONE);
        addView(weekView, lp);

        // Complete view.
        completeView = new WelcomeView(activity);
        completeView.setId(View.generateViewId());
        completeView.setVisibility(GONE);
        addView(completeView, lp);
    }

    /**
     * Exactly one screen is VISIBLE per state. If state has never been set, no branch runs and the
     * flags below are still recomputed. The TEST and WORKOUT branches read the exerciseType field,
     * so refreshAll must have run first.
     */
    private void updateVisibleScreen()
    {
        if (state == ScreenState.PROFILE) {
            profileView.setVisibility(VISIBLE);
            firstStartView.setVisibility(GONE);
            testView.setVisibility(GONE);
            timedTestView.setVisibility(GONE);
            workoutView.setVisibility(GONE);
            timedWorkoutView.setVisibility(GONE);
            weekView.setVisibility(GONE);
            completeView.setVisibility(GONE);
        } else if (state == ScreenState.FIRST_START) {
            profileView.setVisibility(GONE);
            firstStartView.setVisibility(VISIBLE);
            testView.setVisibility(GONE);
            timedTestView.setVisibility(GONE);
            workoutView.setVisibility(GONE);
            timedWorkoutView.setVisibility(GONE);
            weekView.setVisibility(GONE);
            completeView.setVisibility(GONE);
        } else if (state == ScreenState.TEST) {
            profileView.setVisibility(GONE);
            firstStartView.setVisibility(GONE);
            if (exerciseType.isTimed()) {
                testView.setVisibility(GONE);
                timedTestView.setVisibility(VISIBLE);
            } else {
               testView.setVisibility(VISIBLE);
               timedTestView.setVisibility(GONE);
            }
            // Keep-screen-on is set on the timed test view whichever test view is shown, and it is
            // never cleared in this class.
            timedTestView.setKeepScreenOn(true);
            workoutView.setVisibility(GONE);
            timedWorkoutView.setVisibility(GONE);
            weekView.setVisibility(GONE);
            completeView.setVisibility(GONE);
        } else if (state == ScreenState.WEEK) {
            profileView.setVisibility(GONE);
            firstStartView.setVisibility(GONE);
            testView.setVisibility(GONE);
            timedTestView.setVisibility(GONE);
            workoutView.setVisibility(GONE);
            timedWorkoutView.setVisibility(GONE);
            weekView.setVisibility(VISIBLE);
            completeView.setVisibility(GONE);
        } else if (state == ScreenState.WORKOUT) {
            profileView.setVisibility(GONE);
            firstStartView.setVisibility(GONE);
            testView.setVisibility(GONE);
            timedTestView.setVisibility(GONE);
            if (exerciseType.isTimed()) {
                workoutView.setVisibility(GONE);
                timedWorkoutView.setVisibility(VISIBLE);
                timedWorkoutView.setKeepScreenOn(true);
            } else {
                workoutView.setVisibility(VISIBLE);
                workoutView.setKeepScreenOn(true);
                timedWorkoutView.setVisibility(GONE);
            }
            weekView.setVisibility(GONE);
            completeView.setVisibility(GONE);
        } else if (state == ScreenState.COMPLETE) {
            profileView.setVisibility(GONE);
            firstStartView.setVisibility(GONE);
            testView.setVisibility(GONE);
            timedTestView.setVisibility(GONE);
            workoutView.setVisibility(GONE);
            timedWorkoutView.setVisibility(GONE);
            weekView.setVisibility(GONE);
            completeView.setVisibility(VISIBLE);
        }

        // Jump counting is on only for the JUMPS type while a test or workout is showing, and off
        // in every other state.
        MainActivity.jumpsCounting = exerciseType == ExerciseType.JUMPS && (state == ScreenState.TEST || state == ScreenState.WORKOUT);
        MainActivity.timerActive = (state == ScreenState.TEST || state == ScreenState.WORKOUT) && exerciseType.isTimed();
    }

    /**
     * Uses type and profile read fresh from prefs, not the fields. For example, a profile progress
     * of 50 with last test 30 gives WEEK, and last test 50 or more gives COMPLETE. The week list
     * is rebuilt only when it is about to be shown.
     */
    private void determineState()
    {
        ExerciseType exerciseType = PrefsStore.getSelectedApp(activity);
        ExerciseItem profile = PrefsStore.getSelectedProfile(activity, exerciseType);
        boolean noProgress = PrefsStore.getTestHistoryList(activity, exerciseType, profile).size() == 0;
        int recentProgress = PrefsStore.getLastTest(activity, exerciseType, profile);

        if (noProgress) {
            state = ScreenState.FIRST_START;
        } else if (recentProgress < profile.getProgress()) {
            state = ScreenState.WEEK;
            weekView.updateLayout();
        } else {
            state = ScreenState.COMPLETE;
        }
        updateVisibleScreen();
    }

    public void highlightRowAt(float y)
    {
        weekView.highlightRowAt(y);
    }

    public void refreshAll()
    {
        exerciseType = PrefsStore.getSelectedApp(activity);
        profileView.applyTheme();
        firstStartView.updateTextColor();
        testView.refresh();
        timedTestView.refresh();
        workoutView.applyColorScheme();
        timedWorkoutView.applyMode();
        completeView.applyTheme();
        weekView.applyProfile();
    }

    public void showInitialScreen()
    {
        determineState();
    }

    /**
     * Refreshes every profile-dependent screen before re-deriving the state, so the screen that
     * becomes visible already holds the new profile's data.
     */
    public void onProfileChanged()
    {
        this.profile = PrefsStore.getSelectedProfile(activity, exerciseType);
        testView.updateLayout();
        timedTestView.onIdle();
        workoutView.updateLayout();
        timedWorkoutView.loadSettings();
        weekView.loadSession();
        determineState();
    }

    /**
     * Same rule as determineState, but it uses the stored profile and type fields, so
     * onProfileChanged and refreshAll must have run.
     */
    public void checkWeekComplete()
    {
        boolean weekComplete = PrefsStore.getLastTest(activity, exerciseType, profile) >= profile.getProgress();

        if (weekComplete) {
            state = ScreenState.COMPLETE;
        } else {
            state = ScreenState.WEEK;
            weekView.updateLayout();
        }
        updateVisibleScreen();
    }

    public void refreshState()
    {
        determineState();
    }

    public void startTest()
    {
       if (exerciseType.isTimed()) {
           timedTestView.restoreTime();
       } else {
           testView.refreshValue();
       }
       state = ScreenState.TEST;
       updateVisibleScreen();
    }

    public ScreenState getCurrentState()
    {
        return state;
    }

    public void showWeek()
    {
        state = ScreenState.WEEK;
        weekView.updateLayout();
        updateVisibleScreen();
    }

    public void advanceState()
    {
        // Only the untimed workout view has its timer stopped here before the state is re-derived
        // from prefs.
        if (!exerciseType.isTimed()) {
            workoutView.stopTimer();
        }
        determineState();
    }

    public void startWorkout()
    {
        if (exerciseType.isTimed()) {
            timedWorkoutView.onStart();
        } else {
            workoutView.loadExercise();
        }
        state = ScreenState.WORKOUT;
        updateVisibleScreen();
    }

    public void retakeTest()
    {
        if (exerciseType.isTimed()) {
            timedTestView.restoreState();
        } else {
            testView.refreshCurrent();
        }
        state = ScreenState.TEST;
        updateVisibleScreen();
    }

    public void resumeWorkout()
    {
        if (exerciseType.isTimed()) {
            timedWorkoutView.onResume();
        } else {
            workoutView.restoreState();
        }
        state = ScreenState.WORKOUT;
        updateVisibleScreen();
    }

    public void showProfile(boolean resetSelection)
    {
        state = ScreenState.PROFILE;
        // The profile list is reloaded, and resetSelection picks row 0 instead of the saved row,
        // before it becomes visible.
        profileView.reload(resetSelection);
        updateVisibleScreen();
    }

    public void refreshProfile()
    {
        profileView.updateModeView();
    }

}
