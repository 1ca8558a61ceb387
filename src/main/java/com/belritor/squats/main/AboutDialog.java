/*
 * Builds a cancelable about dialog whose content is a vertical stack of tappable rows under a
 * title: rate the app, legal or privacy information, subscription management for purchasers, and a
 * dimmed version line. AboutLayout reads the labels and derives one shared text size and row
 * height from the longest of them. It builds each row through createRow and chains the rows by
 * anchoring each one below the id of the row before it. The outer class keeps the activity so that
 * createRow and the click handlers can build views and start activities.
 */
package com.belritor.squats.main;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dialogs.DialogHelper;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui2.BaseDialog;
import app.ui2.FontType;
import app.ui2.UiFactory;
import app.util.AppEnvironment;
import app.util.LegalDialog;

import com.belritor.squats.application.PowerApp;

final class AboutDialog extends BaseDialog {

    /**
     * Kept for createRow, which is an outer-class method and builds every row view with this
     * context.
     */
    private final MainActivity activity;

    public AboutDialog(MainActivity activity) {
        super(activity);
        this.activity = activity;
        // The whole layout, including every click handler, is built in the constructor, so it is
        // complete before the dialog is shown; setCancelable lets back or an outside tap dismiss
        // it.
        setContentView(new AboutLayout(activity));
        setCancelable(true);
    }

    private class AboutLayout extends RelativeLayout {
        public AboutLayout(MainActivity activity) {
            super(activity);
            setBackground(UiFactory.gradientBackground());

            TextView titleLabel = UiFactory.createTitleView(activity, ResourceIds.ABOUT_TITLE);
            this.addView(titleLabel);
            titleLabel.setTextColor(PowerApp.exerciseType.getAccentColor());

            String rateSt = activity.getString(ResourceIds.RATE_APP);
            String legalSt = activity.getString(ResourceIds.LEGAL_INFO);
            String policySt = activity.getString(ResourceIds.PRIVACY_POLICY);
            String subsSt = activity.getString(ResourceIds.SUBSCRIPTIONS);
            String verSt = activity.getString(ResourceIds.VERSION) + " - 3.7.7";

            // One text size serves every row: the longest label, the title size and 60% of the
            // screen width are handed to fitTextSize, so the shorter labels use the same size as
            // the longest.
            String longest = UiFactory.longestStringOf(rateSt, legalSt, policySt, subsSt, verSt);
            float textSize = UiFactory.fitTextSize(longest, UiFactory.titleTextSize, UiFactory.screenWidth * 0.6f,
                    FontType.ROBOTO_BOLD.getTypeface(activity));
            // Rows are 2.4 times the text size tall; for example a 40 px text size gives 96 px
            // rows, 48 px side padding in createRow, and a 16 px bottom margin under the version
            // row.
            int rowHeight = (int) (textSize * 2.4);
            int textColor = UiFactory.secondaryTextColor;

            RelativeLayout rateRow = createRow(rateSt, rowHeight,
                    textSize, textColor, titleLabel.getId(), true);
            this.addView(rateRow);
            // The dialog is cancelled before the rating flow starts, and any exception from that
            // flow is swallowed, so a failed launch leaves the app running with the dialog already
            // closed.
            rateRow.setOnClickListener(v -> {
                AboutDialog.this.cancel();

                try {
                    DialogHelper.rateApp(activity);
                }
                catch (Exception ignored){
                }
            });

            // A form factor of 2 or 3 sets isTabletOrTV, which picks both the label and the click
            // behaviour of the second row.
            int formFactor = AppEnvironment.formFactor(activity);
            boolean isTabletOrTV = formFactor == 2 || formFactor == 3;
            String legalLabel = isTabletOrTV ? legalSt : policySt;
            RelativeLayout legalRow = createRow(legalLabel, rowHeight,
                    textSize, textColor, rateRow.getId(), true);
            this.addView(legalRow);
            // With isTabletOrTV the in-app LegalDialog replaces this dialog; otherwise the policy
            // page is opened with an ACTION_VIEW intent and this dialog stays open underneath.
            legalRow.setOnClickListener(v -> {
                if (isTabletOrTV) {
                    AboutDialog.this.cancel();
                    new LegalDialog(activity).show();
                }
                else
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://vendor.example/policy/gp_squats_policy.html")));
            });

            // Read once while building; both whether the subscriptions row is added and which row
            // the version row anchors to depend on it.
            boolean hasPrimary = PrefsStore.hasPrimaryPurchase(activity);

            // The row is always created and given an id, but it becomes a child only when
            // hasPrimary is true.
            RelativeLayout subsRow = createRow(subsSt, rowHeight,
                    textSize, textColor, legalRow.getId(), true);
            subsRow.setOnClickListener(v -> {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions?package="
                                + activity.getPackageName())));
            });
            // the subscriptions row is only shown to subscribers
            if (hasPrimary)
                this.addView(subsRow);

            // The version row has no border and a dimmer white. It anchors below the subscriptions
            // row only when that row was added, because a RelativeLayout BELOW rule that names a
            // view outside this layout has no effect and would drop the row out of the chain.
            RelativeLayout verRow = createRow(verSt, rowHeight, textSize, Color.argb(100, 255, 255, 255),
                    hasPrimary ? subsRow.getId() : legalRow.getId(), false);
            this.addView(verRow);
        }
    }

    /**
     * Returns a full-width row of rowHeight placed below the view with id topId. It holds one
     * single-line bold label inset by half the row height on each side and, when hasBorder is
     * true, a thin line along its bottom edge with the same inset.
     */
    private RelativeLayout createRow(String text, int rowHeight, float textSize, int textColor,
                                     int topId, boolean hasBorder){
        int padding = (int) (rowHeight * 0.5);
        // The border is 1.5 times the density but never under 2 px; density 1 gives 2 px and
        // density 3 gives 4.5, truncated to 4 px.
        int borderHeight = (int) Math.max(2, 1.5 * UiFactory.density);
        RelativeLayout back = new RelativeLayout(activity);
        // Each row gets a freshly generated id so the next row can anchor below it.
        back.setId(View.generateViewId());
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, rowHeight);
        rp.addRule(RelativeLayout.BELOW, topId);
        // Only the borderless row gets a bottom margin, a third of the padding.
        if (!hasBorder)
            rp.bottomMargin = padding / 3;
        back.setLayoutParams(rp);
        TextView tv = new TextView(activity);
        tv.setId(View.generateViewId());
        tv.setSingleLine();
        tv.setMaxLines(1);
        tv.setTypeface(FontType.ROBOTO_BOLD.getTypeface(activity));
        tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        tv.setTextColor(textColor);
        // The size is given in raw pixels, matching the row height that was derived from it.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setText(text);
        RelativeLayout.LayoutParams rp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, rowHeight);
        rp2.setMargins(padding, 0, padding, 0);
        back.addView(tv, rp2);
        if (hasBorder){
            View border = new ImageView(activity);
            border.setId(View.generateViewId());
            // Semi-transparent white line at alpha 50 of 255.
            border.setBackgroundColor(Color.argb(50, 255, 255, 255));
            RelativeLayout.LayoutParams rp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, borderHeight);
            rp3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rp3.setMargins(padding, 0, padding, 0);
            back.addView(border, rp3);
        }
        return back;
    }
}
