/*
 * Builds the purchase dialog in code: a promotion header with a live countdown or a plain title, a
 * description, monthly and lifetime radio choices, and buttons to buy, upgrade, restore and close.
 * The ContentLayout constructor starts the promotion if needed and then fixes promo or normal mode
 * once. That mode sets the accent color, which cached prices are shown and which SKU is bought.
 * selectPlan keeps the radios, their colors and the buy label in step. A java.util.Timer started
 * on show and stopped on dismiss redraws the countdown every second on the UI thread.
 */
package billing;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.analytics.Analytics;
import app.exercise.ExerciseType;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui2.BaseDialog;
import app.ui2.FontType;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class PurchaseDialog extends BaseDialog {

    /**
     * Assigned in buildPromoView; updateCountdown writes into it, so it must be set before the
     * first update.
     */
    private TextView countdownText;
    private RadioButton monthlyRadio;
    private RadioButton proRadio;
    /**
     * Red-tinted during the promotion, otherwise the selected theme's accent color. Read by
     * selectPlan and by the buy button background.
     */
    private int accentColor;
    private TextView buyButton;

    /**
     * Read inside ContentLayout, so the constructor must assign it before calling setContentView.
     */
    private final ExerciseType theme;
    /**
     * Used by the builder methods and selectPlan; like theme, it must be set before ContentLayout
     * is created.
     */
    private final MainActivity host;
    /**
     * Non-null only while the countdown runs; both the timer's own expiry branch and stopCountdown
     * set it back to null.
     */
    private Timer countdownTimer;
    private volatile boolean promoActive = true;

    /**
     * Builds and wires the whole dialog body in its constructor. Views are chained with
     * RelativeLayout BELOW rules using generated ids, so each anchor must be added before the view
     * that refers to it.
     */
    private class ContentLayout extends RelativeLayout {

        public ContentLayout(final MainActivity context) {
            super(context);
            this.setBackground(UiFactory.gradientBackground());

            // Must run before the check below, so a first-time, non-paying user sees the promotion
            // the first time the dialog opens.
            PromoTimer.startPromoIfNeeded(context);
            // Decided once here and captured by the buy listener, so the SKU bought matches the
            // prices shown even if the timer runs out while the dialog is open.
            final boolean promoTimeActive = PromoTimer.remainingPromoMillis(context) > 0;
            PurchaseDialog.this.accentColor = (promoTimeActive) ? Color.argb(200, 240, 75, 55)
                    : PurchaseDialog.this.theme.getAccentColor();

            Analytics.logEvent(context, promoTimeActive ? "DLG_PURCHASE_PROMO"
                    : "DLG_PURCHASE");

            View promoView = buildPromoView();
            addView(promoView);
            promoView.setVisibility((promoTimeActive) ? VISIBLE : GONE);

            // Fills in the countdown text at once instead of waiting for the first timer tick;
            // buildPromoView has already created countdownText.
            PurchaseDialog.this.updateCountdown();

            //region texts
            TextView titleView = UiFactory.createTitleView(context, ResourceIds.p_title);
            titleView.setTextColor(accentColor);
            this.addView(titleView);
            // The title is always added because the close button takes its height and text size
            // from it; it is only hidden during the promotion.
            titleView.setVisibility((!promoTimeActive) ? VISIBLE : GONE);

            String longestMonthly = context.getString(ResourceIds.p_monthly);
            String longestPro = context.getString(ResourceIds.p_pro);
            String longestString = UiFactory.longestStringOf(longestMonthly, longestPro);
            final float textSize1 = UiFactory.scaleDp(20);
            final float maximumWidth = UiFactory.screenWidth * 0.5f;
            // A single text size is fitted to the longer of the two plan labels, and both radios
            // use it, so the two options match.
            final float textSize = UiFactory.fitTextSize(longestString, textSize1, maximumWidth, FontType.ROBOTO_BOLD.getTypeface(context));

            String monthlyPrice = BillingHelper.getPrice(context, (promoTimeActive) ? "squats_1month_discount" : "squats_1month");
            String monthlySubtitle = longestMonthly;
            // The price line is added only when a price has been cached. Example: monthlyPrice
            // "$4.99" gives the label, then "$4.99 / " plus the per-month string, then the
            // cancel-anytime line.
            if (!"".equals(monthlyPrice)) monthlySubtitle += "\n" + monthlyPrice + " / " + context.getString(ResourceIds.p_monthly_price);
            monthlySubtitle += "\n" + context.getString(ResourceIds.p_cancel_anytime);

            String proPrice = BillingHelper.getPrice(context, (promoTimeActive) ? "squats_pro_discount" : "squats_pro");
            String proSubtitle = longestPro;
            if (!"".equals(proPrice)) proSubtitle += "\n" + proPrice;
            proSubtitle += "\n" + context.getString(ResourceIds.p_lifetime);

            String longestButton = context.getString(ResourceIds.p_button_text);
            String buyNowText = context.getString(ResourceIds.p_buy);
            String upgradeToTitan = context.getString(ResourceIds.p_titan);
            String restorePurchase = context.getString(ResourceIds.p_restore);
            String longestButtonText = UiFactory.longestStringOf(longestButton, buyNowText, restorePurchase, upgradeToTitan);
            // One size for all button labels, fitted in upper case because the buttons set all
            // caps.
            final float buttonSize = UiFactory.fitTextSize(
                    longestButtonText.toUpperCase(),
                    UiFactory.scaleDp(22),
                    UiFactory.screenWidth * 0.55f,
                    FontType.ROBOTO_BOLD.getTypeface(context));

            // Example: a fitted button size of 30 px gives 2.3 × 30 = 69 px, which is used when it
            // is larger than 45 dp.
            final int elementHeight = (int) Math.max(UiFactory.scaleDp(45), 2.3 * (buttonSize));
            int descSize = UiFactory.scaleDp(20);
            String benefits = context.getString(ResourceIds.p_desc);
            // shrink the description until it takes at most 30% of the screen height
            while (UiFactory.measureTextHeight(context, benefits, descSize, (int) (UiFactory.screenWidth * 0.55), FontType.ROBOTO_REGULAR.getTypeface(context)) > (UiFactory.screenHeight * 0.3)) {
                descSize--;
            }

            // The margin of the main elements
            final int margin = UiFactory.scaleDp(20);

            // descriptions text
            TextView descriptionsView = new TextView(context);
            descriptionsView.setId(View.generateViewId());
            descriptionsView.setTextColor(UiFactory.buttonTextColor);
            descriptionsView.setTypeface(FontType.ROBOTO_REGULAR.getTypeface(context));
            descriptionsView.setGravity(Gravity.START);
            descriptionsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, descSize);
            descriptionsView.setText(benefits);
            RelativeLayout.LayoutParams params0 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            // Anchors to whichever header is visible, the promotion view or the title.
            params0.addRule(RelativeLayout.BELOW, (promoTimeActive) ? promoView.getId() : titleView.getId());
            params0.setMargins(margin, margin, margin, margin / 2);
            this.addView(descriptionsView, params0);

            // radio button group
            RadioGroup radioGroup = new RadioGroup(context);
            radioGroup.setId(View.generateViewId());
            radioGroup.setOrientation(LinearLayout.VERTICAL);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params1.setMargins(margin, 0, margin, margin / 2);
            params1.addRule(RelativeLayout.BELOW, descriptionsView.getId());
            this.addView(radioGroup, params1);

            //region radios
            LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The radios are stacked vertically with a MATCH_PARENT width, so the equal weights
            // have no visible effect here.
            radioParams.weight = 0.25f;
            radioParams.bottomMargin = margin / 2;
            //endregion

            PurchaseDialog.this.monthlyRadio = new RadioButton(context);
            PurchaseDialog.this.monthlyRadio.setId(View.generateViewId());
            PurchaseDialog.this.monthlyRadio.setText(monthlySubtitle);
            PurchaseDialog.this.monthlyRadio.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            PurchaseDialog.this.monthlyRadio.setPadding(
                    PurchaseDialog.this.monthlyRadio.getPaddingLeft() + UiFactory.scaleDp(10),
                    PurchaseDialog.this.monthlyRadio.getPaddingTop(),
                    PurchaseDialog.this.monthlyRadio.getPaddingRight(),
                    PurchaseDialog.this.monthlyRadio.getPaddingBottom());
            radioGroup.addView(PurchaseDialog.this.monthlyRadio, radioParams);
            PurchaseDialog.this.monthlyRadio.setOnClickListener(view -> onMonthlyClick(view));

            //region pro radio button

            PurchaseDialog.this.proRadio = new RadioButton(context);
            PurchaseDialog.this.proRadio.setId(View.generateViewId());
            PurchaseDialog.this.proRadio.setText(proSubtitle);
            //endregion
            PurchaseDialog.this.proRadio.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            PurchaseDialog.this.proRadio.setPadding(
                    PurchaseDialog.this.proRadio.getPaddingLeft() + UiFactory.scaleDp(10),
                    PurchaseDialog.this.proRadio.getPaddingTop(),
                    PurchaseDialog.this.proRadio.getPaddingRight(),
                    PurchaseDialog.this.proRadio.getPaddingBottom());

            PurchaseDialog.this.proRadio.setOnClickListener(view -> onProClick(view));
            radioGroup.addView(PurchaseDialog.this.proRadio, radioParams);
            //endregion

            //region buy button
            RelativeLayout buyLayout = new RelativeLayout(context);
            PurchaseDialog.this.buyButton = new TextView(context);

            // The accent color with its alpha forced to 150, so it is red during the promotion.
            buyLayout.setBackground(makeCardBackground(accentColor, elementHeight));
            buyLayout.setId(View.generateViewId());
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    elementHeight);
            params2.setMargins(margin, 0, margin, (int) (margin * 0.65));
            params2.addRule(RelativeLayout.BELOW, radioGroup.getId());
            this.addView(buyLayout, params2);

            PurchaseDialog.this.buyButton.setId(View.generateViewId());
            PurchaseDialog.this.buyButton.setTypeface(FontType.ROBOTO_BOLD.getTypeface(context));
            PurchaseDialog.this.buyButton.setGravity(Gravity.CENTER);
            PurchaseDialog.this.buyButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonSize);
            PurchaseDialog.this.buyButton.setAllCaps(true);
            RelativeLayout.LayoutParams params2_ = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            buyLayout.addView(PurchaseDialog.this.buyButton, params2_);

            // Passes the mode fixed at construction, not a fresh timer check.
            buyLayout.setOnClickListener(view -> onBuyClick(promoTimeActive, context, view));

            //endregion

            // The button
            RelativeLayout upgradeTitanButton = new RelativeLayout(context);
            // Outlined in the theme accent color on black, unlike the filled buy and restore
            // cards.
            upgradeTitanButton.setBackground(buildStrokeBackground(elementHeight));
            upgradeTitanButton.setId(View.generateViewId());
            RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    elementHeight);
            params3.setMargins(margin, 0, margin, (int) (margin * 0.65));
            params3.addRule(RelativeLayout.BELOW, buyLayout.getId());
            this.addView(upgradeTitanButton, params3);

            // The icon
            ImageView imageView = new ImageView(context);
            imageView.setId(View.generateViewId());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageResource(PurchaseDialog.this.theme.getSummaryRes());
            RelativeLayout.LayoutParams paramsImage = new RelativeLayout.LayoutParams(
                    elementHeight, elementHeight);
            paramsImage.addRule(RelativeLayout.ALIGN_PARENT_START);
            paramsImage.addRule(RelativeLayout.CENTER_VERTICAL);
            // The negative margin pulls the icon 20% of its size past the button's left edge.
            paramsImage.leftMargin = (int) (-elementHeight * 0.2);

            upgradeTitanButton.addView(imageView, paramsImage);


            // The text
            TextView upgradeButtonText = new TextView(context);
            upgradeButtonText.setId(View.generateViewId());
            upgradeButtonText.setTypeface(FontType.ROBOTO_BOLD.getTypeface(context));
            upgradeButtonText.setGravity(Gravity.CENTER);
            upgradeButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonSize);
            upgradeButtonText.setText(ResourceIds.p_titan);
            upgradeButtonText.setAllCaps(true);
            upgradeButtonText.setTextColor(UiFactory.buttonTextColor);
            RelativeLayout.LayoutParams paramsText = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            upgradeTitanButton.addView(upgradeButtonText, paramsText);
            upgradeTitanButton.setOnClickListener(view -> onUpgradeClick(context, view));

            //region restore button
            RelativeLayout restoreButton = new RelativeLayout(context);
            restoreButton.setBackground(makeCardBackground(Color.rgb(192, 192, 192), elementHeight));
            restoreButton.setId(View.generateViewId());
            RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    elementHeight);
            params4.setMargins(margin, 0, margin, margin);
            params4.addRule(RelativeLayout.BELOW, upgradeTitanButton.getId());
            this.addView(restoreButton, params4);

            TextView restoreButtonText = new TextView(context);
            restoreButtonText.setId(View.generateViewId());
            restoreButtonText.setTypeface(FontType.ROBOTO_BOLD.getTypeface(context));
            restoreButtonText.setGravity(Gravity.CENTER);
            restoreButtonText.setTextSize(TypedValue.COMPLEX_UNIT_PX, buttonSize);
            restoreButtonText.setText(ResourceIds.p_restore);
            restoreButtonText.setTextColor(UiFactory.secondaryTextColor);
            restoreButtonText.setAllCaps(true);
            RelativeLayout.LayoutParams paramsText_ = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            restoreButton.addView(restoreButtonText, paramsText_);

            restoreButton.setOnClickListener(view -> onRestoreClick(context, view));
            //endregion

            TextView closeButton = new TextView(context);
            closeButton.setId(View.generateViewId());
            closeButton.setText("x");
            closeButton.setGravity(Gravity.CENTER);
            closeButton.setTextColor(UiFactory.buttonTextColor);
            closeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleView.getTextSize());
            closeButton.setTypeface(FontType.ROBOTO_BOLD.getTypeface(context));
            closeButton.setOnClickListener(view -> onCloseClick(view));
            // Width 50 dp; height copied from the title's layout params, which exist because the
            // title was added to this layout above.
            RelativeLayout.LayoutParams paramsClose_ = new RelativeLayout.LayoutParams(
                    UiFactory.scaleDp(50),
                    titleView.getLayoutParams().height);

            paramsClose_.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            paramsClose_.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            this.addView(closeButton, paramsClose_);

            // The lifetime plan is preselected, and selectPlan also sets the buy label; both
            // radios and buyButton must exist by this point.
            PurchaseDialog.this.selectPlan(2);
        }

        private void onMonthlyClick(View view) {
            PurchaseDialog.this.selectPlan(1);
        }

        private void onProClick(View view) {
            PurchaseDialog.this.selectPlan(2);
        }

        /**
         * itemToBuy stays "" only if neither radio is checked. The dialog is cancelled before
         * PurchaseTask starts, and the dismiss listener then stops the countdown.
         */
        private void onBuyClick(boolean promoTimeActive, final MainActivity context, View view) {
            PurchaseDialog.this.promoActive = false;
            String itemToBuy = "";
            if (PurchaseDialog.this.monthlyRadio.isChecked()) {
                itemToBuy = (promoTimeActive) ? "squats_1month_discount" : "squats_1month";
            } else if (PurchaseDialog.this.proRadio.isChecked()) {
                itemToBuy = (promoTimeActive) ? "squats_pro_discount" : "squats_pro";
            }

            PurchaseDialog.this.cancel();
            new PurchaseTask(context, itemToBuy).execute();
        }

        /**
         * Tries the store app's market: URI first; if no activity can handle it, it opens the same
         * listing over https in any browser.
         */
        private void onUpgradeClick(MainActivity context, View view) {
            PurchaseDialog.this.promoActive = false;
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.titan")));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.titan")));
            }

            Analytics.logEvent(context, "DLG_PURCHASE_TITAN");

            PurchaseDialog.this.cancel();
        }

        /**
         * Closes the dialog before starting PurchaseRestoreTask, the same order as the buy path.
         */
        private void onRestoreClick(MainActivity context, View view) {
            PurchaseDialog.this.promoActive = false;
            PurchaseDialog.this.cancel();
            new PurchaseRestoreTask(context).execute();
        }

        private void onCloseClick(View view) {
            PurchaseDialog.this.dismiss();
        }
    }

    /**
     * host and theme are assigned before setContentView because ContentLayout's constructor reads
     * both. The show and dismiss listeners bind the countdown timer to the dialog's visible
     * lifetime.
     */
    public PurchaseDialog(MainActivity context) {
        super(context);

        this.host = context;
        this.theme = PrefsStore.getSelectedApp(context);

        this.setContentView(new ContentLayout(context));
        this.setCancelable(true);
        this.setOnShowListener(this::onShown);
        this.setOnDismissListener(this::onDismissed);
    }

    /**
     * 1 selects monthly and 2 selects lifetime; any other value unchecks and greys both. Checked
     * state, text color and radio tint are set together so they never disagree.
     */
    private void selectPlan(int itemSelected) {
        this.monthlyRadio.setChecked(itemSelected == 1);
        this.proRadio.setChecked(itemSelected == 2);

        this.monthlyRadio.setTextColor((itemSelected == 1) ? this.accentColor : UiFactory.secondaryTextColor);
        this.proRadio.setTextColor((itemSelected == 2) ? this.accentColor : UiFactory.secondaryTextColor);

        this.monthlyRadio.setTypeface(FontType.ROBOTO_REGULAR.getTypeface(host));
        this.proRadio.setTypeface(FontType.ROBOTO_REGULAR.getTypeface(host));

        final ColorStateList tint = ColorStateList.valueOf(this.accentColor);
        final ColorStateList default_tint = ColorStateList.valueOf(UiFactory.secondaryTextColor);
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        this.monthlyRadio.setButtonTintMode(mode);
        this.proRadio.setButtonTintMode(mode);
        this.monthlyRadio.setButtonTintList((itemSelected == 1) ? tint : default_tint);
        this.proRadio.setButtonTintList((itemSelected == 2) ? tint : default_tint);
        this.buyButton.setText(ResourceIds.p_buy);
    }

    /**
     * Builds the red header: a title, a countdown and a promo line, stacked top to bottom. The
     * margin of 7 is multiplied by display density, giving 7 dp.
     */
    private RelativeLayout buildPromoView() {
        //region promotional
        RelativeLayout labels = new RelativeLayout(host);
        final float density1 = host.getResources().getDisplayMetrics().density;
        final int margin = 7;
        labels.setId(View.generateViewId());
        labels.setBackground(buildHeaderBackground());

        final String promoText = host.getString(ResourceIds.p_promo);
        final float textSize1 = UiFactory.scaleDp(30);
        final float maximumWidth = UiFactory.screenWidth * 0.67f;
        final float promoTextSize = UiFactory.fitTextSize(promoText, textSize1, maximumWidth, FontType.ROBOTO_BOLD.getTypeface(host));

        // A sample of the widest HH:MM:SS form, used only to fit the countdown text size.
        final String timeRemaining = "23:59:59";
        final float textSize = UiFactory.scaleDp(60);
        final float maximumWidth1 = UiFactory.screenWidth * 0.65f;
        final float countDownTextSize = UiFactory.fitTextSize(timeRemaining, textSize, maximumWidth1, FontType.ROBOTO_BOLD.getTypeface(host));

        TextView discountTextTitle = new TextView(host);
        discountTextTitle.setId(View.generateViewId());
        discountTextTitle.setGravity(Gravity.BOTTOM | Gravity.CENTER);
        discountTextTitle.setTextColor(Color.WHITE);
        discountTextTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) (promoTextSize * 1.2));
        discountTextTitle.setTypeface(FontType.ROBOTO_BOLD.getTypeface(host));
        discountTextTitle.setText(ResourceIds.p_promo_title);
        RelativeLayout.LayoutParams paramsDiscountTitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) ((int) (promoTextSize * 1.2) * 1.5));
        paramsDiscountTitle.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        paramsDiscountTitle.addRule(RelativeLayout.CENTER_VERTICAL);
        paramsDiscountTitle.topMargin = (int) (margin * density1);
        labels.addView(discountTextTitle, paramsDiscountTitle);

        countdownText = new TextView(host);
        countdownText.setId(View.generateViewId());
        countdownText.setGravity(Gravity.CENTER);
        countdownText.setTextColor(Color.WHITE);
        countdownText.setTextSize(TypedValue.COMPLEX_UNIT_PX, countDownTextSize);
        countdownText.setTypeface(FontType.ROBOTO_BOLD.getTypeface(host));
        countdownText.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams paramsCountdown = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsCountdown.addRule(RelativeLayout.BELOW, discountTextTitle.getId());
        paramsCountdown.addRule(RelativeLayout.CENTER_VERTICAL);
        labels.addView(countdownText, paramsCountdown);

        TextView discountTextSubtitle = new TextView(host);
        discountTextSubtitle.setId(View.generateViewId());

        discountTextSubtitle.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        discountTextSubtitle.setTextColor(Color.WHITE);
        discountTextSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, promoTextSize);
        discountTextSubtitle.setText(ResourceIds.p_promo);
        discountTextSubtitle.setTypeface(FontType.ROBOTO_BOLD.getTypeface(host));
        RelativeLayout.LayoutParams paramsDiscountSubtitle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsDiscountSubtitle.addRule(RelativeLayout.BELOW, countdownText.getId());
        paramsDiscountSubtitle.addRule(RelativeLayout.CENTER_VERTICAL);
        paramsDiscountSubtitle.bottomMargin = (int) (margin * density1);
        labels.addView(discountTextSubtitle, paramsDiscountSubtitle);

        RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        labelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        labels.setLayoutParams(labelLayoutParams);
        //endregion
        return labels;
    }

    /**
     * Rounds only the top two corners (radii pairs run top-left, top-right, bottom-right,
     * bottom-left), so the header sits flat against the content below it.
     */
    private android.graphics.drawable.Drawable buildHeaderBackground() {
        final float rx = UiFactory.scaleDp(15);
        final int fillColor = Color.argb(175, 240, 40, 40);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadii(new float[]{rx, rx, rx, rx, 0, 0, 0, 0});
        background.setColor(fillColor);
        return background;
    }

    /**
     * Reads the accent color from prefs again rather than from theme. Example: an elementHeight of
     * 100 px gives a 15 px corner radius and a 6 px stroke at alpha 150.
     */
    private android.graphics.drawable.Drawable buildStrokeBackground(final int elementHeight) {
        int themeColor = PrefsStore.getSelectedApp(host).getAccentColor();
        final int strokeColor = Color.argb(150, Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor));
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(elementHeight * 0.15f);
        background.setStroke((int) (elementHeight * 0.06), strokeColor);
        background.setColor(Color.BLACK);

        return background;
    }

    /**
     * Keeps the RGB of forecolor but replaces its alpha with 150; the corner radius is 15% of
     * elementHeight, as on the outlined button.
     */
    private android.graphics.drawable.Drawable makeCardBackground(int forecolor, int elementHeight) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(elementHeight * 0.15f);
        background.setColor(Color.argb(150, Color.red(forecolor), Color.green(forecolor), Color.blue(forecolor)));
        return background;
    }

    /**
     * Skips the timer when no promotion is running. The timer thread only posts work; reading the
     * time and updating the view both happen on the UI thread.
     */
    private void startCountdown() {
        if (PromoTimer.remainingPromoMillis(host) == 0) return;

        countdownTimer = new Timer();
        countdownTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                host.runOnUiThread(() -> {
                    long remainingPromo = PromoTimer.remainingPromoMillis(host);
                    // When the promotion reaches zero the timer cancels itself, and the text keeps
                    // its last value.
                    if (remainingPromo == 0) {
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                            countdownTimer = null;
                        }
                    } else {
                        updateCountdown();
                    }
                });
            }
        }, 0, 1000);
    }

    private void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Splits the milliseconds into zero-padded fields. Example: 39,599,000 ms gives 10 hours, then
     * 3,599,000 ms left gives 59 minutes, then 59,000 ms gives 59 seconds, shown as "10:59:59". A
     * fresh promotion shows at most 11:59:59.
     */
    private void updateCountdown() {
        long remainingPromo = PromoTimer.remainingPromoMillis(host);

        final long hrs = remainingPromo / (1000 * 60 * 60);
        final long mins = (remainingPromo - (hrs * 60 * 60 * 1000)) / (1000 * 60);
        final long secs = (remainingPromo - (hrs * 60 * 60 * 1000) - (mins * 60 * 1000)) / (1000);

        String hrString = (hrs >= 10) ? "" + hrs : "0" + hrs;
        String minString = (mins >= 10) ? "" + mins : "0" + mins;
        String secString = (secs >= 10) ? "" + secs : "0" + secs;

        countdownText.setText(hrString + ":" + minString + ":" + secString);
    }

    /**
     * Counting starts only when the dialog is actually shown.
     */
    private void onShown(DialogInterface dialog) {
        startCountdown();
    }

    /**
     * Runs after dismiss and after cancel, since cancel also dismisses, so every exit path stops
     * the timer.
     */
    private void onDismissed(DialogInterface dialog) {
        stopCountdown();
    }
}
