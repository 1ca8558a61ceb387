/*
 * Builds a vertically chained settings panel with a header, a mode detail line, a number stepper
 * and a tappable pick label. A hint and a 0–100 sensitivity seek bar follow, shown only in JUMPS
 * mode. The constructor sizes every piece from the given height. refresh() reads the selected mode
 * from PrefsStore and shows or hides the jumps-only views, then updateLayout() resizes the stepper
 * for that mode, so refresh() must run first. The stepper is also published through
 * MainActivity.repsCounter.
 */
package app.ui;

import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.exercise.ExerciseType;

import app.jumps.JumpCounterService;

import app.prefs.PrefsStore;

import app.res.ResourceIds;

import app.ui2.FontType;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

public class ControlLayout extends RelativeLayout {

    private final MainActivity activity;
    private final TextView titleView;
    private final TextView valueView;
    private final NumberStepper stepper;
    private final RelativeLayout.LayoutParams stepperParams;
    private final SeekBar seekBar;
    private final TextView hintView;
    /**
     * Stepper height for modes other than JUMPS; expandedHeight is the JUMPS height.
     */
    private final int fullHeight;
    private final int expandedHeight;
    private ExerciseType mode;

    public ControlLayout(final MainActivity activity, final int height) {
        super(activity);

        final int valueMargin;
        final int pickHeight;
        final int textSize;
        final int hintHeight;
        final int hintSize;
        final int seekHeight;
        int stepperHeight;
        final int extendedHeight;
        final TextView pickView;

        this.activity = activity;
        titleView = UiFactory.createHeaderView(activity, ResourceIds.CONTROL_TITLE);
        addView(titleView);

        // Reserves two and a half label text sizes for the detail line under the title; the pick
        // and hint heights use 1.2 times their text size as line height.
        valueMargin = (int) (UiFactory.labelTextSize * 2.5);
        pickHeight = (int) (UiFactory.scaleDp(34) * 1.2);
        textSize = UiFactory.scaleDp(34);
        hintHeight = (int) (UiFactory.scaleDp(18) * 1.2);
        hintSize = UiFactory.scaleDp(18);
        seekHeight = (int) (UiFactory.density * 50f);

        // Space left for the stepper after the title, detail line, pick label and three and a half
        // margins.
        stepperHeight = height - UiFactory.titleHeight - valueMargin - pickHeight
                - (int) (UiFactory.margin * 3.5);
        // Caps that space by 65% of the screen width and 45% of the height. Example: height 1000,
        // titleHeight 100, valueMargin 100, pickHeight 60 and margin 20 give 670; on a 720 px
        // screen the caps are 468 and 450, so fullHeight is 450.
        stepperHeight = (int) Math.min(Math.min(UiFactory.screenWidth * 0.65, height * 0.45), stepperHeight);
        fullHeight = stepperHeight;

        // This also subtracts the hint and seek bar, so expandedHeight is never more than
        // fullHeight. In JUMPS mode the stepper shrinks to make room for them.
        extendedHeight = height - UiFactory.titleHeight - valueMargin - pickHeight - hintHeight
                - seekHeight - UiFactory.margin * 3;
        // Continuing the example with hintHeight 32 and seekHeight 100, extendedHeight is 548,
        // above 450, so the stepper keeps 450 in JUMPS mode; it shrinks only when the height
        // cannot fit the hint and seek bar as well.
        expandedHeight = Math.min(stepperHeight, extendedHeight);

        valueView = new TextView(activity);
        valueView.setId(View.generateViewId());
        valueView.setTextColor(UiFactory.buttonTextColor);
        valueView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
        valueView.setGravity(Gravity.CENTER);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiFactory.labelTextSize);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, titleView.getId());
        params.setMargins(UiFactory.margin, UiFactory.margin / 2, UiFactory.margin, 0);
        addView(valueView, params);

        // Built at fullHeight; updateLayout later resizes it to match the mode.
        stepper = new NumberStepper(activity, fullHeight);
        stepper.setId(View.generateViewId());
        stepperParams = new LayoutParams(LayoutParams.MATCH_PARENT, fullHeight);
        stepperParams.addRule(RelativeLayout.BELOW, valueView.getId());
        stepperParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(stepper, stepperParams);
        // The activity reaches this stepper through this static field; building another
        // ControlLayout replaces the reference.
        MainActivity.repsCounter = stepper;

        pickView = new TextView(activity);
        pickView.setId(View.generateViewId());
        pickView.setGravity(Gravity.CENTER);
        pickView.setTextColor(UiFactory.buttonTextColor);
        pickView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        pickView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
        pickView.setText(ResourceIds.PICK_LABEL);
        // Finishes the test with the value stored in PrefsStore, not with a value read from the
        // stepper widget.
        pickView.setOnClickListener(view -> onPickClicked(activity, view));
        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, stepper.getId());
        params.topMargin = UiFactory.margin / 2;
        addView(pickView, params);

        hintView = new TextView(activity);
        hintView.setId(View.generateViewId());
        hintView.setTextColor(UiFactory.buttonTextColor);
        hintView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
        hintView.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintSize);
        hintView.setText(ResourceIds.HINT_TEXT);
        params = new LayoutParams(LayoutParams.MATCH_PARENT, hintHeight);
        params.addRule(RelativeLayout.BELOW, pickView.getId());
        params.setMargins(UiFactory.margin, UiFactory.margin, UiFactory.margin, 0);
        addView(hintView, params);

        seekBar = new SeekBar(activity);
        seekBar.setId(View.generateViewId());
        seekBar.setMax(100);
        final int seekColor = ExerciseType.JUMPS.getAccentColor();
        seekBar.getProgressDrawable().setColorFilter(seekColor, PorterDuff.Mode.SRC_IN);
        seekBar.getThumb().setColorFilter(seekColor, PorterDuff.Mode.SRC_IN);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(final SeekBar seekBar, int value, final boolean fromUser) {
                // A sensitivity of 0 is never stored or sent: both the preference and
                // JumpCounterService get 1, though the bar itself can still show 0. fromUser is
                // ignored, so programmatic changes such as the setProgress in refresh() land here
                // too.
                if (value == 0) {
                    value = 1;
                }
                PrefsStore.setJumpsSensitivity(activity, value);
                JumpCounterService.setSensitivity(value);
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {
            }
        });
        params = new LayoutParams(LayoutParams.MATCH_PARENT, seekHeight);
        params.addRule(RelativeLayout.BELOW, hintView.getId());
        params.setMargins((int) (UiFactory.margin * 1.5), UiFactory.margin / 2,
                (int) (UiFactory.margin * 1.5), UiFactory.margin);
        addView(seekBar, params);
    }

    private static void onPickClicked(final MainActivity activity, final View view) {
        activity.completeTest(PrefsStore.getTestValue(activity));
    }

    /**
     * GONE takes the hint and seek bar out of the layout, so outside JUMPS mode the pick label
     * ends the panel.
     */
    public void refresh() {
        mode = PrefsStore.getSelectedApp(activity);

        final int textColor = mode.getAccentColor();
        titleView.setTextColor(textColor);

        valueView.setText(mode.getDetailRes());
        final boolean isJumps = mode == ExerciseType.JUMPS;
        hintView.setVisibility(isJumps ? VISIBLE : GONE);
        seekBar.setVisibility(isJumps ? VISIBLE : GONE);

        // The bar is loaded even while hidden; if the stored value differs from the current
        // progress, the listener fires and writes it back to preferences and JumpCounterService.
        seekBar.setProgress(PrefsStore.getJumpsSensitivity(activity));
    }

    /**
     * stepperParams is the same object the stepper was added with, so changing its height here
     * resizes the stepper's slot; resize() adjusts the stepper's contents to match.
     */
    public void updateLayout() {
        final int height;
        // mode is set only by refresh(). Before the first refresh it is null, so the full height
        // is used.
        height = mode == ExerciseType.JUMPS ? expandedHeight : fullHeight;
        stepperParams.height = height;
        stepper.resize(height);
        invalidate();
    }

    /**
     * Each of the two refresh methods reloads the stepper from the stored test value.
     */
    public void refreshValue() {
        stepper.setValue(PrefsStore.getTestValue(activity));
    }

    public void refreshCurrent() {
        stepper.setValue(PrefsStore.getTestValue(activity));
    }
}
