/*
 * Stacks the workout header above the main pager and relays events between them. Each event method
 * first sets the header mode (summary, content or video), refreshing texts where needed, then
 * forwards the same event to the pager. The header calls back into isBusy, isFirstPageActive and
 * selectPage when a column is tapped. loadWorkout must run before reloadWorkoutSession, and that
 * before the test and workout start methods, since each reads state the one before it stores.
 */
package com.belritor.squats.main;

import android.view.View;
import android.widget.RelativeLayout;

import app.exercise.ExerciseItem;
import app.exercise.ExerciseType;
import app.prefs.PrefsStore;
import app.ui2.UiFactory;

final class WorkoutScreenView extends RelativeLayout
{
	private final MainActivity activity;

	private final WorkoutHeaderView header;

	/**
	 * Package-private and assigned in the constructor; every event method forwards to it.
	 */
	MainPager pager;

	/**
	 * Set only in reloadWorkoutSession. onTestStarted, onWorkoutStarted and onTestResumed
	 * dereference it, so that method must have run first.
	 */
	private ExerciseItem session;

	/**
	 * Set by loadWorkout and used by reloadWorkoutSession to look up the profile.
	 */
	private ExerciseType workoutType;

	public boolean isBusy()
	{
		// True while a test or a workout is running; the header ignores column taps then.
		return this.pager.isTestState() || this.pager.isWorkoutState();
	}

	/**
	 * Returns true when root pager currently shows page 0 while
	 * profile state is active.
	 */
	public boolean isFirstPageActive()
	{
		return this.pager.getCurrentItem() == 0 && this.pager.isProfileState();
	}

	public void loadWorkout()
	{
		this.workoutType = PrefsStore.getSelectedApp(this.activity);
		// The header reads the selected workout type from prefs itself, so both hold the same
		// value.
		this.header.bindWorkout();
		this.pager.resetAll();
	}

	public void refreshHeaderTexts()
	{
		this.header.refreshTexts();
		this.pager.pauseAll();
	}

	public void resetView()
	{
		resetAll(true);
	}

	public void selectHeaderIcon(int pageIndex)
	{
		this.header.selectIcon(pageIndex);
	}

	public void reloadWorkoutSession()
	{
		// Read separately from the header's own copy, which reloadSession fetches the same way.
		this.session = PrefsStore.getSelectedProfile(this.activity, this.workoutType);
		this.header.reloadSession();
		this.pager.stopAll();
	}

	public void selectPage(int pageIndex)
	{
		this.pager.selectPage(pageIndex);
	}

	public void onTestCompleted()
	{
		// Content mode with column 0 is set, then the header texts are reread from prefs.
		this.header.showContent(0);
		this.header.refreshTexts();
		this.pager.onTestCompleted();
	}

	public void onTestCancelled()
	{
		this.header.showContent(0);
		this.pager.onTestCancelled();
	}

	/**
	 * Refreshes the header for premium sessions, then restarts the pager state.
	 */
	public void onTestStarted()
	{
		if (this.session.isPremium())
		{
			this.header.showVideo();
		}
		this.pager.onTestStarted();
	}

	public void showWeek()
	{
		this.header.showContent(0);
		this.header.refreshTexts();
		this.pager.showWeek();
	}

	public void onWorkoutCancelled()
	{
		this.header.showContent(0);
		this.pager.onWorkoutCancelled();
	}

	public void onWorkoutStarted()
	{
		if (this.session.isPremium())
		{
			this.header.showVideo();
		}
		this.pager.onWorkoutStarted();
	}

	public void onTestResumed()
	{
		if (this.session.isPremium())
		{
			this.header.showVideo();
		}
		this.pager.onTestResumed();
	}

	public void onWorkoutRestored()
	{
		// Unlike onTestStarted, onWorkoutStarted and onTestResumed, this refreshes the header for
		// every session, premium or not.
		this.header.showVideo();
		this.pager.onWorkoutRestored();
	}

	public void resetAll(boolean locked)
	{
		// Summary mode hides every underline; the pager is then locked or unlocked and returned to
		// page 0.
		this.header.showSummary();
		this.pager.setLocked(locked);
		this.pager.selectPage(0);
	}

	public void onResume()
	{
		this.pager.onResumeState();
	}

	public WorkoutScreenView(final MainActivity activity)
	{
		super(activity);
		this.activity = activity;
		setBackgroundColor(UiFactory.surfaceColor);

		// Header height is the 16:9 height of the screen width, capped at 33% of the screen
		// height. On 1080 × 1920 that is 607.5 against 633.6, so 607 px, leaving 1313 px for the
		// pager.
		int toolbarHeight = (int) Math.min(UiFactory.screenWidth / 16.0f * 9.0f,
				UiFactory.screenHeight * 0.33D);
		int pagerHeight = (UiFactory.screenHeight - toolbarHeight);

		this.header = new WorkoutHeaderView(activity, this, toolbarHeight);
		this.header.setId(View.generateViewId());
		addView(this.header);

		this.pager = new MainPager(activity, this, pagerHeight);
		this.pager.setId(View.generateViewId());
		// The pager fills the space under the header.
		android.widget.RelativeLayout.LayoutParams viewPagerParams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// BELOW needs the header's id, which is why it was set before the header was added.
		viewPagerParams.addRule(RelativeLayout.BELOW, this.header.getId());
		addView(this.pager, viewPagerParams);
	}
}
