/*
 * Shows a header, a description paragraph and one outlined action button stacked below it. The
 * constructor shrinks the description text until it fits the height left after the header, the
 * button and the margins. The button starts the test through the activity. updateTextColor()
 * recolors the header from the mode stored in PrefsStore at the time of each call.
 */
package app.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.exercise.ExerciseType;

import app.prefs.PrefsStore;

import app.res.ResourceIds;

import app.ui2.FontType;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

public class MessageLayout extends RelativeLayout {

    private final MainActivity activity;
    private final TextView titleView;

    public MessageLayout(final MainActivity activity, final int height) {
        super(activity);

        this.activity = activity;
        titleView = UiFactory.createHeaderView(activity, ResourceIds.HEADER_TITLE);
        addView(titleView);

        final RelativeLayout.LayoutParams params;
        final TextView textView;
        final float textSize;

        int size = UiFactory.labelTextSize;
        // Example: height 1000, titleHeight 100, buttonHeight 120 and margin 20 leave 1000 - 100 -
        // 120 - 90 = 690 px for the description.
        final int maxTextHeight = (int) (height - UiFactory.titleHeight - UiFactory.buttonHeight
                - UiFactory.margin * 4.5);
        String text = activity.getString(ResourceIds.DESCRIPTION);
        // Shrink the text until it fits the available height
        while (UiFactory.measureTextHeight(activity, text, size,
                UiFactory.screenWidth - UiFactory.margin * 2,
                FontType.ROBOTO_LIGHT.getTypeface(activity)) > maxTextHeight) {
            size--;
        }
        textSize = size;

        textView = new TextView(activity);
        textView.setId(View.generateViewId());
        textView.setTextColor(UiFactory.buttonTextColor);
        textView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setText(ResourceIds.DESCRIPTION);
        params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, titleView.getId());
        params.setMargins(UiFactory.margin, UiFactory.margin, UiFactory.margin,
                (int) (UiFactory.margin * 1.5));
        addView(textView, params);

        final int buttonWidth;
        final View button;
        final float buttonSize;
        // The button is 40% of the screen wide, and its label size is fitted to that width.
        buttonWidth = (int) (UiFactory.screenWidth * 0.4);
        buttonSize = UiFactory.fitLightTitleSize(activity, new int[]{ResourceIds.ACTION_LABEL}, buttonWidth);
        button = UiFactory.createOutlinedButton(activity, ResourceIds.ACTION_LABEL,
                buttonSize);
        button.setOnClickListener(view -> onActionClicked(activity, view));
        final LayoutParams buttonParams = new LayoutParams(buttonWidth, UiFactory.buttonHeight);
        buttonParams.addRule(RelativeLayout.BELOW, textView.getId());
        buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        addView(button, buttonParams);
    }

    private static void onActionClicked(final MainActivity activity, final View view) {
        activity.startTest(true);
    }

    public void updateTextColor() {
        final ExerciseType mode;
        mode = PrefsStore.getSelectedApp(activity);
        final int textColor = mode.getAccentColor();
        titleView.setTextColor(textColor);
    }
}
