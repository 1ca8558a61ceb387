// Stands in for the full-screen ad overlay that MainLayout keeps hidden (it is shown only when
// shouldShowAds, a constant false, allows). The ad service is not rebuilt: a plain panel.
package dialog;

import android.annotation.SuppressLint;
import android.widget.RelativeLayout;

import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

/**
 * Suppressed because the only constructor takes MainActivity, which the layout inflater cannot
 * call.
 */
@SuppressLint("ViewConstructor")
public class AdsOverlay extends RelativeLayout {

    public AdsOverlay(MainActivity main) {
        super(main);
        // Paints the app's background colour, so when shown the panel covers the views beneath it.
        setBackgroundColor(UiFactory.backgroundColor);
    }
}
