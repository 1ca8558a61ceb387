// Stands in for the ad page (page 6 of MainPager). The ad service is not rebuilt: the page is an
// empty placeholder panel framed in the selected type's accent colour.
package ads;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import app.prefs.PrefsStore;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

/**
 * The ViewConstructor lint check is silenced because the only constructor takes a MainActivity
 * instead of the usual View constructor set.
 */
@SuppressLint("ViewConstructor")
public class AdsPage extends RelativeLayout {

    /**
     * Kept so reset can read the selected type from the prefs.
     */
    private final MainActivity activity;
    private final View panel;

    public AdsPage(MainActivity main) {
        super(main);
        activity = main;
        setBackgroundColor(Color.TRANSPARENT);

        // The panel fills the page inside a UiFactory.margin inset on every side, and it has no
        // background until reset runs.
        panel = new View(main);
        panel.setId(View.generateViewId());
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(UiFactory.margin, UiFactory.margin, UiFactory.margin, UiFactory.margin);
        addView(panel, params);
    }

    public void reset() {
        // The colour is read only here, so reset must run again whenever the selected type
        // changes.
        int accentColor = PrefsStore.getSelectedApp(activity).getAccentColor();
        panel.setBackground(UiFactory.roundedBackground(accentColor, Color.WHITE, UiFactory.buttonHeight));
    }
}
