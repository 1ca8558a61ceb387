/*
 * Builds a chart panel: a header title on top, a legend row pinned to the bottom and a
 * custom-drawn line chart between them that plots two integer histories of the selected profile.
 * The inner GraphView creates every Paint in its constructor and draws in onDraw, reading the
 * outer exerciseType and profile fields. updateColors sets exerciseType and applies its accent
 * color; reloadData then loads the profile for that type and invalidates the graph. onDraw draws
 * nothing until both fields are set, and tapping the graph opens a PurchaseDialog.
 */
package chart;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.ResourceIds;

import com.belritor.squats.main.MainActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.prefs.PrefsStore;
import app.ui2.FontType;
import app.ui2.UiFactory;

import app.exercise.ExerciseType;
import app.exercise.ExerciseItem;
import billing.PurchaseDialog;

/**
 * The view only offers a constructor taking MainActivity and a height, not the framework's
 * inflation constructors, so that lint check is suppressed.
 */
@SuppressLint("ViewConstructor")
public class ProgressChartView extends RelativeLayout {

    private final MainActivity activity;
    private final TextView titleView;
    private ExerciseItem profile;
    private ExerciseType exerciseType;
    private final ImageView markerView;
    private final GraphView graph;
    /**
     * The Paint fields are assigned inside GraphView's constructor, so they stay null until the
     * graph is created near the end of the outer constructor.
     */
    private Paint gridPaint;
    private Paint axisPaint;
    private Paint pathPaint;
    private Paint secondPathPaint;
    private Paint labelPaint;

    /**
     * h is the whole panel height; the graph gets what remains after the title, legend and bottom
     * margin, e.g. 1000 - 150 - 100 - 30 = 720 px.
     */
    public ProgressChartView(MainActivity context, int h) {
        super(context);

        this.activity = context;

        setBackgroundColor(UiFactory.surfaceColor);

        titleView = UiFactory.createHeaderView(context, ResourceIds.progressChartTitle);

        addView(titleView);

        // Legend markers are short bars, 8% of screen width wide and 2 dp tall.
        int markerWidth = (int) (UiFactory.screenWidth * .08);
        int legendHeight = UiFactory.scaleDp(35);
        int markerHeight = Math.round(2 * UiFactory.density);
        int legendTextSize = UiFactory.scaleDp(21);
        int graphHeight = h - UiFactory.titleHeight - legendHeight - UiFactory.margin;

        // The legend is centered at the bottom, and its children chain left to right through
        // END_OF rules: first marker, first label, markerView, second label.
        RelativeLayout legendContainer = new RelativeLayout(context);
        legendContainer.setId(View.generateViewId());

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, legendHeight);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.setMargins(0, 0, 0, UiFactory.margin);
        addView(legendContainer, lp);

        // This marker uses buttonTextColor, the same color as secondPathPaint, so it keys the
        // secondary history line that onDraw draws.
        ImageView firstMarker = new ImageView(context);
        firstMarker.setId(View.generateViewId());
        firstMarker.setBackgroundColor(UiFactory.buttonTextColor);

        RelativeLayout.LayoutParams markerLp = new RelativeLayout.LayoutParams(markerWidth, markerHeight);
        markerLp.addRule(RelativeLayout.CENTER_VERTICAL);
        markerLp.setMargins(UiFactory.margin, 0, UiFactory.margin, 0);
        legendContainer.addView(firstMarker, markerLp);

        TextView firstLabel = new TextView(context);
        firstLabel.setId(View.generateViewId());
        firstLabel.setTextColor(UiFactory.buttonTextColor);
        firstLabel.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
        firstLabel.setGravity(Gravity.CENTER_VERTICAL);
        firstLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, legendTextSize);
        firstLabel.setText(ResourceIds.secondaryHistoryLabel);

        LayoutParams firstLabelLp = new LayoutParams(LayoutParams.WRAP_CONTENT, legendHeight);
        firstLabelLp.addRule(END_OF, firstMarker.getId());
        firstLabelLp.setMargins(0, 0, 0, 0);
        firstLabelLp.setMarginEnd(UiFactory.margin * 2);
        legendContainer.addView(firstLabel, firstLabelLp);

        // Kept as a field because updateColors recolors it with the accent color, the same color
        // pathPaint uses for the primary history line.
        markerView = new ImageView(context);
        markerView.setId(View.generateViewId());

        LayoutParams secondMarkerParams = new LayoutParams(markerWidth, markerHeight);
        secondMarkerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        secondMarkerParams.addRule(END_OF, firstLabel.getId());
        secondMarkerParams.setMargins(0, 0, 0, 0);
        secondMarkerParams.setMarginEnd(UiFactory.margin);
        legendContainer.addView(markerView, secondMarkerParams);

        TextView secondLabel = new TextView(context);
        secondLabel.setId(View.generateViewId());
        secondLabel.setTextColor(UiFactory.buttonTextColor);
        secondLabel.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
        secondLabel.setGravity(Gravity.CENTER_VERTICAL);
        secondLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, legendTextSize);
        secondLabel.setText(ResourceIds.primaryHistoryLabel);

        LayoutParams secondLabelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, legendHeight);
        secondLabelParams.addRule(END_OF, markerView.getId());
        secondLabelParams.setMargins(0, 0, 0, 0);
        secondLabelParams.setMarginEnd(UiFactory.margin);
        legendContainer.addView(secondLabel, secondLabelParams);

        // The graph spans the full screen width and sits directly below the title, leaving the
        // legend below it.
        graph = new GraphView(graphHeight);
        graph.setId(View.generateViewId());

        LayoutParams graphParams = new LayoutParams(UiFactory.screenWidth, graphHeight);
        graphParams.addRule(RelativeLayout.BELOW, titleView.getId());
        addView(graph, graphParams);

        graph.setOnClickListener(v -> openDialog(context, v));

    }

    private static void openDialog(MainActivity activity, View v) {
        PurchaseDialog dialog = new PurchaseDialog(activity);
        dialog.show();
    }

    /**
     * Must run before reloadData, which passes exerciseType on, and before onDraw, which draws
     * nothing while exerciseType is null.
     */
    public void updateColors() {
        // exerciseType must be set here before reloadData, which uses it to pick the profile, and
        // pathPaint must already exist, which the constructor guarantees.
        exerciseType = PrefsStore.getSelectedApp(activity);

        int accentColor = exerciseType.getAccentColor();
        titleView.setTextColor(accentColor);
        pathPaint.setColor(accentColor);
        markerView.setBackgroundColor(accentColor);
    }

    /**
     * The profile lookup depends on exerciseType, so updateColors has to run first; a stale or
     * null type yields a stale or null profile.
     */
    public void reloadData() {
        profile = PrefsStore.getSelectedProfile(activity, exerciseType);

        redraw();
    }

    /**
     * invalidate only schedules a pass; onDraw runs later on the UI thread with whatever fields
     * are set then.
     */
    public void redraw() {
        graph.invalidate();
    }

    private class GraphView extends View {

        /**
         * Vertical layout is computed from this height, while horizontal layout uses the screen
         * width rather than the view's measured width.
         */
        private final int chartHeight;

        public GraphView(int h) {
            super(activity);
            chartHeight = h;

            // Clears the flag that would let the framework skip onDraw for this view.
            setWillNotDraw(false);

            // These assignments fill the outer view's Paint fields; the strokes are 1 dp for grid
            // and axes and 2 dp for both data lines, rounded to whole pixels.
            gridPaint = new Paint();
            gridPaint.setColor(Color.rgb(80, 80, 80));
            gridPaint.setAntiAlias(true);
            gridPaint.setStyle(Paint.Style.STROKE);
            gridPaint.setStrokeWidth(Math.round(1 * activity.getResources().getDisplayMetrics().density));

            axisPaint = new Paint();
            axisPaint.setColor(Color.rgb(125, 125, 125));
            axisPaint.setAntiAlias(true);
            axisPaint.setStyle(Paint.Style.STROKE);
            axisPaint.setStrokeWidth(Math.round(1 * activity.getResources().getDisplayMetrics().density));

            labelPaint = new Paint();
            labelPaint.setColor(UiFactory.buttonTextColor);
            labelPaint.setAntiAlias(true);
            labelPaint.setStyle(Paint.Style.FILL);
            labelPaint.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));

            pathPaint = new Paint();
            pathPaint.setAntiAlias(true);
            pathPaint.setStyle(Paint.Style.STROKE);
            pathPaint.setStrokeJoin(Paint.Join.BEVEL);
            int bigStroke = Math.round(2 * activity.getResources().getDisplayMetrics().density);
            pathPaint.setStrokeWidth(bigStroke);

            secondPathPaint = new Paint();
            secondPathPaint.setColor(UiFactory.buttonTextColor);
            secondPathPaint.setAntiAlias(true);
            secondPathPaint.setStyle(Paint.Style.STROKE);
            secondPathPaint.setStrokeJoin(Paint.Join.BEVEL);
            secondPathPaint.setStrokeWidth(bigStroke);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            // Both fields are filled only through updateColors and reloadData, so the chart stays
            // blank until those have run.
            if (exerciseType == null)
                return;

            if (profile == null)
                return;

            // Any exception abandons the rest of the pass silently, so lines already drawn stay
            // and later ones are missing.
            try {
                int labelTextSize = UiFactory.scaleDp(18);
                int graphMargin = (int) (labelTextSize * 2.5);

                // The profile's progress value, as a time when the exercise is timed, is only
                // measured here; its size sets the room left of and above and below the axes.
                String progressLabelText = exerciseType.isTimed() ? UiFactory.formatTime(profile.getProgress()) : "" + profile.getProgress();
                float fittedTextSize = UiFactory.fitTextSize(progressLabelText, labelTextSize, graphMargin, FontType.ROBOTO_LIGHT.getTypeface(activity));

                labelPaint.setTextSize(fittedTextSize);

                int progressLabelTextWidth = UiFactory.measureTextWidth(activity, progressLabelText, fittedTextSize, labelTextSize, FontType.ROBOTO_LIGHT.getTypeface(activity));
                int progressLabelTextHeight = UiFactory.measureTextHeight(activity, progressLabelText, fittedTextSize, graphMargin, FontType.ROBOTO_LIGHT.getTypeface(activity));

                // Example with a 1080 px screen and a 100 px wide progress label: axisXStart =
                // 32.4 + 130 = 162.4 and axisXEnd = 972. Canvas y grows downward, so axisYEnd is
                // the baseline.
                float axisXStart = 0.03f * UiFactory.screenWidth + 1.3f * progressLabelTextWidth;
                float axisXEnd = 0.90f * UiFactory.screenWidth;
                float axisYEnd = 0.97f * chartHeight - 1.3f * progressLabelTextHeight;
                float axisYStart = 0.03f * chartHeight + 1.3f * progressLabelTextHeight;

                canvas.drawLine(axisXStart, axisYEnd, axisXEnd, axisYEnd, axisPaint);
                canvas.drawLine(axisXStart, axisYStart, axisXStart, axisYEnd, axisPaint);

                // The four grid steps cover only 85% of each axis, leaving headroom; an axis 600
                // px long gives a step of (600 - 90) / 4 = 127.5 px.
                float stepY = ((axisYEnd - axisYStart) - 0.15f * (axisYEnd - axisYStart)) / 4;
                float stepX = ((axisXEnd - axisXStart) - 0.15f * (axisXEnd - axisXStart)) / 4;

                float labelPosY = axisYEnd;

                // Four horizontal grid lines step up from the baseline, and the next loop draws
                // four vertical ones stepping right from the y axis.
                for (int i = 0; i < 4; ++i) {
                    labelPosY -= stepY;
                    canvas.drawLine(axisXStart, labelPosY, axisXEnd, labelPosY, gridPaint);
                }

                float labelPosX = axisXStart;

                for (int i = 0; i < 4; ++i) {
                    labelPosX += stepX;
                    canvas.drawLine(labelPosX, axisYStart, labelPosX, axisYEnd, gridPaint);
                }

                ArrayList<Integer> primaryHistory = PrefsStore.getTestHistoryList(activity, exerciseType, profile);
                ArrayList<Integer> secondaryHistory = PrefsStore.getWorkoutHistoryList(activity, exerciseType, profile);

                // The axis reaches the last primary point, which sits at x unit 3 * (size - 1).
                int sizeX = Math.max(primaryHistory.size() > 1 ? 3 * (primaryHistory.size() - 1) : primaryHistory.size(), secondaryHistory.size());
                // Empty lists count as a highest value of 0. The next line takes the larger of the
                // two, or one list's highest value when the other is empty, or 0 when both are.
                int highestPrimaryY = primaryHistory.isEmpty() ? 0 : Collections.max(primaryHistory);
                int highestSecondaryY = secondaryHistory.isEmpty() ? 0 : Collections.max(secondaryHistory);
                int sizeY = primaryHistory.isEmpty() || secondaryHistory.isEmpty() ? (secondaryHistory.isEmpty() && !primaryHistory.isEmpty() ? highestPrimaryY : (!secondaryHistory.isEmpty() && primaryHistory.isEmpty() ? highestSecondaryY : 0)) : Math.max(highestPrimaryY, highestSecondaryY);

                // Finds the smallest step of at least 5 whose four labels reach sizeY; for sizeY
                // 37 the step becomes 10, giving labels 10, 20, 30, 40.
                int multiplierYStep = 5;
                while (multiplierYStep * 4 < sizeY)
                    multiplierYStep += 1;

                // Same search for x with a minimum of 1; sizeX 10 gives step 3, so labels 3, 6, 9,
                // 12.
                int multiplierXStep = 1;
                while (multiplierXStep * 4 < sizeX)
                    multiplierXStep += 1;

                int labelYValue = 0;
                labelPosY = axisYEnd;

                // Each y label is right-aligned 0.3 of the progress label width left of the axis
                // and centered on its grid line by offsetting half of ascent plus descent.
                for (int i = 1; i <= 4; ++i) {
                    labelYValue += multiplierYStep;

                    String labelYText = exerciseType.isTimed() ? UiFactory.formatTime(labelYValue) : String.valueOf(labelYValue);

                    labelPosY -= stepY;
                    canvas.drawText(labelYText, axisXStart - (int) (0.3 * progressLabelTextWidth) - labelPaint.measureText(labelYText), labelPosY - (labelPaint.ascent() + labelPaint.descent()) / 2, labelPaint);
                }

                // X labels sit below the baseline by one text height plus 30% of the progress
                // label height, each centered under its vertical grid line.
                labelPosY = axisYEnd + labelPaint.getTextSize() + 0.3f * progressLabelTextHeight;
                labelPosX = axisXStart;

                int labelXValue = 0;

                for (int i = 1; i <= 4; ++i) {
                    labelXValue += multiplierXStep;
                    labelPosX += stepX;
                    canvas.drawText(String.valueOf(labelXValue), labelPosX - labelPaint.measureText(String.valueOf(labelXValue)) / 2, labelPosY, labelPaint);
                }

                if (multiplierXStep == 0 || multiplierYStep == 0)
                    return;

                // One segment per unit over the four labelled steps of each axis
                float segmentSizeX = (axisXEnd - axisXStart - 0.15f * (axisXEnd - axisXStart)) / (multiplierXStep * 4);
                // These are pixels per data unit: 510 px over labels reaching 40 gives 12.75 px,
                // so a value of 37 plots 471.75 px above the baseline.
                float segmentSizeY = (axisYEnd - axisYStart - 0.15f * (axisYEnd - axisYStart)) / (multiplierYStep * 4);

                // A lone value cannot form a path, so it is drawn as a single point at x unit 1.
                if (primaryHistory.size() == 1)
                    canvas.drawPoint(axisXStart + segmentSizeX, axisYEnd - primaryHistory.get(0) * segmentSizeY, pathPaint);
                else {
                    Path positionPath = new Path();

                    for (int i = 1; i <= primaryHistory.size(); ++i) {
                        float y = axisYEnd - primaryHistory.get(i - 1) * segmentSizeY;
                        float x = 0;

                        // Primary points sit at x units 1, 3, then every third unit: i = 4 gives 3
                        // + 2 * 3 = 9, the 3 * (size - 1) that sizeX reserves.
                        if (i == 1)
                            x = axisXStart + 1 * segmentSizeX;
                        else if (i == 2)
                            x = axisXStart + 3 * segmentSizeX;
                        else if (i >= 3)
                            x = axisXStart + (3 + (i - 2) * 3) * segmentSizeX;

                        // The first point starts the path and each later one extends it; an empty
                        // list leaves the path empty, so drawPath draws nothing.
                        if (i == 1)
                            positionPath.moveTo(x, y);
                        else
                            positionPath.lineTo(x, y);
                    }

                    canvas.drawPath(positionPath, pathPaint);
                }

                // Secondary points sit at x unit i, one unit apart, so this line moves three times
                // as fast across the axis as the primary one.
                if (secondaryHistory.size() == 1)
                    canvas.drawPoint(axisXStart + segmentSizeX, axisYEnd - segmentSizeY * secondaryHistory.get(0), secondPathPaint);
                else {
                    Path secondPositionPath = new Path();

                    for (int i = 1; i <= secondaryHistory.size(); ++i) {
                        float x = axisXStart + i * segmentSizeX;
                        float y = axisYEnd - secondaryHistory.get(i - 1) * segmentSizeY;

                        if (i == 1)
                            secondPositionPath.moveTo(x, y);
                        else
                            secondPositionPath.lineTo(x, y);
                    }

                    canvas.drawPath(secondPositionPath, secondPathPaint);
                }

            } catch (Exception ignored) {
            }
        }


    }

}
