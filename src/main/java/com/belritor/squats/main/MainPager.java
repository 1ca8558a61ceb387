/*
 * Seven-page ViewPager for the workout screen: the ScreenHost state screen sits at index 0,
 * followed by the plan, progress chart, leaderboard, reminders, sync and ads pages. All pages are
 * built once in the constructor and reused by PageAdapter. resetAll, pauseAll and stopAll send one
 * lifecycle step to several pages, and the event methods forward test and workout events to the
 * ScreenHost. Swiping is off while the ScreenHost is in the profile, test or workout state. A
 * touch listener turns short taps on the week screen into row highlights, and each selected page
 * is saved as the current tab.
 */
package com.belritor.squats.main;

import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import ads.AdsPage;
import app.dialogs.DialogHelper;
import app.leaderboard.dialogs.BoardListener;
import plan.PlanScreen;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.sync.SyncMenuView;
import app.ui.ScreenHost;
import app.ui2.UiFactory;
import chart.ProgressChartView;
import reminders.ReminderDaysView;

final class MainPager extends ViewPager {

    private final MainActivity activity;
    private final WorkoutScreenView mainScreen;
    private final ScreenHost stateManager;
    private final PlanScreen planPage;
    private final BoardListener leaderboardPage;
    private final ProgressChartView historyPage;
    private final ReminderDaysView remindersPage;
    private final SyncMenuView syncPage;
    private final AdsPage adsPage;

    /**
     * The button index is not read; the branch depends only on whether the ScreenHost is in the
     * test state when the dialog answers.
     */
    private void onDialogChoice(DialogInterface dialog, int which) {
        if (isTestState()) activity.cancelTest();
        else activity.cancelWorkout();
        dialog.cancel();
    }

    public void showChoiceDialog() {
        DialogHelper.showChoice(activity, -1, ResourceIds.titleRes, ResourceIds.confirmRes, ResourceIds.cancelRes, (dialog, which) -> onDialogChoice(dialog, which));
    }

    public boolean isProfileState() {
        return stateManager.getCurrentState() == ScreenHost.ScreenState.PROFILE;
    }

    public boolean isTestState() {
        return stateManager.getCurrentState() == ScreenHost.ScreenState.TEST;
    }

    public boolean isWorkoutState() {
        return stateManager.getCurrentState() == ScreenHost.ScreenState.WORKOUT;
    }

    /**
     * Moves to page 0 first, so the state screen is showing while the pages refresh.
     */
    public void resetAll() {
        MainPager.this.setCurrentItem(0);
        stateManager.refreshAll();
        planPage.reset();
        historyPage.updateColors();
        leaderboardPage.reset();
        remindersPage.updateHeader();
        syncPage.refreshTextColor();
        adsPage.reset();
    }

    public void pauseAll() {
        stateManager.showInitialScreen();
        planPage.pause();
        historyPage.redraw();
        leaderboardPage.pause();
        remindersPage.refreshDays();
    }

    public void stopAll() {
        stateManager.onProfileChanged();
        planPage.stop();
        historyPage.reloadData();
        leaderboardPage.stop();
        remindersPage.loadProfile();
    }

    /**
     * The tab is saved here, and again by onPageSelected when the page actually changes.
     */
    public void selectPage(int position) {
        PrefsStore.setSelectedTab(activity, position);
        setCurrentItem(position);
    }

    public void onTestCompleted() {
        stateManager.checkWeekComplete();
        planPage.pause();
        historyPage.redraw();
    }

    public void onTestCancelled() {
        stateManager.refreshState();
    }

    public void onTestStarted() {
        stateManager.startTest();
    }

    public void showWeek() {
        stateManager.showWeek();
        historyPage.redraw();
    }

    public void onWorkoutCancelled() {
        stateManager.advanceState();
    }

    public void onWorkoutStarted() {
        stateManager.startWorkout();
    }

    public void onTestResumed() {
        stateManager.retakeTest();
    }

    /**
     * Returns to page 0, where the ScreenHost lives, before resuming the workout on it.
     */
    public void onWorkoutRestored() {
        MainPager.this.setCurrentItem(0);
        stateManager.resumeWorkout();
    }

    public void setLocked(boolean locked) {
        stateManager.showProfile(locked);
    }

    public void onResumeState() {
        stateManager.refreshProfile();
    }

    /**
     * pagerHeight goes to the pages that size their content by height: the ScreenHost, the
     * progress chart and the reminders page.
     */
    public MainPager(MainActivity mainActivity, WorkoutScreenView workoutScreenView, int pagerHeight) {
        super(mainActivity);
        activity = mainActivity;
        mainScreen = workoutScreenView;
        stateManager = new ScreenHost(mainActivity, pagerHeight);
        planPage = new PlanScreen(mainActivity);
        leaderboardPage = new BoardListener(mainActivity);
        historyPage = new ProgressChartView(mainActivity, pagerHeight);
        remindersPage = new ReminderDaysView(mainActivity, pagerHeight);
        syncPage = new SyncMenuView(mainActivity);
        adsPage = new AdsPage(mainActivity);
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        setAdapter(new PageAdapter());
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The header icon and the saved tab follow each page change, whether it comes from
                // a swipe or from setCurrentItem.
                mainScreen.selectHeaderIcon(position);
                // Position 3 is leaderboardPage in PageAdapter, so these indexes must stay in step with
                // the adapter's order.
                if (position == 3) leaderboardPage.pause();
                PrefsStore.setSelectedTab(mainActivity, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setOnTouchListener(new View.OnTouchListener() {
            // -1 marks no tap in progress; moved is true while a touch that could still be a tap
            // is being tracked.
            private float startX = -1, startY = -1;
            private boolean moved;

            // Forwards a tap without significant movement on the week screen to the state manager.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (MainPager.this.getCurrentItem() == 0 && MainPager.this.stateManager.getCurrentState() == ScreenHost.ScreenState.WEEK) {
                    int action = event.getAction();
                    // A down event records where the touch began and starts tracking it as a
                    // possible tap.
                    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
                        startX = event.getX();
                        startY = event.getY();
                        moved = true;
                    }
                    // Moving more than 5% of the screen width from the start cancels the tap; with
                    // width 1080 the limit is 54 px, so a 60 px drag cancels it.
                    if (moved && action == MotionEvent.ACTION_MOVE && Math.sqrt(Math.pow(event.getX() - startX, 2) + Math.pow(event.getY() - startY, 2)) > 0.05 * UiFactory.screenWidth) {
                        moved = false;
                        startX = -1;
                        startY = -1;
                    }
                    // An up event while the touch is still tracked counts as a tap, and tracking
                    // is reset before the tap is handled.
                    if (moved && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP)) {
                        moved = false;
                        startX = -1;
                        startY = -1;
                        int[] xy = {0, 0};
                        MainPager.this.getLocationOnScreen(xy);
                        // Adds the pager's on-screen top, so highlightRowAt receives a
                        // screen-absolute Y.
                        MainPager.this.stateManager.highlightRowAt(event.getY() + xy[1]);
                    }
                }
                // Always false, so the pager's own touch handling and swiping still receive every
                // event.
                return false;
            }
        });
        setCurrentItem(0);
        requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and in onTouchEvent stops the pager from intercepting or swiping in
        // these states and leaves touches to the page's children.
        if (isProfileState() || isTestState() || isWorkoutState()) return false;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isProfileState() || isTestState() || isWorkoutState()) return false;
        return super.onTouchEvent(ev);
    }

    private class PageAdapter extends PagerAdapter {

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // Must match instantiateItem, which maps positions 0 to 5 one by one and every other
            // position to the ads page.
            return 7;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RelativeLayout page;
            if (position == 0) page = stateManager;
            else if (position == 1) page = planPage;
            else if (position == 2) page = historyPage;
            else if (position == 3) page = leaderboardPage;
            else if (position == 4) page = remindersPage;
            else if (position == 5) page = syncPage;
            else page = adsPage;
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((android.view.View) object);
        }
    }
}
