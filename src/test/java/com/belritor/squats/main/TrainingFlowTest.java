/*
 * Walks the main training flow of MainActivity: choosing exercises and profiles, rep and timed
 * tests, workouts, the header tabs and the dialogs around them. Most tests start the activity,
 * click labelled views through the helpers here, and read the outcome from PrefsStore, the latest
 * dialog or toast, and the visible views. click and clickIn idle the main looper after each click,
 * so work the app posts runs before the next check. Some steps call activity methods such as
 * startTest, completeTest or startWorkout directly to reach a state quickly. The closing tests
 * check plan numbers from ExerciseType and FitnessLevel and the profile storage format. The
 * BillingClient store is cleared after each test, because some of them record a purchase to unlock
 * profile editing.
 */
package com.belritor.squats.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.AppDriver.field;
import static server.AppDriver.idle;
import static server.AppDriver.press;
import static server.AppDriver.text;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.AdsPage;
import app.exercise.ExerciseItem;
import app.exercise.ExerciseSeries;
import app.exercise.ExerciseType;
import app.exercise.FitnessLevel;
import app.exercise.ProfileStore;
import app.jumps.TestTimerService;
import app.jumps.TimerService;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui.ConfirmExitDialog;
import app.ui.ControlLayout;
import app.ui.ExerciseView;
import app.ui.LevelUpDialog;
import app.ui.MessageLayout;
import app.ui.ProfileListView;
import app.ui.ResultDialog;
import app.ui.TimerControlView;
import app.ui.WorkoutResultsView;
import app.ui.WorkoutStatsView;
import app.ui2.UiFactory;
import billing.PurchaseDialog;
import chart.ProgressChartView;
import plan.PlanScreen;
import server.AppDriver;

// a phone-sized screen: on Robolectric's small default one, legacy text metrics never let PurchaseDialog's
// description fit, and its shrink loop would not end
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class TrainingFlowTest {

    /**
     * Set by start(). A second start() replaces it, so root() and the helpers then reach the new
     * activity.
     */
    private MainActivity activity;

    @After
    public void clearStore() {
        BillingClient.clearStore();
    }

    private MainActivity start() {
        return activity = AppDriver.start().get();
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private <T extends View> T find(Class<T> type) {
        // Any view of the type matches, so this returns the first one in the window.
        return AppDriver.find(root(), type, v -> true);
    }

    private void click(int res) {
        text(root(), res).performClick();
        idle();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static void clickIn(Dialog d, int res) {
        text(d.getWindow().getDecorView(), res).performClick();
        idle();
    }

    private static List<EditText> edits(Dialog d) {
        List<EditText> out = new ArrayList<>();
        // the match never holds, so every field is visited
        AppDriver.find(d.getWindow().getDecorView(), EditText.class, v -> !out.add(v));
        return out;
    }

    private ExerciseItem profile() {
        // Null once no profile is selected, as after backing out to the profile list.
        return PrefsStore.getSelectedProfile(activity, PrefsStore.getSelectedApp(activity));
    }

    private View headerTab(int i) throws Exception {
        // The tabs come from the header's private rowLayouts list, read by reflection. Index i is
        // the same number the selected-tab pref stores.
        return ((List<View>) field(find(WorkoutHeaderView.class), "rowLayouts")).get(i);
    }

    private String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Selects the first profile of the shown list with its start button, then tests once. */
    private void tested(int result) {
        // start picks the first listed profile. completeTest shows a dialog, which is dismissed so
        // the next step sees the main screen.
        click(ResourceIds.start);
        activity.startTest(false);
        activity.completeTest(result);
        dialog().dismiss();
        idle();
    }

    @Test
    public void selectingAProfileAppliesItsPlanToTheHeader() {
        start();
        click(ResourceIds.start);
        // start with nothing chosen selects the first built-in squats profile.
        assertEquals(ProfileStore.getProfiles(activity, ExerciseType.SQUATS).get(0).getId(), profile().getId());
        // A fresh profile begins in week 1, day 1, at level 1, with its goal of 500 as the target.
        assertNotNull(text(root(),
                activity.getString(ResourceIds.weekTitle) + ": 1\n" + activity.getString(ResourceIds.dayTitle) + ": 1"));
        assertNotNull(text(root(),
                activity.getString(ResourceIds.levelTitle) + " 1\n" + activity.getString(ResourceIds.level_1)));
        assertNotNull(text(root(), activity.getString(ResourceIds.targetTitle) + ": 500"));
        assertTrue(find(MessageLayout.class).isShown());
    }

    @Test
    public void userProfileIsCreatedEditedAndDeletedWithInputChecks() {
        // A purchase makes the create button available, and this test needs it.
        BillingClient.recordPurchase("inapp", "squats_pro", System.currentTimeMillis());
        start();
        click(ResourceIds.create);
        Dialog d = dialog();
        List<EditText> in = edits(d);
        // The checks run in order: a missing name, then a missing value, then a value under the
        // minimum of 10. Each has its own toast and leaves the dialog open.
        clickIn(d, ResourceIds.saveLabel);
        assertEquals(activity.getString(ResourceIds.nameRequiredMessage), toast());
        in.get(0).setText("Mine");
        clickIn(d, ResourceIds.saveLabel);
        assertEquals(activity.getString(ResourceIds.valueRequiredMessage), toast());
        in.get(1).setText("9");
        clickIn(d, ResourceIds.saveLabel);
        assertEquals(activity.getString(ResourceIds.minimumValuePrefix) + " 10", toast());
        in.get(1).setText("50");
        clickIn(d, ResourceIds.saveLabel);
        assertFalse(d.isShowing());
        // User profiles are kept as id_name_value entries, each ending in a semicolon, with ids
        // numbered from 1000.
        assertEquals("1000_Mine_50;", PrefsStore.getStringPref(activity, "SQUATS_user_profiles", ""));

        click(ResourceIds.edit);
        d = dialog();
        assertEquals("50", edits(d).get(1).getText().toString());
        // Editing keeps the id and replaces the value inside the same entry.
        edits(d).get(1).setText("60");
        clickIn(d, ResourceIds.saveLabel);
        assertEquals("1000_Mine_60;", PrefsStore.getStringPref(activity, "SQUATS_user_profiles", ""));

        click(ResourceIds.delete);
        // Delete asks first, and the positive button empties the stored list.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("", PrefsStore.getStringPref(activity, "SQUATS_user_profiles", ""));
        // the selection fell back on a built-in profile, which can be neither edited nor deleted
        click(ResourceIds.edit);
        assertEquals(activity.getString(ResourceIds.premiumProfileNotEditable), toast());
        click(ResourceIds.delete);
        assertEquals(activity.getString(ResourceIds.premiumProfileNotDeletable), toast());
    }

    @Test
    public void lockedProfileWithoutPurchaseOpensPaywall() {
        start();
        ListView list = find(ListView.class);
        // Row 1 is a locked profile, and getView supplies a row view for the click. Without a
        // purchase the paywall opens and row 0 stays selected.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        idle();
        assertTrue(dialog() instanceof PurchaseDialog);
        assertEquals(0, PrefsStore.getProfileRow(activity, ExerciseType.SQUATS));
    }

    @Test
    public void firstStartThenRepTestWithStepperAndTypedNumber() {
        start();
        click(ResourceIds.start);
        // ACTION_LABEL starts a rep test and shows the control layout with its stepper.
        click(ResourceIds.ACTION_LABEL);
        assertTrue(PrefsStore.isTestStarted(activity));
        assertTrue(find(ControlLayout.class).isShown());
        text(root(), "+").performClick();
        assertEquals(1, PrefsStore.getTestValue(activity));
        // The stepper wraps: from 1, minus gives 0, and a second minus gives 500, the target.
        text(root(), "\u2212").performClick();
        text(root(), "\u2212").performClick();
        assertEquals(500, PrefsStore.getTestValue(activity));
        // Clicking the number opens a dialog for typing it. 501 is out of range and rejected with
        // a toast, while 42 is accepted and shown.
        text(root(), "500").performClick();
        Dialog d = dialog();
        edits(d).get(0).setText("501");
        clickIn(d, ResourceIds.buttonOk);
        assertEquals(activity.getString(ResourceIds.invalidNumberError), toast());
        edits(d).get(0).setText("42");
        clickIn(d, ResourceIds.buttonOk);
        assertFalse(d.isShowing());
        assertNotNull(text(root(), "42"));
        // PICK_LABEL ends the test and stores the shown 42 as the last result.
        click(ResourceIds.PICK_LABEL);
        assertFalse(PrefsStore.isTestStarted(activity));
        assertEquals(42, PrefsStore.getLastTest(activity, ExerciseType.SQUATS, profile()));
    }

    @Test
    public void timedTestStartsTimerAndDiscards() {
        start();
        // PLANK is a timed exercise, so its test shows a timer control and starts
        // TestTimerService.
        activity.selectExercise(ExerciseType.PLANK);
        click(ResourceIds.start);
        click(ResourceIds.ACTION_LABEL);
        assertTrue(find(TimerControlView.class).isShown());
        click(ResourceIds.buttonStart);
        assertEquals(TestTimerService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        // With 75 stored as the test value, stopping asks for confirmation showing formatTime(75).
        // The negative button discards the result and resets the value to 0.
        PrefsStore.setTestValue(activity, 75);
        click(ResourceIds.buttonStop);
        AlertDialog confirm = (AlertDialog) dialog();
        assertTrue(shadowOf(confirm).getMessage().toString().endsWith(UiFactory.formatTime(75)));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, PrefsStore.getTestValue(activity));
    }

    @Test
    public void completeTestStoresResultLevelGoalAndPlan() {
        start();
        click(ResourceIds.start);
        activity.startTest(false);
        // A first result of 120 gives level 5 and a goal of 125. Day 1's sets are 70, 60, 50, 40
        // and 40 percent of the result: 84, 72, 60, 48 and 48. Day 3's rest is 240.
        activity.completeTest(120);
        ExerciseItem p = profile();
        assertTrue(dialog() instanceof LevelUpDialog);
        assertEquals(Arrays.asList(120), PrefsStore.getTestHistoryList(activity, ExerciseType.SQUATS, p));
        assertEquals(5, PrefsStore.getLevel(activity, ExerciseType.SQUATS, p));
        assertEquals(125, PrefsStore.getCurrentGoal(activity, ExerciseType.SQUATS, p));
        assertEquals("84 72 60 48 48", PrefsStore.getWorkoutDayWork(activity, ExerciseType.SQUATS, p, 1));
        assertEquals(240, PrefsStore.getWorkoutDayRest(activity, ExerciseType.SQUATS, p, 3));
        assertTrue(find(WorkoutResultsView.class).isShown());
        activity.startTest(false);
        // A result of 500 reaches level 20, and ConfirmExitDialog shows in place of LevelUpDialog.
        activity.completeTest(500);
        assertTrue(dialog() instanceof ConfirmExitDialog);
        assertEquals(20, PrefsStore.getLevel(activity, ExerciseType.SQUATS, p));
    }

    @Test
    public void tapOnOpenDayOfWeekStartsThatWorkout() {
        start();
        tested(100);
        View decor = root();
        // The window is laid out at screen size by hand, so the rows have positions and heights
        // for the touch coordinates.
        decor.measure(View.MeasureSpec.makeMeasureSpec(UiFactory.screenWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(UiFactory.screenHeight, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, UiFactory.screenWidth, UiFactory.screenHeight);
        MainPager pager = find(MainPager.class);
        ViewGroup week = find(WorkoutResultsView.class);
        int[] pagerXY = new int[2], rowXY = new int[2];
        pager.getLocationOnScreen(pagerXY);
        for (int row : new int[]{3, 1}) {  // day 2 is locked, day 1 is open
            week.getChildAt(row).getLocationOnScreen(rowXY);
            // y is the row's centre relative to the pager, because the pager receives events in
            // its own coordinates.
            float y = rowXY[1] - pagerXY[1] + week.getChildAt(row).getHeight() / 2f;
            long t = SystemClock.uptimeMillis();
            // A down followed by an up 50 ms later at the same point makes a tap.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, y, 0));
            idle();
            // Row 3 is tried first, so a workout already running cannot hide a tap that started
            // nothing.
            assertEquals(row == 1, PrefsStore.isWorkoutStarted(activity));
        }
        assertEquals(1, PrefsStore.getWorkoutDay(activity));
        assertTrue(find(ExerciseView.class).isShown());
    }

    @Test
    public void repWorkoutRecordsSetsRestsAndSkipsRest() {
        start();
        tested(100);
        activity.startWorkout(1);
        idle();
        // After a test of 100, the first set asks for 70, which is 70 percent of it.
        assertNotNull(text(root(), "70"));
        click(ResourceIds.doneLabel);
        // Done records the counter's value as the actual work so far.
        assertEquals("70", PrefsStore.getWorkoutActualWork(activity));
        assertNotNull(text(root(), ResourceIds.restTitle));
        // A rest of 180 follows the first set. Skipping it moves on to the second set of 60.
        assertNotNull(text(root(), UiFactory.formatTime(180)));
        click(ResourceIds.skipRestLabel);
        assertNotNull(text(root(), ResourceIds.workTitle));
        assertNotNull(text(root(), "60"));
        for (int set = 1; set < 5; set++) {
            // The counter is set to 10 before each of the four remaining sets. No rest is skipped
            // after the last set, because that set ends the workout.
            MainActivity.runCounter.setValue(10);
            click(ResourceIds.doneLabel);
            if (set < 4) click(ResourceIds.skipRestLabel);
        }
        // The recorded sets are the 70 from the first set and 10 for each of the others, and the
        // workout ends with ResultDialog.
        assertEquals("70 10 10 10 10", PrefsStore.getWorkoutDayActual(activity, ExerciseType.SQUATS, profile(), 1));
        assertTrue(dialog() instanceof ResultDialog);
        assertFalse(PrefsStore.isWorkoutStarted(activity));
    }

    @Test
    public void completeWorkoutShowsResultAndRepeatUndoesIt() {
        start();
        tested(100);
        activity.startWorkout(1);
        // Finishing day 1 stores 100 in the history, marks the day done and moves on to day 2.
        activity.completeWorkout(100, 260);
        ExerciseItem p = profile();
        assertEquals(Arrays.asList(100), PrefsStore.getWorkoutHistoryList(activity, ExerciseType.SQUATS, p));
        assertTrue(PrefsStore.isWorkoutDayDone(activity, ExerciseType.SQUATS, p, 1));
        assertEquals(2, PrefsStore.getCurrentDay(activity, ExerciseType.SQUATS, p));
        Dialog result = dialog();
        assertTrue(result instanceof ResultDialog);
        // The DONE button of this result dialog undoes the workout: the history entry goes, day 1
        // is open again and the current day returns to 1.
        clickIn(result, ResourceIds.DONE);
        assertFalse(result.isShowing());
        assertEquals(0, PrefsStore.getWorkoutHistoryList(activity, ExerciseType.SQUATS, p).size());
        assertFalse(PrefsStore.isWorkoutDayDone(activity, ExerciseType.SQUATS, p, 1));
        assertEquals(1, PrefsStore.getCurrentDay(activity, ExerciseType.SQUATS, p));
    }

    @Test
    public void timedWorkoutStartsTimerAndPausesAndResumes() {
        start();
        activity.selectExercise(ExerciseType.PLANK);
        tested(120);
        activity.startWorkout(1);
        idle();
        assertTrue(find(WorkoutStatsView.class).isShown());
        click(ResourceIds.buttonStart);
        assertEquals(TimerService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        assertNotNull(text(root(), ResourceIds.buttonStop));
        // A TimerService instance is created for the pause and resume clicks and destroyed in
        // finally, even when a check fails.
        ServiceController<TimerService> service = Robolectric.buildService(TimerService.class).create();
        try {
            click(ResourceIds.buttonPause);
            // Pause sets the paused flag, and resume clears it and brings the pause button back.
            assertTrue(PrefsStore.isPaused(activity));
            click(ResourceIds.buttonResume);
            assertFalse(PrefsStore.isPaused(activity));
            assertNotNull(text(root(), ResourceIds.buttonPause));
        } finally {
            service.destroy();
        }
    }

    @Test
    public void backDuringTestAsksAndCancels() {
        start();
        click(ResourceIds.start);
        activity.startTest(false);
        // Back during a test asks with confirmRes. The positive answer cancels the test and shows
        // the message layout.
        activity.onBackPressed();
        AlertDialog ask = (AlertDialog) dialog();
        assertEquals(activity.getString(ResourceIds.confirmRes), shadowOf(ask).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(PrefsStore.isTestStarted(activity));
        assertTrue(find(MessageLayout.class).isShown());
    }

    @Test
    public void backLeavesTabThenProfile() throws Exception {
        start();
        click(ResourceIds.start);
        headerTab(2).performClick();
        // The first Back returns from tab 2 to tab 0 and stores that. The second leaves the
        // profile, clearing the selection and showing the list.
        activity.onBackPressed();
        assertEquals(0, find(MainPager.class).getCurrentItem());
        assertEquals(0, PrefsStore.getSelectedTab(activity));
        activity.onBackPressed();
        assertNull(profile());
        assertTrue(find(ProfileListView.class).isShown());
    }

    @Test
    public void startedSessionIsRestoredOnNextStart() {
        start();
        tested(100);
        activity.startWorkout(1);
        // Set 1 is done and its rest skipped, so set 2 is running when the counter is set to 55.
        click(ResourceIds.doneLabel);
        click(ResourceIds.skipRestLabel);
        MainActivity.runCounter.setValue(55);
        // A second start builds a new activity, which restores the running session with the
        // counter at 55 and rep number 1.
        start();
        assertTrue(PrefsStore.isWorkoutStarted(activity));
        assertTrue(find(ExerciseView.class).isShown());
        assertNotNull(text(root(), "55"));
        assertEquals(1, PrefsStore.getWorkoutRepNum(activity));
    }

    @Test
    public void headerTabsSwitchPagesAndStoreTheTab() throws Exception {
        start();
        headerTab(2).performClick();  // ignored while the profile list shows
        assertEquals(0, find(MainPager.class).getCurrentItem());
        click(ResourceIds.start);
        headerTab(2).performClick();
        // Each tab click turns the pager to its page and stores the tab number: 2 shows the
        // progress chart and 6 the ads page.
        assertEquals(2, PrefsStore.getSelectedTab(activity));
        assertTrue(find(ProgressChartView.class).isShown());
        headerTab(6).performClick();
        assertEquals(6, PrefsStore.getSelectedTab(activity));
        assertTrue(find(AdsPage.class).isShown());
    }

    @Test
    public void aboutDialogRowsRateAndOpenPolicy() {
        start();
        AboutDialog about = new AboutDialog(activity);
        about.show();
        View dialog = about.getWindow().getDecorView();
        // The version row shows the app's version, and no subscriptions row appears without a
        // subscription.
        assertNotNull(text(dialog, activity.getString(ResourceIds.VERSION) + " - 3.7.7"));
        assertNull(text(dialog, activity.getString(ResourceIds.SUBSCRIPTIONS)));
        ((View) text(dialog, activity.getString(ResourceIds.PRIVACY_POLICY)).getParent()).performClick();
        // Clicking the row around the policy label starts an activity for the policy page.
        assertEquals("https://vendor.example/policy/gp_squats_policy.html",
                shadowOf(activity).getNextStartedActivity().getDataString());
        ((View) text(dialog, activity.getString(ResourceIds.RATE_APP)).getParent()).performClick();
        // The rate row records the rating, closes the dialog and opens this app's store page.
        assertTrue(PrefsStore.isAppRated(activity));
        assertFalse(about.isShowing());
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void exerciseGridChoiceSelectsThatType() throws Exception {
        start();
        assertEquals(ExerciseType.SQUATS, PrefsStore.getSelectedApp(activity));
        // The grid is looked up inside MainLayout's private contentLayout, read by reflection.
        ExerciseGrid grid = AppDriver.find((View) field(find(MainLayout.class), "contentLayout"), ExerciseGrid.class, v -> true);
        // Position 4 is PLANK. The list then holds exactly PLANK's profiles.
        grid.performItemClick(null, 4, 4);
        idle();
        assertEquals(ExerciseType.PLANK, PrefsStore.getSelectedApp(activity));
        assertEquals(ProfileStore.getProfiles(activity, ExerciseType.PLANK).size(), find(ListView.class).getAdapter().getCount());
    }

    @Test
    public void progressChartDrawsTestAndWorkoutLinesAndOpensPaywall() throws Exception {
        start();
        click(ResourceIds.start);
        // The histories are set directly: one test result and three workout results.
        PrefsStore.setTestHistoryList(activity, ExerciseType.SQUATS, profile(), new ArrayList<>(Arrays.asList(80)));
        PrefsStore.setWorkoutHistoryList(activity, ExerciseType.SQUATS, profile(), new ArrayList<>(Arrays.asList(30, 40, 45)));
        headerTab(2).performClick();
        View graph = (View) field(find(ProgressChartView.class), "graph");
        List<String> drawn = new ArrayList<>();
        float[] right = {0};
        // This canvas records each drawPath and drawPoint call in order, and keeps the largest
        // right edge of any path drawn.
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawPath(Path path, Paint paint) {
                drawn.add("line " + paint.getColor());
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                right[0] = Math.max(right[0], bounds.right);
            }

            @Override
            public void drawPoint(float x, float y, Paint paint) {
                drawn.add("point " + paint.getColor());
            }
        };
        graph.draw(canvas);
        // one test so far is a point in the accent colour, the three workouts a line
        assertEquals(Arrays.asList("point " + ExerciseType.SQUATS.getAccentColor(), "line " + UiFactory.buttonTextColor), drawn);
        // tests sit three x units apart, and the x axis, which ends at 0.9 of the width, reaches the tenth
        ArrayList<Integer> tests = new ArrayList<>();
        for (int i = 0; i < 10; i++)
            tests.add(80 + i);
        PrefsStore.setTestHistoryList(activity, ExerciseType.SQUATS, profile(), tests);
        graph.draw(canvas);
        assertTrue(right[0] > 0.5f * UiFactory.screenWidth && right[0] <= 0.9f * UiFactory.screenWidth);
        // Clicking the graph without a purchase opens the paywall.
        graph.performClick();
        assertTrue(dialog() instanceof PurchaseDialog);
    }

    @Test
    public void planPageListsLevelThresholdsAndMarksTheCurrentOne() throws Exception {
        start();
        tested(120);
        headerTab(1).performClick();
        PlanScreen plan = find(PlanScreen.class);
        assertTrue(plan.isShown());
        // After a test of 120, the current level's threshold of 100 is drawn in the accent colour
        // and the next goal of 125 in the button text colour. The list runs up to 500 and the
        // level 20 name.
        assertEquals(ExerciseType.SQUATS.getAccentColor(), text(plan, "100").getCurrentTextColor());
        assertEquals(UiFactory.buttonTextColor, text(plan, "125").getCurrentTextColor());
        assertNotNull(text(plan, "500"));
        assertNotNull(text(plan, activity.getString(ResourceIds.level_20)));
    }
    // the rules the training plan rests on

    private static void assertFirstSeries(ExerciseType type, int result, String expected) {
        // The profile gets the type's own goal, and the first series for the given result yields
        // its values and total. The total is not the sum of the values: for squats at 100 they add
        // up to 260, while the total is 180.
        ExerciseSeries s = type.getSetsFor(new ExerciseItem(1, "main", type.getGoalValue(), "", "", true), result).get(0);
        assertEquals(expected, s.getValues() + " " + s.getTotal());
    }

    @Test
    public void planAndLevelNumbersComeFromTheVariantClasses() {
        assertFirstSeries(ExerciseType.PULLUPS, 20, "[11, 9, 8, 7, 6] 90");
        assertFirstSeries(ExerciseType.PUSHUPS, 40, "[24, 20, 18, 16, 14] 120");
        assertFirstSeries(ExerciseType.DIPS, 30, "[19, 16, 15, 13, 12] 120");
        assertFirstSeries(ExerciseType.RUN, 1800, "[900, 720, 540, 540, 360] 330");
        assertFirstSeries(ExerciseType.SQUATS, 100, "[70, 60, 50, 40, 40] 180");
        ExerciseItem p = new ExerciseItem(1, "p", 100, "", "", true);
        // For a goal of 100, level 10 starts at 45 and level 20 at 100. Progress of 47 therefore
        // falls in level 10, and negative progress falls to level 1.
        assertEquals(45, FitnessLevel.getThreshold(FitnessLevel.LEVEL10, p));
        assertEquals(100, FitnessLevel.getThreshold(FitnessLevel.LEVEL20, p));
        assertEquals(FitnessLevel.LEVEL10, FitnessLevel.forProgress(p, 47));
        assertEquals(FitnessLevel.LEVEL1, FitnessLevel.forProgress(p, -3));
    }

    @Test
    public void weekAdvancesOnTestsBelowTargetExceptTheFirst() {
        start();
        click(ResourceIds.start);
        ExerciseItem p = profile();
        // The first test does not move the week, even though 100 is below the target.
        activity.completeTest(100);
        assertEquals(1, PrefsStore.getCurrentWeek(activity, ExerciseType.SQUATS, p));
        PrefsStore.setCurrentDay(activity, ExerciseType.SQUATS, p, 3);
        // With the current day set to 3, a result of 150, below the target of 500, moves to week 2
        // and back to day 1. A result of 500 leaves the week alone.
        activity.completeTest(150);
        assertEquals(2, PrefsStore.getCurrentWeek(activity, ExerciseType.SQUATS, p));
        assertEquals(1, PrefsStore.getCurrentDay(activity, ExerciseType.SQUATS, p));
        activity.completeTest(500);
        assertEquals(2, PrefsStore.getCurrentWeek(activity, ExerciseType.SQUATS, p));
    }

    @Test
    public void repeatingTheDoneLastDayKeepsDayThree() {
        start();
        tested(100);
        ExerciseItem p = profile();
        PrefsStore.setCurrentDay(activity, ExerciseType.SQUATS, p, 3);
        // Finishing day 3 keeps the current day at 3. Repeating it keeps 3 and clears its done
        // mark.
        activity.completeWorkout(10, 100);
        assertEquals(3, PrefsStore.getCurrentDay(activity, ExerciseType.SQUATS, p));
        activity.repeatWorkout();
        assertEquals(3, PrefsStore.getCurrentDay(activity, ExerciseType.SQUATS, p));
        assertFalse(PrefsStore.isWorkoutDayDone(activity, ExerciseType.SQUATS, p, 3));
    }

    private void create(String name, String value) {
        // Fills in the name and value in the create dialog and saves, without checking the
        // outcome.
        click(ResourceIds.create);
        Dialog d = dialog();
        edits(d).get(0).setText(name);
        edits(d).get(1).setText(value);
        clickIn(d, ResourceIds.saveLabel);
    }

    @Test
    public void profileStoreFormatMinimumAndMinutes() {
        BillingClient.recordPurchase("inapp", "squats_pro", System.currentTimeMillis());
        start();
        create("a", "10");
        create("b", "11");
        assertEquals("1000_a_10;1001_b_11;", PrefsStore.getStringPref(activity, "SQUATS_user_profiles", ""));
        assertEquals("b", ProfileStore.findProfile(activity, ExerciseType.SQUATS, 1001).getName());
        // Removing 1000 leaves 1001. saveProfile replaces an entry with an existing id in place
        // and appends an unknown id such as 1005.
        ProfileStore.removeProfile(activity, ExerciseType.SQUATS, ProfileStore.findProfile(activity, ExerciseType.SQUATS, 1000));
        ProfileStore.saveProfile(activity, ExerciseType.SQUATS, 1001, "c", 12);
        ProfileStore.saveProfile(activity, ExerciseType.SQUATS, 1005, "d", 13);
        assertEquals("1001_c_12;1005_d_13;", PrefsStore.getStringPref(activity, "SQUATS_user_profiles", ""));
        ProfileStore.addProfile(activity, ExerciseType.SQUATS, "e", 14);
        // addProfile takes the highest id plus one, 1006 here.
        assertEquals(1006, ProfileStore.findProfile(activity, ExerciseType.SQUATS, 1006).getId());
        // timed targets are typed in minutes and kept in seconds
        activity.selectExercise(ExerciseType.PLANK);
        // 3 × 60 = 180 is stored. The edit dialog turns it back into 3, so saving without changes
        // keeps 180.
        create("p", "3");
        assertEquals("1000_p_180;", PrefsStore.getStringPref(activity, "PLANK_user_profiles", ""));
        click(ResourceIds.edit);
        assertEquals("3", edits(dialog()).get(1).getText().toString());
        clickIn(dialog(), ResourceIds.saveLabel);
        assertEquals("1000_p_180;", PrefsStore.getStringPref(activity, "PLANK_user_profiles", ""));
    }
}
