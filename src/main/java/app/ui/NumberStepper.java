/*
 * Shows a value between a minus control on the start edge and a plus control on the end edge, with
 * the value label between them. Both controls step by one and wrap within 0..maxValue; tapping the
 * label opens a NumberInputDialog given this stepper. maxValue comes from the selected profile in
 * resize, so it is zero until resize runs. Every setValue writes the value to PrefsStore as well
 * as to the label.
 */
package app.ui;

import static app.ui2.UiFactory.buttonTextColor;
import static app.ui2.UiFactory.hugeUnit;
import static app.ui2.UiFactory.screenWidth;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.prefs.PrefsStore;
import app.ui2.FontType;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

import app.exercise.ExerciseItem;
import app.exercise.ExerciseType;

public class NumberStepper extends RelativeLayout {

    private final MainActivity activity;

    private int rowHeight;
    /**
     * Lower bound of the range used by minus.
     */
    private final int minValue = 0;
    /**
     * Upper bound for both controls, set by resize from the profile's progress; before the first
     * resize it is zero, and plus then always gives zero.
     */
    private int maxValue;

    private final TextView plusButton;
    private final TextView minusButton;
    private final TextView valueLabel;

    private final LayoutParams plusParams;
    private final LayoutParams minusParams;
    private final LayoutParams valueParams;

    public NumberStepper(MainActivity activity, int rowHeight) {
        super(activity);
        this.activity = activity;
        this.rowHeight = rowHeight;

        // With a 1080 px screen width the label cell is 583 px and the gap 27 px; each control is
        // 248 - 27 = 221 px wide.
        int cellWidth = (int) (screenWidth * 0.54);
        int gap = (int) (screenWidth * 0.025);

        plusButton = new TextView(activity);
        plusButton.setId(View.generateViewId());
        plusButton.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        plusButton.setTextColor(buttonTextColor);
        plusButton.setText("+");
        plusButton.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
        plusParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.23) - gap, this.rowHeight);
        plusParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        addView(plusButton, plusParams);
        plusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps around to zero past the maximum
                int current = Integer.parseInt(valueLabel.getText().toString());
                if (current < maxValue) {
                    ++current;
                } else {
                    current = 0;
                }
                setValue(current);
            }
        });

        minusButton = new TextView(activity);
        minusButton.setId(View.generateViewId());
        minusButton.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        minusButton.setTextColor(buttonTextColor);
        minusButton.setText("\u2212");
        minusButton.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
        minusParams = new RelativeLayout.LayoutParams((int) (screenWidth * 0.23) - gap, this.rowHeight);
        minusParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        addView(minusButton, minusParams);
        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Wraps around to the maximum below zero
                int current = Integer.parseInt(valueLabel.getText().toString());
                if (current > minValue) {
                    --current;
                } else {
                    current = maxValue;
                }
                setValue(current);
            }
        });

        valueLabel = new TextView(activity);
        valueLabel.setId(View.generateViewId());
        valueLabel.setGravity(Gravity.CENTER);
        valueLabel.setSingleLine();
        valueLabel.setTextColor(buttonTextColor);
        valueLabel.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
        valueParams = new RelativeLayout.LayoutParams(cellWidth + 2 * gap, this.rowHeight);
        valueParams.addRule(RelativeLayout.END_OF, minusButton.getId());
        // Anchored between the two controls with a gap on each side.
        valueParams.addRule(RelativeLayout.START_OF, plusButton.getId());
        valueParams.setMargins(gap, 0, gap, 0);
        addView(valueLabel, valueParams);
        valueLabel.setOnClickListener(this::openEditor);
    }

    private void openEditor(View view) {
        new NumberInputDialog(activity, this).show();
    }

    /**
     * Reads the selected type and profile itself to refresh maxValue, then applies the new height
     * to all three cells. Control fonts are the smaller of half of hugeUnit and half the height;
     * the label font is capped by hugeUnit and 80% of the height, then fitted so maxValue's digits
     * fit 53% of the screen width. Height 400 and hugeUnit 300 give 150 and at most 300.
     */
    public void resize(int newHeight) {
        ExerciseType exerciseType = PrefsStore.getSelectedApp(activity);
        ExerciseItem profile = PrefsStore.getSelectedProfile(activity, exerciseType);
        maxValue = profile.getProgress();
        rowHeight = newHeight;
        int buttonFont = (int) Math.min(hugeUnit * 0.5, newHeight * 0.5);
        int labelFont = (int) Math.min(hugeUnit, rowHeight * 0.8);
        float fittedSize = UiFactory.fitTextSize(String.valueOf(maxValue), labelFont,
                screenWidth * 0.53f, FontType.ROBOTO_LIGHT.getTypeface(activity));
        plusParams.height = newHeight;
        plusButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonFont);
        minusParams.height = newHeight;
        minusButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonFont);
        valueParams.height = newHeight;
        valueLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, fittedSize);
        invalidate();
    }

    /**
     * While a test is started the value goes to the test slot, otherwise to the workout slot that
     * advanceSet reads.
     */
    public void setValue(int value) {
        if (PrefsStore.isTestStarted(activity)) {
            PrefsStore.setTestValue(activity, value);
        } else {
            PrefsStore.setWorkoutValue(activity, value);
        }
        valueLabel.setText(String.valueOf(value));
    }
}
