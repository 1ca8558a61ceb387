/*
 * A view that lists every FitnessLevel with the target result for the selected profile. The
 * constructor builds one row per level once and keeps its label and threshold TextViews in arrays
 * indexed by ordinal. The values are filled in later. reset reads the selected exercise type and
 * colours the title. stop looks up that type's selected profile and then calls pause. pause writes
 * each threshold and highlights the current level, and does nothing until reset and stop have run
 * with a profile selected.
 */
package plan;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.exercise.ExerciseItem;
import app.exercise.ExerciseType;
import app.exercise.FitnessLevel;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui2.FontType;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

/**
 * The training plan: the twenty levels of the selected profile with the result each one needs,
 * the current level in the accent colour.
 */
@SuppressLint("ViewConstructor")
public class PlanScreen extends RelativeLayout {

    private final MainActivity activity;
    private final TextView titleView;
    /**
     * Both arrays are indexed by FitnessLevel.ordinal(), with one slot per level, and the
     * constructor fills every slot.
     */
    private final TextView[] labelViews = new TextView[FitnessLevel.values().length];
    private final TextView[] thresholdViews = new TextView[FitnessLevel.values().length];
    private ExerciseType app;
    private ExerciseItem profile;

    public PlanScreen(MainActivity main) {
        super(main);
        activity = main;
        setBackgroundColor(Color.TRANSPARENT);

        titleView = UiFactory.createHeaderView(main, ResourceIds.planTitle);
        addView(titleView);

        int rowHeight = UiFactory.scaleDp(35);
        // Caps the text at half the row height. For example, if scaleDp(35) is 70 px, text is at
        // most 35 px even when labelTextSize is larger.
        int textSize = (int) Math.min(UiFactory.labelTextSize, rowHeight * 0.5);

        LinearLayout list = new LinearLayout(main);
        list.setOrientation(LinearLayout.VERTICAL);
        for (FitnessLevel level : FitnessLevel.values()) {
            LinearLayout row = new LinearLayout(main);
            row.setOrientation(LinearLayout.HORIZONTAL);
            labelViews[level.ordinal()] = createCell(level.getLabelRes(), textSize, Gravity.START | Gravity.CENTER_VERTICAL);
            // A width of 0 with weight 1 lets the label take whatever space the threshold cell
            // leaves.
            row.addView(labelViews[level.ordinal()], new LinearLayout.LayoutParams(0, rowHeight, 1));
            // Gets no string id yet; pause sets the threshold text.
            thresholdViews[level.ordinal()] = createCell(0, textSize, Gravity.END | Gravity.CENTER_VERTICAL);
            row.addView(thresholdViews[level.ordinal()], new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, rowHeight));
            // The right padding is 1.5 margins, so a 20 px margin gives 30 px.
            row.setPadding(UiFactory.margin, 0, (int) (UiFactory.margin * 1.5), 0);
            list.addView(row);
        }

        ScrollView scrollView = new ScrollView(main);
        scrollView.setId(View.generateViewId());
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.addView(list);
        LayoutParams scrollParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        scrollParams.addRule(BELOW, titleView.getId());
        scrollParams.topMargin = UiFactory.margin / 2;
        addView(scrollView, scrollParams);
    }

    private TextView createCell(int strId, int textSize, int gravity) {
        TextView textView = new TextView(activity);
        textView.setTextColor(UiFactory.buttonTextColor);
        textView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
        textView.setGravity(gravity);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // 0 means no text, since 0 is never a valid string resource id.
        if (strId != 0) textView.setText(strId);
        return textView;
    }

    /**
     * Takes the selected type and its accent colour. Must run before stop, which looks up the
     * profile for this type.
     */
    public void reset() {
        // Only stores the type and colours the title; the rows change on the next pause.
        app = PrefsStore.getSelectedApp(activity);
        titleView.setTextColor(app.getAccentColor());
    }

    public void stop() {
        // Reads the profile for the type set by reset, then redraws the rows with it.
        profile = PrefsStore.getSelectedProfile(activity, app);
        pause();
    }

    /**
     * Shows each level's threshold and marks the stored level. Nothing changes while no profile
     * is selected.
     */
    public void pause() {
        if (app == null || profile == null)
            return;
        // The stored level is compared with level.getLevel(), not with the ordinal.
        int current = PrefsStore.getLevel(activity, app, profile);
        for (FitnessLevel level : FitnessLevel.values()) {
            int threshold = FitnessLevel.getThreshold(level, profile);
            // The label and the threshold share one colour: the accent for the current level, the
            // button text colour otherwise. Setting both on every row clears an earlier highlight.
            int color = level.getLevel() == current ? app.getAccentColor() : UiFactory.buttonTextColor;
            // Timed types show thresholds through formatTime; the others show a plain count.
            thresholdViews[level.ordinal()].setText(app.isTimed() ? UiFactory.formatTime(threshold) : String.valueOf(threshold));
            thresholdViews[level.ordinal()].setTextColor(color);
            labelViews[level.ordinal()].setTextColor(color);
        }
    }
}
