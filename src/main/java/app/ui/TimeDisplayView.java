/*
 * A fixed-height RelativeLayout with one centered, single-line TextView that shows a seconds count
 * formatted by UiFactory.formatTime. Its text size is fitted once, in the constructor, and setTime
 * changes only the text.
 */
package app.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui2.FontType;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

public class TimeDisplayView extends RelativeLayout {
    private final TextView timeText;

    public TimeDisplayView(MainActivity activity, int displayHeight) {
        super(activity);

        // The cap is 80% of displayHeight, limited to hugeUnit, and "59:59" must fit within 53% of
        // the screen width. For example, a displayHeight of 150 gives a 120 px cap when hugeUnit
        // is larger.
        int timeSizePx = (int) Math.min(UiFactory.hugeUnit, displayHeight * 0.8);
        float measuredSizePx = UiFactory.fitTextSize("59:59",
                timeSizePx,
                UiFactory.screenWidth * 0.53f,
                FontType.ROBOTO_LIGHT.getTypeface(activity));

        timeText = new TextView(activity);
        timeText.setId(generateViewId());
        timeText.setGravity(Gravity.CENTER);
        timeText.setSingleLine();
        timeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, measuredSizePx);
        timeText.setTextColor(UiFactory.buttonTextColor);
        timeText.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
        LayoutParams displayParams = new LayoutParams(LayoutParams.MATCH_PARENT, displayHeight);
        displayParams.addRule(CENTER_IN_PARENT);
        addView(timeText, displayParams);
    }

    public void setTime(int totalSeconds) {
        timeText.setText(UiFactory.formatTime(totalSeconds));
    }
}
