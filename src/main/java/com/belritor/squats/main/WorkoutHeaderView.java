/*
 * Builds a fixed header layout once and then switches it between three display modes. bindWorkout
 * reads the selected workout type and applies its art, icons and accent colour; reloadSession
 * reads the selected profile for that type and fills the week, day, level and progress texts from
 * stored prefs. showLoading, hideLoading, showMessagePanel and hideMessagePanel change only their
 * own layer and leave the current mode in place. A tap on a column first asks the parent screen
 * view whether page switching is allowed, then selects that page and its underline.
 */
package com.belritor.squats.main;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.exercise.ExerciseItem;
import app.exercise.ExerciseType;
import app.exercise.FitnessLevel;
import app.prefs.PrefsStore;
import app.res.AppDrawables;
import app.res.ResourceIds;
import app.ui2.FontType;
import app.ui2.UiFactory;

/**
 * Header shown above the workout pager: background art, title, week/day and level texts, a
 * progress bar, a strip of seven tappable columns, and a video overlay with loading and message
 * layers on top. showSummary, showContent and showVideo each set the visibility of every child,
 * so a new child has to be handled in all three.
 */
final class WorkoutHeaderView extends RelativeLayout
{
	/**
	 * Translucent white; background of the full-width progress track that the accent-coloured fill
	 * is drawn over.
	 */
	private static final int			HIGHLIGHT_COLOR	= Color.argb(50, 255, 255, 255);

	/**
	 * Mostly opaque dark grey behind the strip of seven columns.
	 */
	private static final int			OVERLAY_COLOR	= Color.argb(175, 35, 38, 40);

	// Header child widgets.
	private final android.widget.RelativeLayout	bottomPanel;

	private final android.widget.RelativeLayout	middlePanel;

	private final android.widget.RelativeLayout	highlightPanel;

	/**
	 * Accent-coloured bar whose width comes from setMinimumWidth in updateProgress.
	 */
	private final android.widget.RelativeLayout	progressFill;

	private final android.widget.TextView			percentText;

	private final android.widget.TextView			targetText;

	private final android.widget.TextView			titleText;

	private final android.widget.TextView			statsText;

	private final android.widget.TextView			levelText;

	/**
	 * Each list holds exactly seven entries, added by the constructor in column order. The loops
	 * in showContent, showSummary and showVideo index 0 to 6 directly.
	 */
	private final java.util.ArrayList<android.widget.RelativeLayout>	rowLayouts	= new java.util.ArrayList<android.widget.RelativeLayout>(
																							7);

	private final java.util.ArrayList<android.widget.ImageView>		underlines	= new java.util.ArrayList<android.widget.ImageView>(
																							7);

	/**
	 * Mirrored horizontally in right-to-left locales.
	 */
	private final android.widget.ImageView		backgroundImage;

	/**
	 * Images for the seven columns, set per workout type in bindWorkout.
	 */
	private final android.widget.ImageView			stepIcon0;

	private final android.widget.ImageView			stepIcon1;

	private final android.widget.ImageView			stepIcon2;

	private final android.widget.ImageView			stepIcon3;

	private final android.widget.ImageView			stepIcon4;

	private final android.widget.ImageView			stepIcon5;

	private final android.widget.ImageView			stepIcon6;

	/**
	 * Covers the whole header; only showVideo makes it visible, and showContent and showSummary
	 * release its video before hiding it.
	 */
	private final CachedVideoPlayer				overlayView;

	private final android.widget.ProgressBar		loadingSpinner;

	private final android.widget.RelativeLayout	messagePanel;

	// Runtime data.
	private ExerciseType					workoutType;

	/**
	 * Set by reloadSession from the profile stored for workoutType, which bindWorkout sets. The
	 * text updates and video loads read both fields, so bindWorkout and then reloadSession must
	 * run before refreshTexts, showVideo or showLoading.
	 */
	private ExerciseItem					session;

	private final MainActivity					activity;

	/**
	 * Parent screen view, asked on each column tap whether switching pages is allowed.
	 */
	private final WorkoutScreenView				controller;

	/**
	 * Factory for step icon row containers (each column in the bottom panel).
	 */
	private android.widget.RelativeLayout createRowLayout(final int rowIndex, final int columnWidth,
			final int panelHeight, final int previousRowId)
	{
		final android.widget.RelativeLayout row = new android.widget.RelativeLayout(this.activity);
		// Each row gets a generated id so the next row can be placed RIGHT_OF it.
		row.setId(android.view.View.generateViewId());

		final android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
				columnWidth,
				panelHeight);
		// First cell anchors to the parent left.
		if (rowIndex == 0)
		{
			// Five percent of screen width; seven columns of about 90%/7 then end near 95%. On a
			// 1080 px screen the margin is 54, each column 138, and the last column ends at 54 + 7
			// × 138 = 1020.
			params.leftMargin = (int) (UiFactory.screenWidth * 0.05D);
			params.addRule(android.widget.RelativeLayout.ALIGN_PARENT_LEFT);
		}
		else
		{
			// Subsequent cells sit to the right of the previous row.
			params.addRule(android.widget.RelativeLayout.RIGHT_OF, previousRowId);
		}
		row.setLayoutParams(params);
		// The listener keeps rowIndex, so a column's position in the strip is the page index it
		// selects.
		row.setOnClickListener(new ItemClickListener(rowIndex));
		return row;
	}

	private class ItemClickListener implements android.view.View.OnClickListener
	{
		private final int index;

		public ItemClickListener(final int position)
		{
			this.index = position;
		}

		@Override
		public void onClick(final android.view.View view)
		{
			// Taps do nothing while the pager shows page 0 in profile state, or while a test or
			// workout is running.
			if (WorkoutHeaderView.this.controller.isFirstPageActive())
			{
				return;
			}
			if (WorkoutHeaderView.this.controller.isBusy())
			{
				return;
			}
			// The pager switches first, then the tapped column's underline is shown.
			WorkoutHeaderView.this.controller.selectPage(this.index);
			selectIcon(this.index);
		}
	}

	public void selectIcon(int iconIndex)
	{
		// Shows only the underline at iconIndex and hides the rest; an index outside 0 to 6 hides
		// all of them.
		for (int i = 0; i < underlines.size(); i++)
		{
			ImageView icon = underlines.get(i);
			if (i == iconIndex)
			{
				icon.setVisibility(VISIBLE);
			}
			else
			{
				icon.setVisibility(GONE);
			}
		}
	}

	/**
	 * Factory for the underline shown at the bottom of the selected row.
	 */
	private android.widget.ImageView createUnderline(final int columnWidth, final int iconHeight)
	{
		final android.widget.ImageView icon = new android.widget.ImageView(this.activity);
		icon.setId(android.view.View.generateViewId());
		// Hidden at first; selectIcon or showContent makes it visible, and bindWorkout gives it
		// the accent colour.
		icon.setVisibility(android.view.View.GONE);

		final android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
				columnWidth,
				iconHeight);
		params.addRule(android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM);
		icon.setLayoutParams(params);
		return icon;
	}

	/**
	 * Factory for centered step icons inside each workout button.
	 */
	private android.widget.ImageView createCenteredImage(final int sizePx)
	{
		final android.widget.ImageView image = new android.widget.ImageView(this.activity);
		image.setId(android.view.View.generateViewId());
		// FIT_XY stretches the drawable to fill the square, whatever its aspect ratio.
		image.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);

		final android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
				sizePx,
				sizePx);
		params.addRule(android.widget.RelativeLayout.CENTER_IN_PARENT);
		image.setLayoutParams(params);
		return image;
	}

	/**
	 * Shows the info dialog.
	 */
	private void showInfoDialog(final android.view.View sourceView)
	{
		// A new dialog is built on each tap.
		new AboutDialog(this.activity).show();
	}

	/**
	 * Loads the video for the current workout and session.
	 */
	private void onMessagePanelClick(final android.view.View panel)
	{
		// Retries the video load with the current workout and session, the same call showVideo
		// makes.
		this.overlayView.loadVideo(this.workoutType, this.session);
	}

	/**
	 * Sets the fitness level label text for the current workout.
	 */
	private void setLevelText()
	{
		final int currentLevel = PrefsStore.getLevel(
				this.activity,
				this.workoutType,
				this.session);
		// The label has two lines: the levelTitle string, a space and the level number, then the
		// name FitnessLevel.fromLevel maps that number to.
		final java.lang.String levelPrefix = this.activity.getResources().getString(
				ResourceIds.levelTitle)
				+ " "
				+ currentLevel
				+ "\n";
		final FitnessLevel fitnessLevel = FitnessLevel
				.fromLevel(currentLevel);
		final java.lang.String levelLabel = levelPrefix
				+ this.activity.getResources().getString(fitnessLevel.getLabelRes());
		this.levelText.setText(levelLabel);
	}

	/**
	 * Updates the target and percent texts and the progress fill width.
	 */
	private void updateProgress()
	{
		// The session's progress value is the goal, and the last stored test result is measured
		// against it.
		final int milestoneTarget = this.session.getProgress();
		final int currentValue = PrefsStore.getLastTest(
				this.activity,
				this.workoutType,
				this.session);
		// Rounded percentage of the goal. Example: goal 200 and result 199 give 99.5, which rounds
		// to 100; result 250 gives 125.
		int progressPercent = (int) Math.round((currentValue * 1.0D) / milestoneTarget * 100.0D);
		// Capped at 100 so the fill never runs past the track; 250 of 200 shows 100.
		if (progressPercent > 100)
		{
			progressPercent = 100;
		}
		// 100 is shown only when the goal is reached: 199 of 200 rounds to 100 but is shown as 99.
		if (currentValue < milestoneTarget && progressPercent == 100)
		{
			progressPercent = 99;
		}

		final java.lang.String formattedTarget = java.lang.String.valueOf(milestoneTarget);
		// Timed workouts show the goal through UiFactory.formatTime; other workouts show the plain
		// number.
		final java.lang.String targetValueText = this.workoutType.isTimed()
				? UiFactory.formatTime(milestoneTarget)
				: formattedTarget;
		final java.lang.String targetLabel = this.activity.getResources().getString(
				ResourceIds.targetTitle)
				+ ": "
				+ targetValueText;
		this.targetText.setText(targetLabel);
		this.percentText.setText(progressPercent + " %");
		final int windowMinusSpace = (int) (UiFactory.screenWidth * 0.9D);
		// The fill takes the same share of the 90% track. On a 1080 px screen the track is 972 px,
		// and 99% gives 962 px after truncation.
		final int progressWidth = (int) (windowMinusSpace / 100.0F * progressPercent);
		// The fill's layout width is WRAP_CONTENT, so this minimum width is what sets its size.
		this.progressFill.setMinimumWidth(progressWidth);
	}

	/**
	 * Updates week/day summary text in the header.
	 */
	private void updateStats()
	{
		final java.lang.String weekPrefix = this.activity.getResources().getString(
				ResourceIds.weekTitle)
				+ ": ";
		final int currentWeek = PrefsStore.getCurrentWeek(
				this.activity,
				this.workoutType,
				this.session);
		final java.lang.String weekText = weekPrefix + currentWeek;

		final java.lang.String dayPrefix = this.activity.getResources().getString(
				ResourceIds.dayTitle)
				+ ": ";
		final int currentDay = PrefsStore.getCurrentDay(
				this.activity,
				this.workoutType,
				this.session);
		final java.lang.String dayText = dayPrefix + currentDay;

		// Two lines: the week label and number, then the day label and number, each read from
		// prefs for this type and session.
		this.statsText.setText(weekText + "\n" + dayText);
	}

	void hideMessagePanel()
	{
		this.messagePanel.setVisibility(android.view.View.GONE);
	}

	void hideLoading()
	{
		this.loadingSpinner.setVisibility(android.view.View.GONE);
	}

	public void bindWorkout()
	{
		// Reads the selected workout type from prefs; every later call uses this stored value
		// until bindWorkout runs again.
		this.workoutType = PrefsStore.getSelectedApp(this.activity);
		this.titleText.setText(this.workoutType.getAppTitleRes());
		this.backgroundImage.setImageResource(this.workoutType.getHeaderBackgroundRes());
		this.stepIcon0.setImageResource(this.workoutType.getWorkoutTabIconRes());
		this.stepIcon2.setImageResource(this.workoutType.getChartTabIconRes());
		this.stepIcon1.setImageResource(this.workoutType.getPlanTabIconRes());
		this.stepIcon3.setImageResource(this.workoutType.getLeaderboardTabIconRes());
		this.stepIcon4.setImageResource(this.workoutType.getRemindersTabIconRes());
		this.stepIcon5.setImageResource(this.workoutType.getSyncTabIconRes());
		this.stepIcon6.setImageResource(this.workoutType.getAdsTabIconRes());
		// One accent colour is applied to the title text, the progress fill and all seven
		// underlines.
		final int accentColor = this.workoutType.getAccentColor();
		this.titleText.setTextColor(accentColor);
		this.progressFill.setBackgroundColor(accentColor);
		for (final android.widget.ImageView underline : this.underlines)
		{
			underline.setBackgroundColor(accentColor);
		}
		// Ends in summary mode. The texts are filled only by refreshTexts, which reloadSession
		// calls.
		showSummary();
	}

	public void reloadSession()
	{
		// Depends on workoutType, so bindWorkout must have run first.
		this.session = PrefsStore.getSelectedProfile(this.activity, this.workoutType);
		refreshTexts();
		// Switches to content mode with column 0 underlined.
		showContent(0);
	}

	public void showContent(final int activeIconIndex)
	{
		// Stops any video before the overlay is hidden.
		this.overlayView.releaseVideo();
		this.backgroundImage.setVisibility(android.view.View.VISIBLE);
		this.titleText.setVisibility(android.view.View.VISIBLE);
		this.targetText.setVisibility(android.view.View.VISIBLE);
		this.percentText.setVisibility(android.view.View.VISIBLE);
		this.statsText.setVisibility(android.view.View.VISIBLE);
		this.levelText.setVisibility(android.view.View.VISIBLE);
		this.middlePanel.setVisibility(android.view.View.VISIBLE);
		this.progressFill.setVisibility(android.view.View.VISIBLE);
		this.highlightPanel.setVisibility(android.view.View.VISIBLE);
		this.bottomPanel.setVisibility(android.view.View.VISIBLE);
		// Makes every underline visible; selectIcon below then hides all but the active one, so it
		// must come after this loop.
		for (int i = 0; i < 7; i++)
		{
			this.rowLayouts.get(i).setVisibility(android.view.View.VISIBLE);
			this.underlines.get(i).setVisibility(android.view.View.VISIBLE);
		}
		this.overlayView.setVisibility(android.view.View.GONE);
		this.loadingSpinner.setVisibility(android.view.View.GONE);
		this.messagePanel.setVisibility(android.view.View.GONE);
		selectIcon(activeIconIndex);
		invalidate();
	}

	public void showSummary()
	{
		// Summary mode keeps only the art, the title and the bare column strip; no underline is
		// shown.
		this.overlayView.releaseVideo();
		this.backgroundImage.setVisibility(android.view.View.VISIBLE);
		this.titleText.setVisibility(android.view.View.VISIBLE);
		this.targetText.setVisibility(android.view.View.GONE);
		this.percentText.setVisibility(android.view.View.GONE);
		this.statsText.setVisibility(android.view.View.GONE);
		this.levelText.setVisibility(android.view.View.GONE);
		this.middlePanel.setVisibility(android.view.View.GONE);
		this.progressFill.setVisibility(android.view.View.GONE);
		this.highlightPanel.setVisibility(android.view.View.GONE);
		this.bottomPanel.setVisibility(android.view.View.VISIBLE);
		for (int i = 0; i < 7; i++)
		{
			this.rowLayouts.get(i).setVisibility(android.view.View.VISIBLE);
			this.underlines.get(i).setVisibility(android.view.View.GONE);
		}
		this.overlayView.setVisibility(android.view.View.GONE);
		this.loadingSpinner.setVisibility(android.view.View.GONE);
		this.messagePanel.setVisibility(android.view.View.GONE);
		invalidate();
	}

	/**
	 * Changes only the message layer; the mode set by the show methods is left as it is.
	 */
	void showMessagePanel()
	{
		this.messagePanel.setVisibility(android.view.View.VISIBLE);
	}

	void showLoading()
	{
		// Tints the spinner's indeterminate drawable with the accent colour through SRC_IN, so
		// workoutType must already be bound.
		this.loadingSpinner.getIndeterminateDrawable().setColorFilter(
				this.workoutType.getAccentColor(),
				android.graphics.PorterDuff.Mode.SRC_IN);
		this.loadingSpinner.setVisibility(android.view.View.VISIBLE);
	}

	public void showVideo()
	{
		// The RUN workout gets content mode with column 0 instead of the video overlay.
		if (ExerciseType.RUN == this.workoutType)
		{
			showContent(0);
			return;
		}
		this.backgroundImage.setVisibility(android.view.View.GONE);
		this.titleText.setVisibility(android.view.View.GONE);
		this.targetText.setVisibility(android.view.View.GONE);
		this.percentText.setVisibility(android.view.View.GONE);
		this.statsText.setVisibility(android.view.View.GONE);
		this.levelText.setVisibility(android.view.View.GONE);
		this.middlePanel.setVisibility(android.view.View.GONE);
		this.progressFill.setVisibility(android.view.View.GONE);
		this.highlightPanel.setVisibility(android.view.View.GONE);
		this.bottomPanel.setVisibility(android.view.View.GONE);
		for (int i = 0; i < 7; i++)
		{
			this.rowLayouts.get(i).setVisibility(android.view.View.GONE);
			this.underlines.get(i).setVisibility(android.view.View.GONE);
		}
		// Only the overlay is shown; the spinner and message start hidden and are toggled by
		// showLoading and showMessagePanel.
		this.overlayView.setVisibility(android.view.View.VISIBLE);
		this.loadingSpinner.setVisibility(android.view.View.GONE);
		this.messagePanel.setVisibility(android.view.View.GONE);
		invalidate();
		// The load starts after the layout has been switched to video mode.
		this.overlayView.loadVideo(this.workoutType, this.session);
	}

	public void refreshTexts()
	{
		// All three read workoutType and session, so both must be set.
		updateStats();
		setLevelText();
		updateProgress();
	}

	/**
	 * Builds header layout: background art, text rows, progress bar, row
	 * buttons, video overlay, loading indicator and message panel.
	 */
	public WorkoutHeaderView(final MainActivity activity, final WorkoutScreenView parent, final int headerHeight)
	{
		super(activity);
		this.activity = activity;
		this.controller = parent;

		// Sizes scale with headerHeight. Example at 600 px: strip 150, progress band 72, title
		// font 60, other fonts 42, bar height 9.
		final int headerBlockHeight = (int) (headerHeight * 0.25D);
		final int infoBlockHeight = (int) (headerHeight * 0.12D);
		final int titleFontSize = (int) (headerHeight * 0.1D);
		final int statsFontSize = (int) (headerHeight * 0.07D);
		final int progressBarHeight = (int) (infoBlockHeight * 0.125D);
		// Ninety percent of screen width, centred, leaving 5% at each side to match the text
		// margins.
		final int progressBarWidth = (int) (UiFactory.screenWidth * 0.9D);

		// Root header container.
		final android.widget.RelativeLayout.LayoutParams headerParams = new android.widget.RelativeLayout.LayoutParams(
				UiFactory.screenWidth,
				headerHeight);
		headerParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_TOP);
		setLayoutParams(headerParams);

		// Background image.
		this.backgroundImage = new android.widget.ImageView(activity);
		this.backgroundImage.setId(android.view.View.generateViewId());
		this.backgroundImage.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
		final boolean isRtl = UiFactory.isCurrentLocaleRtl();
		// Underline height is 5% of the strip height, 7 px for a 150 px strip.
		final int bottomIconHeight = (int) (headerBlockHeight * 0.05D);
		if (isRtl)
		{
			this.backgroundImage.setScaleX(-1.0F);
		}
		// Children are drawn in the order they are added: the art first, then the panels and
		// texts, then the video overlay, spinner and message panel on top.
		addView(this.backgroundImage, new android.widget.RelativeLayout.LayoutParams(UiFactory.screenWidth, headerHeight));

		// Bottom step-icon strip.
		this.bottomPanel = new android.widget.RelativeLayout(activity);
		this.bottomPanel.setId(android.view.View.generateViewId());
		this.bottomPanel.setBackgroundColor(OVERLAY_COLOR);
		final android.widget.RelativeLayout.LayoutParams bottomParams = new android.widget.RelativeLayout.LayoutParams(
				UiFactory.screenWidth,
				headerBlockHeight);
		bottomParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_BOTTOM);
		addView(this.bottomPanel, bottomParams);

		// Middle panel holding the progress bar.
		this.middlePanel = new android.widget.RelativeLayout(activity);
		this.middlePanel.setId(android.view.View.generateViewId());
		// This panel only positions the track and the fill.
		this.middlePanel.setBackgroundColor(android.graphics.Color.TRANSPARENT);
		final android.widget.RelativeLayout.LayoutParams middleParams = new android.widget.RelativeLayout.LayoutParams(
				UiFactory.screenWidth,
				infoBlockHeight);
		// Sits directly above the strip; the percent and target texts are placed above this panel
		// in turn.
		middleParams.addRule(android.widget.RelativeLayout.ABOVE, this.bottomPanel.getId());
		addView(this.middlePanel, middleParams);

		// Progress highlight strip and progress fill.
		this.highlightPanel = new android.widget.RelativeLayout(activity);
		this.highlightPanel.setId(android.view.View.generateViewId());
		this.highlightPanel.setBackgroundColor(HIGHLIGHT_COLOR);
		final android.widget.RelativeLayout.LayoutParams highlightParams = new android.widget.RelativeLayout.LayoutParams(
				progressBarWidth,
				progressBarHeight);
		// Centred, so the track runs from 5% to 95% of the screen width.
		highlightParams.addRule(android.widget.RelativeLayout.CENTER_IN_PARENT);
		this.middlePanel.addView(this.highlightPanel, highlightParams);

		this.progressFill = new android.widget.RelativeLayout(activity);
		this.progressFill.setId(android.view.View.generateViewId());
		final android.widget.RelativeLayout.LayoutParams progressParams = new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
				progressBarHeight);
		progressParams.addRule(android.widget.RelativeLayout.CENTER_VERTICAL);
		// The start margin matches the track's left edge, so the fill grows from where the track
		// starts.
		progressParams.setMarginStart((int) (UiFactory.screenWidth * 0.05D));
		progressParams.setMarginEnd((int) (UiFactory.screenWidth * 0.05D));
		this.middlePanel.addView(this.progressFill, progressParams);

		// Percentage text.
		this.percentText = new android.widget.TextView(activity);
		this.percentText.setId(android.view.View.generateViewId());
		// Text sizes are raw pixel fractions of header height, not scaled sp.
		this.percentText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, statsFontSize);
		this.percentText.setTypeface(FontType.ROBOTO_REGULAR.getTypeface(activity));
		this.percentText.setGravity(android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL);
		final int textColor = UiFactory.buttonTextColor;
		this.percentText.setTextColor(textColor);
		final android.widget.RelativeLayout.LayoutParams percentParams = new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		percentParams.addRule(android.widget.RelativeLayout.ABOVE, this.middlePanel.getId());
		percentParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_END);
		percentParams.setMarginEnd((int) (UiFactory.screenWidth * 0.05D));
		addView(this.percentText, percentParams);

		// Target text.
		this.targetText = new android.widget.TextView(activity);
		this.targetText.setId(android.view.View.generateViewId());
		this.targetText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, statsFontSize);
		this.targetText.setTypeface(FontType.ROBOTO_REGULAR.getTypeface(activity));
		this.targetText.setGravity(android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
		this.targetText.setTextColor(textColor);
		final android.widget.RelativeLayout.LayoutParams targetParams = new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		targetParams.addRule(android.widget.RelativeLayout.ABOVE, this.middlePanel.getId());
		targetParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_START);
		targetParams.setMarginStart((int) (UiFactory.screenWidth * 0.05D));
		addView(this.targetText, targetParams);

		// Workout title.
		this.titleText = new android.widget.TextView(activity);
		this.titleText.setId(android.view.View.generateViewId());
		this.titleText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, titleFontSize);
		this.titleText.setTypeface(FontType.ROBOTO_BOLD.getTypeface(activity));
		this.titleText.setGravity(android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
		final android.widget.RelativeLayout.LayoutParams titleParams = new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		titleParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_TOP);
		titleParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_START);
		titleParams.setMarginStart((int) (UiFactory.screenWidth * 0.05D));
		titleParams.topMargin = (int) (UiFactory.screenWidth * 0.05D);
		addView(this.titleText, titleParams);

		// Stats (week/day) text.
		this.statsText = new android.widget.TextView(activity);
		this.statsText.setId(android.view.View.generateViewId());
		this.statsText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, statsFontSize);
		this.statsText.setTypeface(FontType.ROBOTO_REGULAR.getTypeface(activity));
		this.statsText.setGravity(android.view.Gravity.START | android.view.Gravity.CENTER_VERTICAL);
		this.statsText.setTextColor(textColor);
		final android.widget.RelativeLayout.LayoutParams statsParams = new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
				android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
		// MATCH_PARENT height bounded BELOW the title and ABOVE the target text makes the stats
		// text fill that band, and its gravity centres the lines vertically.
		statsParams.addRule(android.widget.RelativeLayout.BELOW, this.titleText.getId());
		statsParams.addRule(android.widget.RelativeLayout.ABOVE, this.targetText.getId());
		statsParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_START);
		statsParams.setMarginStart((int) (UiFactory.screenWidth * 0.05D));
		addView(this.statsText, statsParams);

		// Level label.
		this.levelText = new android.widget.TextView(activity);
		this.levelText.setId(android.view.View.generateViewId());
		this.levelText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, statsFontSize);
		this.levelText.setTypeface(FontType.ROBOTO_REGULAR.getTypeface(activity));
		this.levelText.setGravity(android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL);
		this.levelText.setTextColor(textColor);
		final android.widget.RelativeLayout.LayoutParams levelParams = new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT,
				android.widget.RelativeLayout.LayoutParams.MATCH_PARENT);
		// Same band as statsText, aligned to the opposite edge.
		levelParams.addRule(android.widget.RelativeLayout.BELOW, this.titleText.getId());
		levelParams.addRule(android.widget.RelativeLayout.ABOVE, this.targetText.getId());
		levelParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_END);
		levelParams.setMarginEnd((int) (UiFactory.screenWidth * 0.05D));
		addView(this.levelText, levelParams);

		// Top-right info icon button.
		final android.widget.ImageView infoIcon = (new android.widget.ImageView(activity));
		infoIcon.setId(android.view.View.generateViewId());
		infoIcon.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
		infoIcon.setImageResource(AppDrawables.infoIcon);
		infoIcon.setAlpha(0.9F);
		if (UiFactory.isCurrentLocaleRtl())
		{
			infoIcon.setScaleX(-1.0F);
		}
		// Height is 11% of the header and width 1.76 times that; on a 600 px header this is 116 ×
		// 66 px.
		final int infoIconHeight = (int) (headerHeight * 0.11D);
		final int infoIconWidth = (int) (infoIconHeight * 1.76D);
		final android.widget.RelativeLayout.LayoutParams infoParams = new android.widget.RelativeLayout.LayoutParams(
				infoIconWidth,
				infoIconHeight);
		infoParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_TOP);
		infoParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_END);
		// The top margin equals the title font size in pixels.
		infoParams.topMargin = titleFontSize;
		addView(infoIcon, infoParams);
		// self lets the click lambdas and the video player refer to this header.
		WorkoutHeaderView self = this;
		infoIcon.setOnClickListener(view -> self.showInfoDialog(view));

		// Create bottom action row icons and their underlines.
		final int columnWidth = (int) ((UiFactory.screenWidth * 0.9F) / 7.0F);
		// Icons are squares at 55% of the strip height, 82 px for a 150 px strip.
		final int stepIconSize = (int) (headerBlockHeight * 0.55D);
		// Each row after the first is placed RIGHT_OF the previous row's id, so the rows must be
		// built in this order.
		final android.widget.RelativeLayout row0 = createRowLayout(0,
				columnWidth,
				headerBlockHeight,
				-1);
		this.stepIcon0 = createCenteredImage(stepIconSize);
		row0.addView(this.stepIcon0);
		final android.widget.ImageView iconUnderline0 = createUnderline(columnWidth, bottomIconHeight);
		row0.addView(iconUnderline0);

		final android.widget.RelativeLayout row1 = createRowLayout(1,
				columnWidth,
				headerBlockHeight,
				row0.getId());
		this.stepIcon1 = createCenteredImage(stepIconSize);
		row1.addView(this.stepIcon1);
		final android.widget.ImageView iconUnderline1 = createUnderline(columnWidth, bottomIconHeight);
		row1.addView(iconUnderline1);

		final android.widget.RelativeLayout row2 = createRowLayout(2,
				columnWidth,
				headerBlockHeight,
				row1.getId());
		this.stepIcon2 = createCenteredImage(stepIconSize);
		row2.addView(this.stepIcon2);
		final android.widget.ImageView iconUnderline2 = createUnderline(columnWidth, bottomIconHeight);
		row2.addView(iconUnderline2);

		final android.widget.RelativeLayout row3 = createRowLayout(3,
				columnWidth,
				headerBlockHeight,
				row2.getId());
		this.stepIcon3 = createCenteredImage(stepIconSize);
		row3.addView(this.stepIcon3);
		final android.widget.ImageView iconUnderline3 = createUnderline(columnWidth, bottomIconHeight);
		row3.addView(iconUnderline3);

		final android.widget.RelativeLayout row4 = createRowLayout(4,
				columnWidth,
				headerBlockHeight,
				row3.getId());
		this.stepIcon4 = createCenteredImage(stepIconSize);
		row4.addView(this.stepIcon4);
		final android.widget.ImageView iconUnderline4 = createUnderline(columnWidth, bottomIconHeight);
		row4.addView(iconUnderline4);

		final android.widget.RelativeLayout row5 = createRowLayout(5,
				columnWidth,
				headerBlockHeight,
				row4.getId());
		this.stepIcon5 = createCenteredImage(stepIconSize);
		row5.addView(this.stepIcon5);
		final android.widget.ImageView iconUnderline5 = createUnderline(columnWidth, bottomIconHeight);
		row5.addView(iconUnderline5);

		final android.widget.RelativeLayout row6 = createRowLayout(6,
				columnWidth,
				headerBlockHeight,
				row5.getId());
		this.stepIcon6 = createCenteredImage(stepIconSize);
		row6.addView(this.stepIcon6);
		final android.widget.ImageView iconUnderline6 = createUnderline(columnWidth, bottomIconHeight);
		row6.addView(iconUnderline6);

		// Rows and underlines are stored in column order, the same index used by selectIcon, the
		// show loops and the click listeners.
		this.bottomPanel.addView(row0);
		this.bottomPanel.addView(row1);
		this.bottomPanel.addView(row2);
		this.bottomPanel.addView(row3);
		this.bottomPanel.addView(row4);
		this.bottomPanel.addView(row5);
		this.bottomPanel.addView(row6);
		this.rowLayouts.add(row0);
		this.rowLayouts.add(row1);
		this.rowLayouts.add(row2);
		this.rowLayouts.add(row3);
		this.rowLayouts.add(row4);
		this.rowLayouts.add(row5);
		this.rowLayouts.add(row6);
		this.underlines.add(iconUnderline0);
		this.underlines.add(iconUnderline1);
		this.underlines.add(iconUnderline2);
		this.underlines.add(iconUnderline3);
		this.underlines.add(iconUnderline4);
		this.underlines.add(iconUnderline5);
		this.underlines.add(iconUnderline6);

		// Video overlay covering the whole header.
		this.overlayView = new CachedVideoPlayer(activity, self);
		this.overlayView.setId(android.view.View.generateViewId());
		this.overlayView.setBackgroundColor(android.graphics.Color.BLACK);
		this.overlayView.setVisibility(android.view.View.GONE);
		addView(this.overlayView, new android.widget.RelativeLayout.LayoutParams(UiFactory.screenWidth,
				headerHeight));

		// Loading indicator.
		this.loadingSpinner = new android.widget.ProgressBar(activity,
				null,
				android.R.attr.progressBarStyleLarge);
		this.loadingSpinner.setId(android.view.View.generateViewId());
		this.loadingSpinner.setIndeterminate(true);
		this.loadingSpinner.setVisibility(android.view.View.GONE);
		final float density = activity.getResources().getDisplayMetrics().density;
		// 50 dp converted to pixels, for example 100 px at density 2.
		final int defaultSizePx = (int) (50.0F * density);
		final android.widget.RelativeLayout.LayoutParams spinnerParams = new android.widget.RelativeLayout.LayoutParams(
				defaultSizePx,
				defaultSizePx);
		spinnerParams.addRule(android.widget.RelativeLayout.CENTER_IN_PARENT);
		addView(this.loadingSpinner, spinnerParams);

		// Message panel with a logo and text; clicking it loads the video again.
		this.messagePanel = new android.widget.RelativeLayout(activity);
		this.messagePanel.setId(android.view.View.generateViewId());
		this.messagePanel.setBackgroundColor(android.graphics.Color.BLACK);
		this.messagePanel.setVisibility(android.view.View.GONE);
		// Added last, so when visible it covers the overlay and the spinner.
		addView(this.messagePanel, new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
				android.widget.RelativeLayout.LayoutParams.MATCH_PARENT));
		// On a 600 px header the logo is 117 × 90 px and sits 150 px from the top; the text starts
		// 300 px from the top.
		final int logoHeight = (int) (headerHeight * 0.15D);
		final int logoWidth = (int) (logoHeight * 1.3D);
		final android.widget.ImageView messageLogo = (new android.widget.ImageView(activity));
		messageLogo.setId(android.view.View.generateViewId());
		messageLogo.setImageResource(AppDrawables.messageLogo);
		messageLogo.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
		final android.widget.RelativeLayout.LayoutParams logoParams = new android.widget.RelativeLayout.LayoutParams(
				logoWidth,
				logoHeight);
		logoParams.addRule(android.widget.RelativeLayout.CENTER_HORIZONTAL);
		logoParams.topMargin = headerBlockHeight;
		this.messagePanel.addView(messageLogo, logoParams);

		final android.widget.TextView messageText = new android.widget.TextView(activity);
		messageText.setId(android.view.View.generateViewId());
		messageText.setTextColor(android.graphics.Color.WHITE);
		messageText.setTypeface(FontType.ROBOTO_BOLD.getTypeface(activity));
		messageText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, statsFontSize);
		messageText.setGravity(android.view.Gravity.CENTER);
		messageText.setText(ResourceIds.messagePanelText);
		final android.widget.RelativeLayout.LayoutParams messageParams = new android.widget.RelativeLayout.LayoutParams(
				android.widget.RelativeLayout.LayoutParams.MATCH_PARENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);
		messageParams.addRule(android.widget.RelativeLayout.CENTER_HORIZONTAL);
		messageParams.topMargin = (int) (headerHeight * 0.5D);
		this.messagePanel.addView(messageText, messageParams);

		this.messagePanel.setOnClickListener(view -> self.onMessagePanelClick(view));
	}
}
