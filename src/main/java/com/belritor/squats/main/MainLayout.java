/*
 * Root view of the main screen: a two-page ViewPager holds the content page with the exercise grid
 * at index 0 and the workout screen at index 1. An ads overlay is stacked on top and hidden at
 * start. The pager ignores all touch input, so pages change only through setCurrentItem, as in
 * goToWorkout. Most public methods forward events to the WorkoutScreenView or its inner pager. On
 * Android 15 and later, a window-insets listener keeps the layout clear of the system bars.
 */
package com.belritor.squats.main;

import android.graphics.Color;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.analytics.Analytics;
import dialog.AdsOverlay;
import app.prefs.PrefsStore;
import app.exercise.ExerciseType;
import app.ui2.UiFactory;

final class MainLayout extends RelativeLayout {

    private final MainActivity activity;
    private final ContentLayout contentLayout;
    private final WorkoutScreenView mainScreen;
    private final ViewPager pager;
    private final AdsOverlay overlay;

    /**
     * Returns the two prebuilt views instead of creating new ones, so destroyItem only detaches a
     * page and a later instantiateItem re-adds the same instance with its state.
     */
    private final PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public boolean isViewFromObject(android.view.View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RelativeLayout page;
            if (position == 0) page = contentLayout;
            else page = mainScreen;
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((android.view.View) object);
        }
    };

    private boolean shouldShowAds() {
        return false;
    }

    public void showChoiceDialog() {
        mainScreen.pager.showChoiceDialog();
    }

    public void closeProfile() {
        mainScreen.resetAll(false);
    }

    /**
     * The workout is loaded and the screen reset before the page switch, so page 1 is already
     * current when it appears.
     */
    public void goToWorkout() {
        mainScreen.loadWorkout();
        mainScreen.resetAll(false);
        pager.setCurrentItem(1);
    }

    public void resetMain() {
        mainScreen.refreshHeaderTexts();
    }

    public void handleStart() {
        // Clears the saved profile for the currently selected exercise by storing null, then
        // resets the workout view.
        ExerciseType exerciseType = PrefsStore.getSelectedApp(activity);
        PrefsStore.setSelectedProfile(activity, exerciseType, null);
        mainScreen.resetView();
    }

    public void checkAdsOverlay() {
        mainScreen.reloadWorkoutSession();
        if (shouldShowAds()) {
            PrefsStore.putLong(activity, "ATHLETICS_ADS", System.currentTimeMillis());
            Analytics.logEvent(activity, "ATHLETICS_SHOW");
            overlay.setVisibility(View.VISIBLE);
        }
    }

    public void onTestCompleted() {
        mainScreen.onTestCompleted();
    }

    public void onTestCancelled() {
        mainScreen.onTestCancelled();
    }

    public void onTestStarted() {
        mainScreen.onTestStarted();
    }

    public void showWeek() {
        mainScreen.showWeek();
    }

    public void onWorkoutCancelled() {
        mainScreen.onWorkoutCancelled();
    }

    public void onWorkoutStarted() {
        mainScreen.onWorkoutStarted();
    }

    public void onTestResumed() {
        mainScreen.onTestResumed();
    }

    public void onWorkoutRestored() {
        mainScreen.onWorkoutRestored();
    }

    public void setPage(int index) {
        mainScreen.pager.setCurrentItem(index);
    }

    public void refreshContent() {
        mainScreen.onResume();
    }

    public MainLayout(MainActivity mainActivity) {
        super(mainActivity);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            setOnApplyWindowInsetsListener(new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    // Assumes this layout sits in a FrameLayout; any other parent's layout params
                    // would fail this cast.
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
                    int top = insets.getInsets(WindowInsets.Type.systemBars()).top;
                    lp.topMargin = top;
                    int bottom = insets.getInsets(WindowInsets.Type.navigationBars()).bottom;
                    lp.bottomMargin = bottom;
                    // The sum is saved only when it is non-zero and has changed; for example, top
                    // 80 and bottom 48 store 128, while 0 leaves the old value.
                    int bars = top + bottom;
                    int old = PrefsStore.getInt2(mainActivity, "API35_BARS_HEIGHT", 0);
                    if (bars > 0 && old != bars) PrefsStore.putInt(mainActivity, "API35_BARS_HEIGHT", bars);
                    return insets;
                }
            });
        }

        activity = mainActivity;
        setBackgroundColor(UiFactory.surfaceColor);
        // Both pages are created before the adapter is set, because the adapter's instantiateItem
        // reads these fields.
        contentLayout = new ContentLayout(mainActivity);
        mainScreen = new WorkoutScreenView(mainActivity);
        pager = new ViewPager(mainActivity) {
            // Returning false from both touch hooks turns off swiping, so the user cannot drag
            // between the two pages.
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return false;
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return false;
            }
        };
        pager.setBackgroundColor(Color.TRANSPARENT);
        pager.setAdapter(pagerAdapter);
        pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        pager.setHorizontalScrollBarEnabled(false);
        pagerAdapter.notifyDataSetChanged();

        LayoutParams pagerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(pager, pagerParams);
        pager.setCurrentItem(0);

        overlay = new AdsOverlay(mainActivity);
        overlay.setId(View.generateViewId());
        overlay.setVisibility(View.GONE);
        // Added after the pager with the same full-size params, so when made visible it covers the
        // pager.
        addView(overlay, pagerParams);
    }
}
