/*
 * Builds a cancelable dialog on the gradient background, with an accent-coloured title and a
 * WebView below it that loads the policy page.
 */
package app.util;

import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.ResourceIds;
import app.ui2.BaseDialog;
import app.ui2.UiFactory;

import com.belritor.squats.application.PowerApp;
import com.belritor.squats.main.MainActivity;

/**
 * Shows the policy page inside the app, for tablets and TVs where AboutDialog does not open a
 * browser.
 */
public class LegalDialog extends BaseDialog {

    public LegalDialog(MainActivity activity) {
        super(activity);
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setBackground(UiFactory.gradientBackground());

        TextView titleLabel = UiFactory.createTitleView(activity, ResourceIds.LEGAL_INFO);
        titleLabel.setTextColor(PowerApp.exerciseType.getAccentColor());
        layout.addView(titleLabel);

        WebView webView = new WebView(activity);
        // The WebView spans the full width and 60% of the screen height. For example, a 1200 px
        // screen gives a 720 px WebView.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (UiFactory.screenHeight * 0.6));
        // The BELOW rule anchors the WebView to the title's id. Side and bottom margins keep it
        // off the dialog edges.
        params.addRule(RelativeLayout.BELOW, titleLabel.getId());
        params.setMargins(UiFactory.margin, 0, UiFactory.margin, UiFactory.margin);
        layout.addView(webView, params);
        webView.loadUrl("https://vendor.example/policy/gp_squats_policy.html");

        setContentView(layout);
        // Lets the back key dismiss the dialog, since it has no close button of its own.
        setCancelable(true);
    }
}
