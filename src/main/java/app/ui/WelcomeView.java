/*
 * Builds the fixed screen shown in the complete state: a header, then a trophy image centred below
 * it, then a message below that. Sizes follow screen height; for example, a 2000 px screen gives a
 * 500 px square image with 140 px above and 100 px below. After construction only the header
 * colour changes, through applyTheme, which sets it to the accent colour of the stored exercise
 * type.
 */
package app.ui;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.AppDrawables;
import app.res.ResourceIds;

import app.prefs.PrefsStore;

import app.exercise.ExerciseType;

import app.ui2.FontType;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

/**
 * Screen shown in the complete state.
 */
public class WelcomeView extends RelativeLayout
{
    private final TextView titleView;
    private final MainActivity activity;

    public WelcomeView(MainActivity context)
    {
        super(context);
        this.activity = context;

        // Header
        titleView = UiFactory.createHeaderView(context, ResourceIds.completeTitle);
        addView(titleView);

        int imageSize = (int)(UiFactory.screenHeight * 0.25);
        ImageView trophy = new ImageView(context);
        trophy.setId(View.generateViewId());
        // The trophy is drawn at 70% opacity and stretched to the square without keeping its
        // aspect ratio.
        trophy.setAlpha(0.7f);
        trophy.setScaleType(ImageView.ScaleType.FIT_XY);
        trophy.setImageResource(AppDrawables.completeImage);
        RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(imageSize, imageSize);
        lp2.addRule(BELOW, titleView.getId());
        lp2.addRule(CENTER_HORIZONTAL);
        lp2.setMargins(0, (int)(UiFactory.screenHeight * 0.07), 0, (int)(UiFactory.screenHeight * 0.05));
        addView(trophy, lp2);

        // Text
        TextView text = new TextView(context);
        text.setId(View.generateViewId());
        text.setTextColor(UiFactory.buttonTextColor);
        text.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(context));
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiFactory.labelTextSize);
        text.setText(ResourceIds.completeMessage);
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp3.addRule(BELOW, trophy.getId());
        lp3.setMargins(UiFactory.margin, UiFactory.margin, UiFactory.margin, UiFactory.margin);
        addView(text, lp3);
    }

    public void applyTheme()
    {
        // Reads the type from prefs on each call; a type must already be stored, since its accent
        // colour is read without a null check.
        ExerciseType exerciseType = PrefsStore.getSelectedApp(activity);
        int textColor = exerciseType.getAccentColor();
        titleView.setTextColor(textColor);
    }
}
