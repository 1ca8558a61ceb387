/*
 * Lays out a header, three workout-day rows and a total row, each a quarter of the height left
 * below the header, and keeps their text and icons in step with the day state held in PrefsStore.
 * Callers run applyProfile and then loadSession, which calls updateLayout to size and fill every
 * row. highlightRowAt maps a touch to a row through the dividers' screen positions. A row acts
 * only when unlocked, calling startWorkout or startTest on MainActivity. The inner rows read the
 * outer exerciseType and profile, and TotalRowView's constructor assigns the outer iconView and
 * valueView that applyProfile sets.
 */
package app.ui;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.exercise.ExerciseItem;
import app.exercise.ExerciseType;
import app.prefs.PrefsStore;
import app.res.AppDrawables;
import app.res.ResourceIds;
import app.ui2.FontType;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

/**
 * Results screen: three workout-day rows and a total row stacked under a header, with a divider on
 * the lower edge of each day row. Fields exerciseType and profile stay null until applyProfile and
 * loadSession run, and updateLayout and every row action read them.
 */
public class WorkoutResultsView extends RelativeLayout {

    private final MainActivity activity;
    private final TextView titleView;
    /**
     * Assigned by TotalRowView's constructor; applyProfile sets the exercise type's summary image
     * on it.
     */
    private ImageView iconView;
    /**
     * Also assigned by TotalRowView's constructor; applyProfile fills it with the exercise type's
     * detail text.
     */
    private TextView valueView;

    /**
     * Each day row is paired with a divider whose top sits on that row's lower part, and
     * highlightRowAt uses those divider positions as row bounds.
     */
    private final ExerciseRowView firstRow;
    private final RelativeLayout firstDivider;
    private final ExerciseRowView secondRow;
    private final RelativeLayout secondDivider;
    private final ExerciseRowView thirdRow;
    private final RelativeLayout thirdDivider;
    private final TotalRowView totalRow;

    /**
     * Label size in pixels. It is reused as the divider text size and to pull each divider up from
     * the next row boundary.
     */
    private final int labelTextSize;
    private final int rowHeight;

    private ExerciseType exerciseType;
    private ExerciseItem profile;

    public WorkoutResultsView(final MainActivity activity, final int availableHeight) {
        super(activity);
        this.activity = activity;

        setBackgroundColor(Color.TRANSPARENT);

        titleView = UiFactory.createHeaderView(activity, ResourceIds.headerTitle);
        addView(titleView);

        labelTextSize = UiFactory.scaleDp(14);
        // The four rows share the height left after the header and half a margin; for example,
        // 1000 available, a 200 header and a 40 margin give (1000 - 200 - 20) / 4 = 195.
        rowHeight = (int)((availableHeight - UiFactory.titleHeight - UiFactory.margin / 2) / 4.0);

        firstRow = new ExerciseRowView(activity, 1, rowHeight);
        // A generated id lets the next row and divider anchor BELOW this one.
        firstRow.setId(View.generateViewId());
        RelativeLayout.LayoutParams firstParams = new RelativeLayout.LayoutParams(UiFactory.screenWidth, rowHeight);
        firstParams.addRule(RelativeLayout.BELOW, titleView.getId());
        addView(firstRow, firstParams);

        // The divider hangs below the header, like the first row, so its top margin lands it
        // labelTextSize above that row's bottom edge.
        firstDivider = createDivider(titleView.getId());
        addView(firstDivider);

        secondRow = new ExerciseRowView(activity, 2, rowHeight);
        secondRow.setId(View.generateViewId());
        RelativeLayout.LayoutParams secondParams = new RelativeLayout.LayoutParams(UiFactory.screenWidth, rowHeight);
        secondParams.addRule(RelativeLayout.BELOW, firstRow.getId());
        addView(secondRow, secondParams);

        // Anchored below the first row, as the second row is, so this divider overlaps the lower
        // part of the second row and marks its bottom.
        secondDivider = createDivider(firstRow.getId());
        addView(secondDivider);

        thirdRow = new ExerciseRowView(activity, 3, rowHeight);
        thirdRow.setId(View.generateViewId());
        RelativeLayout.LayoutParams thirdParams = new RelativeLayout.LayoutParams(UiFactory.screenWidth, rowHeight);
        thirdParams.addRule(RelativeLayout.BELOW, secondRow.getId());
        addView(thirdRow, thirdParams);

        thirdDivider = createDivider(secondRow.getId());
        addView(thirdDivider);

        // The total row has no divider; highlightRowAt treats everything below the third divider
        // as the total row.
        totalRow = new TotalRowView(activity, rowHeight);
        totalRow.setId(View.generateViewId());
        RelativeLayout.LayoutParams totalParams = new RelativeLayout.LayoutParams(UiFactory.screenWidth, rowHeight);
        totalParams.addRule(RelativeLayout.BELOW, thirdRow.getId());
        addView(totalRow, totalParams);
    }

    private RelativeLayout createDivider(final int topRowId) {
        // Line thickness scales with density but never drops below 2 px; density 3 gives (int)4.5
        // = 4.
        int lineHeight = (int)Math.max(2, 1.5 * UiFactory.density);

        RelativeLayout divider = new RelativeLayout(activity);
        divider.setId(View.generateViewId());
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dividerParams.addRule(RelativeLayout.BELOW, topRowId);
        // Offsetting by a full row less the label size puts the divider near the bottom of the row
        // that shares its anchor.
        dividerParams.topMargin = rowHeight - labelTextSize;
        divider.setLayoutParams(dividerParams);

        TextView messageView = new TextView(activity);
        messageView.setId(View.generateViewId());
        messageView.setTextColor(UiFactory.buttonTextColor);
        messageView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
        messageView.setText(ResourceIds.separatorLabel);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        RelativeLayout.LayoutParams messageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        final int margin = UiFactory.margin;
        messageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Half-margin side gaps keep the lines off the text, and the bottom margin lifts the text
        // by half a label height.
        messageParams.setMargins(margin / 2, 0, margin / 2, labelTextSize / 2);
        divider.addView(messageView, messageParams);

        View leftLine = new ImageView(activity);
        leftLine.setId(View.generateViewId());
        // Semi-transparent white, alpha 80 of 255.
        leftLine.setBackgroundColor(Color.argb(80, 255, 255, 255));
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight);
        // Each line fills the width from its parent edge to the centred text, inset by a full
        // margin at the outer end.
        leftParams.addRule(RelativeLayout.START_OF, messageView.getId());
        leftParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftParams.setMarginStart(margin);
        divider.addView(leftLine, leftParams);

        View rightLine = new ImageView(activity);
        rightLine.setId(View.generateViewId());
        rightLine.setBackgroundColor(Color.argb(80, 255, 255, 255));
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight);
        rightParams.addRule(RelativeLayout.END_OF, messageView.getId());
        rightParams.setMarginEnd(margin);
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL);
        divider.addView(rightLine, rightParams);

        return divider;
    }

    /**
     * Turns a space-separated list of numbers into UiFactory.formatTime strings, three per line.
     * Entries are joined by three spaces, and only a newline follows the third. For example, "30
     * 45 60 90" gives the first three formatted values on one line and the fourth, plus three
     * trailing spaces, on the next. Null or empty input returns an empty string. A non-numeric
     * token, including the empty one that two adjacent spaces create, makes parseInt throw.
     */
    private String formatValues(final String values) {
        String text = "";
        if (values != null && !"".equals(values)) {
            String[] parts = values.split(" ");
            for (int i = 0; i < parts.length; i++) {
                text += UiFactory.formatTime(Integer.parseInt(parts[i]));
                if (i != 2) {
                    text += "   ";
                }
                if (i == 2) {
                    text += "\n";
                }
            }
        }
        return text;
    }

    // Selects the row lying under the given screen y coordinate.
    public void highlightRowAt(final float y) {
        // One array is reused for every lookup; only its y entry is read.
        int[] location = new int[] { 0, 0 };
        firstRow.getLocationOnScreen(location);
        final int row1Top = location[1];

        firstDivider.getLocationOnScreen(location);
        // Each divider's top stands in for the bottom of the row above it, so each row's band runs
        // from the previous divider to its own.
        final int row1Bottom = location[1];

        secondDivider.getLocationOnScreen(location);
        final int row2Bottom = location[1];

        thirdDivider.getLocationOnScreen(location);
        final int row3Bottom = location[1];

        // Bounds are strict, so a y exactly on a boundary selects nothing; the chosen row still
        // decides whether its day may start.
        if (y > row1Top && y < row1Bottom) {
            firstRow.select();
        }

        if (y > row1Bottom && y < row2Bottom) {
            secondRow.select();
        }

        if (y > row2Bottom && y < row3Bottom) {
            thirdRow.select();
        }

        // There is no lower bound, so any y below the third divider goes to the total row.
        if (y > row3Bottom) {
            totalRow.onSelected();
        }
    }

    /**
     * Reads the selected exercise type and restyles the header and total row. It must run before
     * loadSession, which looks up the profile for this exercise type.
     */
    public void applyProfile() {
        exerciseType = PrefsStore.getSelectedApp(activity);
        titleView.setTextColor(exerciseType.getAccentColor());
        // Both views belong to the total row, which this view's constructor creates, so they exist
        // by the time this runs.
        iconView.setImageResource(exerciseType.getSummaryRes());
        valueView.setText(exerciseType.getDetailRes());
    }

    /**
     * Requires applyProfile to have run first. updateLayout dereferences exerciseType.
     */
    public void loadSession() {
        profile = PrefsStore.getSelectedProfile(activity, exerciseType);
        updateLayout();
    }

    public void updateLayout() {
        // The count text starts from 40% of the row height and shrinks until a single X fits 15%
        // of the screen width, the width of the count column.
        int approximateTextSize = (int)(rowHeight * 0.4);
        final int textWidth = (int)(UiFactory.screenWidth * 0.15F);
        float txtSize = UiFactory.fitTextSize("X", approximateTextSize, textWidth, FontType.ROBOTO_LIGHT.getTypeface(activity));

        float detailTextSize;
        // Timed details may wrap to two lines, so they skip fitting and use 55% of the count size.
        if (exerciseType.isTimed()) {
            detailTextSize = txtSize * 0.55F;
        } else {
            final float detailTextWidth = UiFactory.screenWidth * 0.6F;
            String text = "";
            // Each day's text is the one updateSizes shows: the actual result once the day is
            // done, otherwise the planned work.
            if (PrefsStore.isWorkoutDayDone(activity, exerciseType, profile, 1)) {
                text = PrefsStore.getWorkoutDayActual(activity, exerciseType, profile, 1);
            } else {
                text = PrefsStore.getWorkoutDayWork(activity, exerciseType, profile, 1);
            }
            String text2 = "";
            if (PrefsStore.isWorkoutDayDone(activity, exerciseType, profile, 2)) {
                text2 = PrefsStore.getWorkoutDayActual(activity, exerciseType, profile, 2);
            } else {
                text2 = PrefsStore.getWorkoutDayWork(activity, exerciseType, profile, 2);
            }
            String text3 = "";
            if (PrefsStore.isWorkoutDayDone(activity, exerciseType, profile, 3)) {
                text3 = PrefsStore.getWorkoutDayActual(activity, exerciseType, profile, 3);
            } else {
                text3 = PrefsStore.getWorkoutDayWork(activity, exerciseType, profile, 3);
            }
            String longest = text;
            // Length ties go to the later day. The longest string sets one size for all three
            // rows, so they match.
            if (longest.length() <= text2.length()) {
                longest = text2;
            }
            if (longest.length() <= text3.length()) {
                longest = text3;
            }
            // Fitted to 60% of the screen width, starting from the same size as the count.
            detailTextSize = UiFactory.fitTextSize(longest, approximateTextSize, detailTextWidth, FontType.ROBOTO_LIGHT.getTypeface(activity));
        }

        // The sizes are computed once and shared, and each row also refreshes its own text and
        // icon.
        firstRow.updateSizes(txtSize, detailTextSize);
        secondRow.updateSizes(txtSize, detailTextSize);
        thirdRow.updateSizes(txtSize, detailTextSize);
        // The total row needs only its lock state refreshed.
        totalRow.updateIcon();
    }

    /**
     * One workout-day row: a day number over a caption at the start, the day's detail text with
     * its target label beneath it in the middle, and a status thumbnail at the end. Its rowIndex,
     * 1 to 3, selects which day's state it reads from PrefsStore.
     */
    private class ExerciseRowView extends RelativeLayout {

        private final int rowIndex;
        private final TextView countView;
        private final ImageView thumbView;
        private final TextView labelView;
        private final TextView detailView;

        public ExerciseRowView(final MainActivity activity, final int rowIndex, final int rowHeight) {
            super(activity);

            this.rowIndex = rowIndex;

            // These sizes are proportions of the row height; a 200 px row gives labelHeight 80,
            // thumbHeight 130, thumbWidth (int)62.4 = 62 and gap 20.
            int labelHeight = (int)(rowHeight * 0.4);
            int iconWidth = (int)(UiFactory.screenWidth * 0.15F);
            int thumbHeight = (int)(rowHeight * 0.65);
            int thumbWidth = (int)(thumbHeight * 0.48);
            int gap = (int)(rowHeight * 0.10);

            final String label = activity.getString(ResourceIds.exerciseLabel);
            int initialSize = (int)(rowHeight * 0.18);
            // The caption starts at 18% of the row height and shrinks to fit the 15% start column;
            // labelView reuses this size.
            int dynamicTextSize = (int)UiFactory.fitTextSize(label, initialSize, iconWidth, FontType.ROBOTO_LIGHT.getTypeface(activity));

            TextView textView = new TextView(activity);
            textView.setId(View.generateViewId());
            textView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
            textView.setTextColor(UiFactory.buttonTextColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dynamicTextSize);
            textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            textView.setText(ResourceIds.exerciseLabel);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(iconWidth, labelHeight);
            textParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            textParams.setMargins(0, 0, 0, 0);
            textParams.setMarginStart(UiFactory.margin);
            addView(textView, textParams);
            
            countView = new TextView(activity);
            countView.setId(View.generateViewId());
            countView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
            countView.setTextColor(UiFactory.buttonTextColor);
            countView.setGravity(Gravity.CENTER);
            countView.setAllCaps(true);
            countView.setText(String.valueOf(rowIndex));
            RelativeLayout.LayoutParams countParams = new RelativeLayout.LayoutParams(iconWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
            countParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            // The number fills the column above the caption; updateSizes sets its text size later.
            countParams.addRule(RelativeLayout.ABOVE, textView.getId());
            countParams.setMargins(0, gap, 0, 0);
            countParams.setMarginStart(UiFactory.margin);
            addView(countView, countParams);
            
            thumbView = new ImageView(activity);
            thumbView.setId(View.generateViewId());
            // updateSizes replaces this with the done, lock or active icon.
            thumbView.setImageResource(AppDrawables.activeIcon);
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbView.setAlpha(0.8F);
            RelativeLayout.LayoutParams thumbParams = new RelativeLayout.LayoutParams(thumbWidth, thumbHeight);
            thumbParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            thumbParams.addRule(RelativeLayout.CENTER_VERTICAL);
            thumbParams.setMargins(0, 0, 0, gap);
            thumbParams.setMarginEnd(UiFactory.margin / 2);
            addView(thumbView, thumbParams);
            
            labelView = new TextView(activity);
            labelView.setId(View.generateViewId());
            labelView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
            labelView.setTextColor(UiFactory.buttonTextColor);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dynamicTextSize);
            labelView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, labelHeight);
            labelParams.addRule(RelativeLayout.END_OF, textView.getId());
            labelParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            labelParams.setMargins(0, 0, 0, 0);
            labelParams.setMarginStart(UiFactory.margin / 2);
            addView(labelView, labelParams);
            
            detailView = new TextView(activity);
            detailView.setId(View.generateViewId());
            detailView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
            detailView.setTextColor(UiFactory.buttonTextColor);
            detailView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            RelativeLayout.LayoutParams valueParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            valueParams.addRule(RelativeLayout.END_OF, textView.getId());
            valueParams.addRule(RelativeLayout.START_OF, thumbView.getId());
            // The detail text spans between the caption and the thumbnail, above the target label,
            // and gets its size from updateSizes.
            valueParams.addRule(RelativeLayout.ABOVE, labelView.getId());
            valueParams.setMargins(0, gap, 0, 0);
            valueParams.setMarginStart(UiFactory.margin / 2);
            addView(detailView, valueParams);
        }

        // A day can only be started once the previous one is done.
        public void select() {
            // Nothing happens for a day already done or, from day 2 on, while the previous day is
            // undone; for example, day 3 starts only when day 2 is done and day 3 is not.
            if (PrefsStore.isWorkoutDayDone(activity, exerciseType, profile, rowIndex)
                    || (rowIndex != 1 && !PrefsStore.isWorkoutDayDone(activity, exerciseType, profile, rowIndex - 1))) {
                return;
            }
            activity.startWorkout(rowIndex);
        }

        /**
         * Refreshes text and icon from stored state, using the sizes computed once in
         * updateLayout. There are three states. A done day shows the actual result with the
         * exercise type's own icon. A locked day (previous day not done, which never applies to day 1)
         * shows the planned work with the lock. Otherwise the planned work shows with the active
         * icon. The lock test matches select(), so the icon agrees with what a tap does.
         */
        public void updateSizes(final float countTextSize, final float detailsTxtSize) {
            // The target label shows the day's rest value through formatTime, after the target
            // prefix.
            int rest = PrefsStore.getWorkoutDayRest(activity, exerciseType, profile, rowIndex);
            String restLabel = activity.getString(ResourceIds.targetPrefix) + " " + UiFactory.formatTime(rest);
            labelView.setText(restLabel);

            // Timed details come from formatValues in lines of three, so they may need two lines;
            // counts stay on one line.
            if (exerciseType.isTimed()) {
                detailView.setSingleLine(false);
                detailView.setMaxLines(2);
            } else {
                detailView.setSingleLine(true);
                detailView.setMaxLines(1);
            }

            String detailText = "";
            int iconRes = 0;
            if (PrefsStore.isWorkoutDayDone(activity, exerciseType, profile, rowIndex)) {
                detailText = PrefsStore.getWorkoutDayActual(activity, exerciseType, profile, rowIndex);
                if (exerciseType.isTimed()) {
                    detailText = formatValues(detailText);
                }
                iconRes = exerciseType.getDoneIconRes();
            } else if (rowIndex != 1 && !PrefsStore.isWorkoutDayDone(activity, exerciseType, profile, rowIndex - 1)) {
                detailText = PrefsStore.getWorkoutDayWork(activity, exerciseType, profile, rowIndex);
                if (exerciseType.isTimed()) {
                    detailText = formatValues(detailText);
                }
                iconRes = AppDrawables.lockIcon;
            } else {
                detailText = PrefsStore.getWorkoutDayWork(activity, exerciseType, profile, rowIndex);
                if (exerciseType.isTimed()) {
                    detailText = formatValues(detailText);
                }
                iconRes = AppDrawables.activeIcon;
            }
            detailView.setText(detailText);
            thumbView.setImageResource(iconRes);

            // Mirrors the thumbnail horizontally under a right-to-left locale.
            if (UiFactory.isCurrentLocaleRtl()) {
                thumbView.setScaleX(-1);
            }

            // Applies the sizes that updateLayout computed once for all three rows.
            countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, countTextSize);
            detailView.setTextSize(TypedValue.COMPLEX_UNIT_PX, detailsTxtSize);
        }
    }

    /**
     * The last row: a summary icon over the total caption, the type's detail text, and a thumbnail
     * showing whether the test is available. Its constructor fills the outer iconView and
     * valueView.
     */
    private class TotalRowView extends RelativeLayout {

        private final ImageView thumbView;

        public TotalRowView(final MainActivity activity, final int rowHeight) {
            super(activity);

            int labelHeight = (int)(rowHeight * 0.4);
            int iconWidth = (int)(UiFactory.screenWidth * 0.15F);
            int thumbHeight = (int)(rowHeight * 0.65);
            int thumbWidth = (int)(thumbHeight * 0.48);
            int gap = (int)(rowHeight * 0.10);

            final String label = activity.getString(ResourceIds.totalLabel);
            // Starts slightly smaller than the day rows' caption, at 17% of the row height;
            // valueView also uses this unfitted size.
            int initialSize = (int)(rowHeight * 0.17);
            int dynamicTextSize = (int)UiFactory.fitTextSize(label, initialSize, iconWidth, FontType.ROBOTO_LIGHT.getTypeface(activity));

            TextView textView = new TextView(activity);
            textView.setId(View.generateViewId());
            textView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
            textView.setTextColor(UiFactory.buttonTextColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dynamicTextSize);
            textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            textView.setText(ResourceIds.totalLabel);
            RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(iconWidth, labelHeight);
            textParams.setMargins(0, 0, 0, 0);
            textParams.setMarginStart(UiFactory.margin);
            textParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            textParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            addView(textView, textParams);

            // Assigns the outer field that applyProfile reads; no image is set until applyProfile
            // runs.
            iconView = new ImageView(activity);
            iconView.setId(View.generateViewId());
            iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
            iconParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
            iconParams.addRule(RelativeLayout.ABOVE, textView.getId());
            iconParams.setMargins(0, gap, 0, 0);
            iconParams.setMarginStart(UiFactory.margin);
            addView(iconView, iconParams);

            thumbView = new ImageView(activity);
            thumbView.setId(View.generateViewId());
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbView.setAlpha(0.8F);
            RelativeLayout.LayoutParams thumbParams = new RelativeLayout.LayoutParams(thumbWidth, thumbHeight);
            thumbParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            thumbParams.addRule(RelativeLayout.CENTER_VERTICAL);
            thumbParams.setMargins(0, 0, 0, gap);
            thumbParams.setMarginEnd(UiFactory.margin / 2);
            addView(thumbView, thumbParams);

            // Also the outer field; applyProfile sets its text from the exercise type.
            valueView = new TextView(activity);
            valueView.setId(View.generateViewId());
            valueView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
            valueView.setTextColor(UiFactory.buttonTextColor);
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, initialSize);
            valueView.setGravity(Gravity.START | Gravity.TOP);
            RelativeLayout.LayoutParams amountParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            amountParams.setMargins(0, (int)(gap * 1.2), 0, 0);
            amountParams.addRule(RelativeLayout.END_OF, iconView.getId());
            amountParams.addRule(RelativeLayout.START_OF, thumbView.getId());
            amountParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            amountParams.setMarginStart(UiFactory.margin / 2);
            amountParams.setMarginEnd(UiFactory.margin);
            addView(valueView, amountParams);
        }

        public void onSelected() {
            // The test starts only when all three days are done, and startTest receives false.
            if (PrefsStore.isWorkoutDayDone(activity, exerciseType, profile, 1)
                    && PrefsStore.isWorkoutDayDone(activity, exerciseType, profile, 2)
                    && PrefsStore.isWorkoutDayDone(activity, exerciseType, profile, 3)) {
                activity.startTest(false);
            }
        }

        public void updateIcon() {
            if (PrefsStore.isWorkoutDayDone(activity, exerciseType, profile, 1)
                    && PrefsStore.isWorkoutDayDone(activity, exerciseType, profile, 2)
                    && PrefsStore.isWorkoutDayDone(activity, exerciseType, profile, 3)) {
                // Shows the active icon when the test is available and the lock otherwise,
                // matching the check in onSelected.
                thumbView.setImageResource(AppDrawables.activeIcon);
            } else {
                thumbView.setImageResource(AppDrawables.lockIcon);
            }

            if (UiFactory.isCurrentLocaleRtl()) {
                thumbView.setScaleX(-1);
            }
        }
    }
}
