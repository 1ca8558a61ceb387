/*
 * Hosts the exercise screen and drives test and workout sessions. Each start, complete, cancel and
 * resume method updates session flags and per-profile progress in PrefsStore, starts or stops the
 * counting and timer services, tells the MainLayout content to switch views, and logs analytics.
 * Because the session flags live in PrefsStore, handleIntent in onCreate can reopen a running
 * session or the profile named by a reminder. Static view references plus the jumpsCounting,
 * timerActive and resumed flags let postCounter and postTimer push updates only while the activity
 * is resumed; onResume sets these flags and onPause clears them.
 */
package com.belritor.squats.main;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.belritor.squats.application.PowerApp;

import app.dialogs.DialogHelper;
import app.jumps.JumpCounterService;
import app.jumps.TestTimerService;
import app.jumps.TimerService;
import app.leaderboard.dialogs.LeaderboardApi;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui.ConfirmExitDialog;
import app.ui.NumberStepper;
import app.ui.ResultDialog;
import app.ui.SoundSettingsDialog;
import app.ui.LevelUpDialog;
import app.ui.TimeDisplayView;
import app.ui.WorkoutStatsView;
import app.ui2.UiFactory;
import app.analytics.Analytics;
import app.util.AppEnvironment;
import billing.BillingHelper;
import billing.PurchaseDialog;
import app.exercise.ExerciseItem;
import app.exercise.ExerciseSeries;
import app.exercise.ExerciseType;
import app.exercise.FitnessLevel;
import app.exercise.ProfileStore;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity
{
    /**
     * Set outside this class; the lifecycle callbacks below release, pause and resume it only when
     * it is non-null.
     */
    public CachedVideoPlayer videoPlayer;
    /**
     * Volatile because they are written by the lifecycle callbacks and read by the static post
     * methods, which anyone holding a Handler can call from another thread.
     */
    public static volatile boolean jumpsCounting = false;
    public static volatile boolean timerActive = false;
    private static volatile boolean resumed = false;
    /**
     * Static references so the static update methods can reach the current views; every use
     * null-checks them first.
     */
    public static NumberStepper repsCounter, runCounter;
    public static WorkoutStatsView workoutStatsView;
    public static TimeDisplayView timeDisplay;

    /**
     * Created in onCreate before handleIntent runs; each session method forwards its view change
     * here, so none of them may run before onCreate.
     */
    private MainLayout content;

    /**
     * Posts a counter value only while the activity is resumed and jumps counting is on; otherwise
     * the value is dropped, and onResume later reloads the stored value straight into the counter.
     */
    public static void postCounter(Handler handler, int value, boolean workout)
    {
        if (resumed && jumpsCounting)
            handler.post(() -> updateCounter(workout, value));
    }

    /**
     * Same gating using timerActive; the posted update reads the test value from PrefsStore when
     * it runs rather than carrying a value.
     */
    public static void postTimer(Handler mainHandler, Context context, boolean workout)
    {
        if (resumed && timerActive)
            mainHandler.post(() -> updateTimer(workout, context));
    }

    /**
     * Restores state at launch. A reminder counts only when the REMINDER, APP and PROFILE extras
     * are all non-zero. When a test or workout was already started, the exercise and profile are
     * reselected and the session continues unless background restriction applies, in which case
     * both started flags are cleared. Otherwise a reminder opens its profile, and a plain launch
     * just selects the current exercise.
     */
    private void handleIntent(){
        Intent intent = getIntent();
        boolean fromReminder = intent != null && intent.getIntExtra("REMINDER", 0) != 0 &&
                intent.getIntExtra("APP", 0) != 0 && intent.getIntExtra("PROFILE", 0) != 0;
        ExerciseType exerciseType = PowerApp.exerciseType;
        // The profile is read before selectExercise, which clears the stored profile, so that
        // selectProfile can restore it right after.
        ExerciseItem item = exerciseType != null ? PrefsStore.getSelectedProfile(this, exerciseType) : null;
        if (PrefsStore.isTestStarted(this) || PrefsStore.isWorkoutStarted(this)){
            if (exerciseType != null){
                selectExercise(exerciseType);
                if (item != null){
                    selectProfile(item);
                    // a running session cannot continue while the app is restricted in background
                    boolean restricted = false;
                    // Same condition as checkBackgroundRestriction but with no dialog: timed and
                    // jump sessions on API 28 and above are dropped when the app is background
                    // restricted.
                    if ((exerciseType.isTimed() || exerciseType == ExerciseType.JUMPS) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
                        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                        restricted = am.isBackgroundRestricted();
                    }
                    if (restricted){
                        PrefsStore.setTestStarted(this, false);
                        PrefsStore.setWorkoutStarted(this, false);
                    }
                    else
                    if (PrefsStore.isTestStarted(this))
                        resumeSession();
                    else if (PrefsStore.isWorkoutStarted(this))
                        pauseSession();
                }
            }
        }
        else {
            if (fromReminder) {
                if (exerciseType != null) {
                    selectExercise(exerciseType);
                    // The profile is looked up from the PROFILE extra; APP is only checked for
                    // being non-zero, and the exercise stays the one already selected.
                    ExerciseItem profile = ProfileStore.findProfile(this, exerciseType, intent.getIntExtra("PROFILE", 0));
                    if (profile != null)
                        selectProfile(profile);
                }
            }
            else
                selectExercise(exerciseType);
        }
    }

    /**
     * Returns true when the session must not start. For timed or jump exercises on API 28 and
     * above with background restriction on, it also shows a dialog whose positive choice opens
     * this app's system settings page.
     */
    private boolean checkBackgroundRestriction(ExerciseType type) {
        boolean handled = false;
        if (type.isTimed() || type == ExerciseType.JUMPS) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                if (am.isBackgroundRestricted()) {
                    handled = true;
                    DialogHelper.showChoice(this, -1, ResourceIds.BACKGROUND_RESTRICTED_TITLE,
                            ResourceIds.BACKGROUND_RESTRICTED_MESSAGE, ResourceIds.OPEN_SETTINGS, this::openAppSettings);
                }
            }
        }
        return handled;
    }

    /**
     * Cancels the choice dialog and opens this package's details screen in system settings.
     */
    private void openAppSettings(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri));
    }

    /**
     * Posted from onCreate so it runs after layout. A height of 0 means the view has not been
     * measured yet and is not stored, and an unchanged height skips the write.
     */
    private void saveScreenHeight() {
        int screenHeight = content.getHeight();
        int prevHeight = PrefsStore.getInt2(this, "SCREEN_HEIGHT", 0);
        if (screenHeight > 0 && prevHeight != screenHeight)
            PrefsStore.putInt(MainActivity.this, "SCREEN_HEIGHT", screenHeight);
    }

    private static void updateCounter(boolean workout, int value){
        try {
            NumberStepper counter;
            // A workout update goes to runCounter and a test update to repsCounter; exceptions
            // from the view are swallowed so a late post cannot crash the main thread.
            if (workout){
                counter = runCounter;
                if (counter != null)
                    counter.setValue(value);
            }
            else {
                counter = repsCounter;
                if (counter != null)
                    counter.setValue(value);
            }
        }
        catch (Exception ignored){
        }
    }

    private static void updateTimer(boolean workout, Context context){
        try {
            if (workout) {
                if (workoutStatsView != null)
                    workoutStatsView.refreshView();
            }
            else if (timeDisplay != null)
                timeDisplay.setTime(PrefsStore.getTestValue(context));
        }
        catch (Exception ignored){
        }
    }

    /**
     * Resets the stored progress of the selected profile and returns the main content to its
     * start.
     */
    public void clearData(){
        ExerciseType type = PrefsStore.getSelectedApp(this);
        ExerciseItem profile = PrefsStore.getSelectedProfile(this, type);
        PrefsStore.resetProgress(this, type, profile);
        content.resetMain();
        Analytics.logEvent(this, "DATA_CLEAR");
    }

    public void exportData(){
        Analytics.logEvent(this, "DATA_EXPORT");
    }

    public void importData(){
        content.handleStart();
        Analytics.logEvent(this, "DATA_IMPORT");
    }

    /**
     * Stores the profile under the currently selected exercise, so when switching exercises
     * selectExercise has to run first.
     */
    public void selectProfile(ExerciseItem item){
        ExerciseType app = PrefsStore.getSelectedApp(this);
        PrefsStore.setSelectedProfile(this, app, item);
        content.checkAdsOverlay();
    }

    /**
     * Expects a selected profile. The order matters: goal comes from the profile's progress before
     * anything is written, and the first-test check reads week and day before they can change.
     */
    public void completeTest(final int result){
        ExerciseType type = PrefsStore.getSelectedApp(this);
        ExerciseItem profile = PrefsStore.getSelectedProfile(this, type);
        int goal = profile.getProgress();
        if (JumpCounterService.isRunning())
            JumpCounterService.stop(this);
        PrefsStore.setTestStarted(this, false);
        PrefsStore.setTestValue(this, 0);
        Analytics.logEvent(this, "TEST_COMPLETE");
        Analytics.logEvent(this, PrefsStore.hasAnyPurchase(this) ? "TEST_COMPLETE_PRO" : "TEST_COMPLETE_FREE");
        // A result below goal on any test except the very first (week 1, day 1) moves to the next
        // week starting at day 1; for example, week 2 with goal 50 and result 40 becomes week 3,
        // day 1.
        boolean first = PrefsStore.getCurrentWeek(this, type, profile) == 1 &&
                PrefsStore.getCurrentDay(this, type, profile) == 1;
        PrefsStore.setLastTest(this, type, profile, result);
        ArrayList<Integer> progressList = PrefsStore.getTestHistoryList(this, type, profile);
        progressList.add(result);
        PrefsStore.setTestHistoryList(this, type, profile, progressList);
        if (!first && result < goal){
            PrefsStore.setCurrentWeek(this, type, profile, PrefsStore.getCurrentWeek(this, type, profile) + 1);
            PrefsStore.setCurrentDay(this, type, profile, 1);
        }
        final int prevLevel = PrefsStore.getLevel(this, type, profile);
        // The level comes from the result, and the stored goal is the threshold of the level above
        // it; a result that places the profile at level 5 stores the level 6 threshold.
        FitnessLevel level = FitnessLevel.forProgress(profile, result);
        int currLevel = level.getLevel();
        PrefsStore.setLevel(this, type, profile, currLevel);
        // the highest level has no next threshold, its goal is the profile's target
        int currentGoal = level != FitnessLevel.LEVEL20 ? FitnessLevel.getThreshold(FitnessLevel.fromLevel(currLevel + 1), profile) : profile.getProgress();
        PrefsStore.setCurrentGoal(this, type, profile, currentGoal);
        // Rewrites the workout day rows from the new result before the content is told the test
        // ended.
        fillExerciseRows(type, profile, result);
        content.onTestCompleted();
        Dialog dialog;
        if (result < goal){
            // state is 1 if the level rose, -1 if it fell and 0 if unchanged; for example,
            // prevLevel 4 and currLevel 6 gives 1.
            int state = prevLevel < currLevel ? 1 : prevLevel > currLevel ? -1 : 0;
            dialog = new LevelUpDialog(MainActivity.this, state);
        }
        else
            dialog = new ConfirmExitDialog(MainActivity.this);
        dialog.show();
        LeaderboardApi.submitScore(this);
        Analytics.onTestComplete(this);
    }

    /**
     * Stops whichever test services are running and clears the started flag and value, leaving
     * stored progress and history untouched.
     */
    public void cancelTest(){
        if (JumpCounterService.isRunning())
            JumpCounterService.stop(this);
        if (TestTimerService.isRunning())
            TestTimerService.stop(this);
        PrefsStore.setTestStarted(this, false);
        PrefsStore.setTestValue(this, 0);
        content.onTestCancelled();
        Analytics.onTestCancelled(this);
    }

    /**
     * Free users whose current week is past FREE_WEEKS get the purchase dialog instead. FREE_WEEKS
     * defaults to 9999 when it is not stored, so with no stored limit every week counts as free.
     */
    public void startTest(boolean autostarted){
        ExerciseType type = PrefsStore.getSelectedApp(this);
        ExerciseItem profile = PrefsStore.getSelectedProfile(this, type);
        Dialog dialog;
        if (!PrefsStore.hasAnyPurchase(this) &&
                PrefsStore.getCurrentWeek(this, type, profile) > PrefsStore.getInt2(this, "FREE_WEEKS", 9999))
            dialog = new PurchaseDialog(this);
        else if (PrefsStore.hasAnyPurchase(this) || PrefsStore.getCurrentWeek(this, type, profile) <= PrefsStore.getInt2(this, "FREE_WEEKS", 9999)){
            // Returns before any state is written, so a blocked start leaves nothing half-started.
            if (checkBackgroundRestriction(type)) return;
            // Jump and timed tests start from 0; other types start from the last test result, so a
            // last result of 25 seeds the value with 25.
            PrefsStore.setTestValue(this, type == ExerciseType.JUMPS || type.isTimed() ? 0 : PrefsStore.getLastTest(this, type, profile));
            PrefsStore.setTestStarted(this, true);
            content.onTestStarted();
            if (type == ExerciseType.JUMPS) {
                JumpCounterService.start(this);
                if (PrefsStore.isJumpsHint(this))
                    new SoundSettingsDialog(this).show();
            }
            if (!autostarted)
                Analytics.onTestStarted(this);
            Analytics.logEvent(this, "TEST_STARTED");
            Analytics.logEvent(this, PrefsStore.hasAnyPurchase(this) ? "TEST_STARTED_PRO" : "TEST_STARTED_FREE");
            // Returns early, so the dialog below is shown only on the paths that assign it.
            return;
        }
        else
            dialog = new PurchaseDialog(this);
        dialog.show();
    }

    /**
     * Clears every current-workout field and stops the services, then appends value to the history
     * and marks the current day done.
     */
    public void completeWorkout(int value, int plannedTotal){
        ExerciseType type = PrefsStore.getSelectedApp(this);
        ExerciseItem profile = PrefsStore.getSelectedProfile(this, type);
        Analytics.logEvent(this, "WORKOUT_COMPLETE");
        Analytics.logEvent(this, PrefsStore.hasAnyPurchase(this) ? "WORKOUT_COMPLETE_PRO" : "WORKOUT_COMPLETE_FREE");
        PrefsStore.setWorkoutStarted(this, false);
        PrefsStore.setWorkoutDay(this, 0);
        PrefsStore.setWorkoutActualWork(this, "");
        PrefsStore.setWorkoutRepNum(this, 0);
        PrefsStore.setWorkoutValue(this, 0);
        PrefsStore.setWorkoutActualValue(this, 0);
        PrefsStore.setWorkoutComplete(this, false);
        if (JumpCounterService.isRunning())
            JumpCounterService.stop(this);
        if (TimerService.isRunning())
            TimerService.requestStop(this);
        int day = PrefsStore.getCurrentDay(this, type, profile);
        ArrayList<Integer> sessionsList = PrefsStore.getWorkoutHistoryList(this, type, profile);
        sessionsList.add(value);
        PrefsStore.setWorkoutHistoryList(this, type, profile, sessionsList);
        PrefsStore.setWorkoutDayDone(this, type, profile, day, true);
        // Days run from 1 to 3, and day 3 stays at 3: completing day 2 sets day 3, and completing
        // day 3 leaves it at 3.
        PrefsStore.setCurrentDay(this, type, profile, day < 3 ? day + 1 : day);
        content.showWeek();
        // For example, value 18 with plannedTotal 20 gives 0.9, so again is true. A plannedTotal of 0
        // yields Infinity or NaN, which makes again false.
        boolean again = (float) value / plannedTotal <= 0.9;
        new ResultDialog(this, value, again).show();
    }

    public void cancelWorkout(){
        if (JumpCounterService.isRunning())
            JumpCounterService.stop(this);
        if (TimerService.isRunning())
            TimerService.requestStop(this);
        PrefsStore.setWorkoutStarted(this, false);
        PrefsStore.setWorkoutDay(this, 0);
        PrefsStore.setWorkoutActualWork(this, "");
        PrefsStore.setWorkoutRepNum(this, 0);
        PrefsStore.setWorkoutValue(this, 0);
        PrefsStore.setWorkoutActualValue(this, 0);
        PrefsStore.setWorkoutComplete(this, false);
        content.onWorkoutCancelled();
        Analytics.onWorkoutCancelled(this);
    }

    /**
     * Undoes the last completeWorkout by dropping the newest history entry and stepping the day
     * back. It expects at least one history entry.
     */
    public void repeatWorkout(){
        ExerciseType type = PrefsStore.getSelectedApp(this);
        ExerciseItem profile = PrefsStore.getSelectedProfile(this, type);
        ArrayList<Integer> sessions = PrefsStore.getWorkoutHistoryList(this, type, profile);
        sessions.remove(sessions.size() - 1);
        PrefsStore.setWorkoutHistoryList(this, type, profile, sessions);
        int day = PrefsStore.getCurrentDay(this, type, profile);
        boolean done = PrefsStore.isWorkoutDayDone(this, type, profile, day);
        // completeWorkout leaves day 3 at 3, so a finished day 3 is itself the day to redo.
        // Otherwise the day had been advanced and steps back by one: day 2 becomes 1, and a day 3
        // not yet done becomes 2.
        int newDay = day == 3 && done ? 3 : day - 1;
        PrefsStore.setWorkoutDayDone(this, type, profile, newDay, false);
        PrefsStore.setWorkoutDayActual(this, type, profile, newDay, "");
        PrefsStore.setCurrentDay(this, type, profile, newDay);
        content.showWeek();
        Analytics.logEvent(this, "WORKOUT_REPEAT");
    }

    /**
     * Applies the same free-week gate and background check as startTest, then stores the started
     * flag, the day and a cleared rep state before the content switches.
     */
    public void startWorkout(int day){
        ExerciseType type = PrefsStore.getSelectedApp(this);
        ExerciseItem profile = PrefsStore.getSelectedProfile(this, type);
        if (!PrefsStore.hasAnyPurchase(this) &&
                PrefsStore.getCurrentWeek(this, type, profile) > PrefsStore.getInt2(this, "FREE_WEEKS", 9999)){
            new PurchaseDialog(this).show();
            return;
        }
        if (checkBackgroundRestriction(type)) return;
        PrefsStore.setWorkoutStarted(this, true);
        PrefsStore.setWorkoutDay(this, day);
        PrefsStore.setWorkoutActualWork(this, "");
        PrefsStore.setWorkoutRepNum(this, 0);
        if (type == ExerciseType.JUMPS) {
            JumpCounterService.start(this);
            if (PrefsStore.isJumpsHint(this))
                new SoundSettingsDialog(this).show();
        }
        if (type.isTimed()) {
            // The starting values, 90 for RUN and 15 otherwise, must match pauseSession, which
            // treats a workout still at this value with rep 0 as not yet begun.
            final int standardValue = type == ExerciseType.RUN ? 90 : 15;
            PrefsStore.setWorkoutComplete(this, false);
            PrefsStore.setPaused(this, false);
            PrefsStore.setRest(MainActivity.this, true);
            PrefsStore.setWorkoutValue(this, standardValue);
            PrefsStore.setWorkoutActualValue(this, 0);
        }
        content.onWorkoutStarted();
        Analytics.onWorkoutStarted(this);
        Analytics.logEvent(this, "WORKOUT_STARTED");
        Analytics.logEvent(this, PrefsStore.hasAnyPurchase(this) ? "WORKOUT_STARTED_PRO" : "WORKOUT_STARTED_FREE");
    }

    /**
     * Restarts the jump counter if it is not running, and the test timer only when a timed test
     * already has a positive value, so a timed test that never ticked stays idle.
     */
    public void resumeSession(){
        ExerciseType type = PrefsStore.getSelectedApp(this);
        if (type == ExerciseType.JUMPS && !JumpCounterService.isRunning()) {
            JumpCounterService.start(this);
        }
        if (type.isTimed() && PrefsStore.getTestValue(this) > 0 && !TestTimerService.isRunning())
            TestTimerService.start(this);
        content.onTestResumed();
    }

    public void pauseSession(){
        ExerciseType type = PrefsStore.getSelectedApp(this);
        if (type.isTimed()) {
            final int standardValue = type == ExerciseType.RUN ? 90 : 15;
            // restart the timer only when the workout has already progressed
            if ((PrefsStore.getWorkoutRepNum(this) != 0 || PrefsStore.getWorkoutValue(this) != standardValue)
                    && !TimerService.isRunning()) {
                PrefsStore.setPaused(this, true);
                TimerService.startService(this);
            }
        }
        content.onWorkoutRestored();
    }

    public void refreshView(){
        content.refreshContent();
    }

    /**
     * Writes one day per series from getSetsFor, with days numbered from 1. A series with values
     * 10, 12 and 8 is stored as "10 12 8" with its total passed to setWorkoutDayRest, and the
     * day's done flag and actual work are cleared.
     */
    public void fillExerciseRows(ExerciseType app, ExerciseItem profile, final int progress){
        ArrayList<ExerciseSeries> exerciseValues = app.getSetsFor(profile, progress);
        for (int i = 1; i <= exerciseValues.size(); i++){
            ExerciseSeries row = exerciseValues.get(i - 1);
            ArrayList<Integer> rowValues = row.getValues();
            // values are stored space-separated
            String rowStr = "";
            for (int j = 0; j < rowValues.size(); j++){
                rowStr += rowValues.get(j);
                if (j != rowValues.size() - 1)
                    rowStr += " ";
            }
            PrefsStore.setWorkoutDayDone(this, app, profile, i, false);
            PrefsStore.setWorkoutDayRest(this, app, profile, i, row.getTotal());
            PrefsStore.setWorkoutDayWork(this, app, profile, i, rowStr);
            PrefsStore.setWorkoutDayActual(this, app, profile, i, "");
        }
    }

    /**
     * Also clears the stored profile for that exercise, so callers that need a profile must call
     * selectProfile afterwards, as handleIntent does.
     */
    public void selectExercise(ExerciseType type){
        PrefsStore.setSelectedApp(this, type);
        PrefsStore.setSelectedProfile(this, type, null);
        content.goToWorkout();
    }

    /**
     * Back steps out one level at a time. An active session asks for confirmation, a tab other
     * than the first returns to tab 0, an open profile is closed, and an unrated app shows the
     * rate prompt. Only after all of these does the default back handling run.
     */
    @Override
    public void onBackPressed() {
        ExerciseType type = PrefsStore.getSelectedApp(this);
        ExerciseItem item = type != null ? PrefsStore.getSelectedProfile(this, type) : null;
        if (PrefsStore.isTestStarted(this) || PrefsStore.isWorkoutStarted(this))
            content.showChoiceDialog();
        else if (PrefsStore.getSelectedTab(this) > 0)
            content.setPage(0);
        else if (item != null) {
            PrefsStore.setSelectedProfile(this, type, null);
            content.closeProfile();
        }
        else if (!PrefsStore.isAppRated(this))
            DialogHelper.showRatePrompt(MainActivity.this);
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Screen metrics are initialised before MainLayout is built, and content is assigned
        // before handleIntent, whose select methods call into it. The first launch time is stored
        // once, while it is still 0.
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        UiFactory.initScreenMetrics(this);
        setContentView(content = new MainLayout(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM)
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (PrefsStore.getAppStart(this) == 0)
            PrefsStore.setAppStart(MainActivity.this, System.currentTimeMillis());
        handleIntent();
        AppEnvironment.init(this);
        content.post(this::saveScreenHeight);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoPlayer != null)
            videoPlayer.releaseVideo();
    }

    /**
     * Clearing the flags makes postCounter and postTimer drop updates while the activity is not
     * resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null)
            videoPlayer.pauseVideo();
        MainActivity.jumpsCounting = false;
        MainActivity.timerActive = false;
        MainActivity.resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoPlayer != null)
            videoPlayer.resumeVideo();
        MainActivity.resumed = true;
        try {
            BillingHelper.queryPrices(this);
            BillingHelper.restorePurchases(this);
        }
        catch (Exception ignored){
        }
        ExerciseType type = PrefsStore.getSelectedApp(this);
        boolean testStarted = PrefsStore.isTestStarted(this);
        boolean workoutStarted = PrefsStore.isWorkoutStarted(this);
        MainActivity.jumpsCounting = (type != null && type == ExerciseType.JUMPS && (testStarted ||
                workoutStarted));
        MainActivity.timerActive = (type != null && type.isTimed() && (testStarted || workoutStarted));
        if (MainActivity.jumpsCounting) {
            try {
                if (workoutStarted) {
                    if (runCounter != null)
                        runCounter.setValue(PrefsStore.getWorkoutValue(this));
                } else if (repsCounter != null)
                    repsCounter.setValue(PrefsStore.getTestValue(this));
            } catch (Exception ignored) {
            }
        }
        if (MainActivity.timerActive){
            try {
                if (workoutStarted) {
                    if (workoutStatsView != null)
                        workoutStatsView.refreshView();
                } else if (timeDisplay != null)
                    timeDisplay.setTime(PrefsStore.getTestValue(this));
            }
            catch (Exception ignored){
            }
        }
    }
}
