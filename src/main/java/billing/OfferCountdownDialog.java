/*
 * Shows a fixed-width offer dialog that the user cannot cancel. It has a title, a one-minute
 * countdown, two explanation texts and a purchase button tinted with the exercise's accent color.
 * Building the content view logs the offer, marks it as offered in preferences and starts the
 * clock. Showing the dialog starts a one-second timer whose ticks run on the UI thread, refresh
 * the mm:ss text and dismiss the dialog once 60 seconds have passed. Any dismissal stops the
 * timer, and the button cancels the dialog before starting a purchase task for the offered
 * product.
 */
package billing;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.analytics.Analytics;
import app.exercise.ExerciseType;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui2.FontType;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

public class OfferCountdownDialog extends Dialog {

  private final MainActivity activity;
  /**
   * Accent color of the exercise type, used for the title text and for the purchase button
   * background.
   */
  private final int color;
  /**
   * Set when OfferLayout is built inside the constructor, not when the dialog is shown, so any
   * delay before show() counts against the 60 seconds.
   */
  private long startTime;
  /**
   * Non-null only from show until the final tick or dismissal; both stopTimer and the final tick
   * clear it, so a later stop finds null and skips the cancel.
   */
  private volatile Timer timer;

  /**
   * Assigned while OfferLayout is built; updateCountdownText needs it set before the first tick,
   * which holds because the layout is built in the constructor.
   */
  private TextView timerView;

  public OfferCountdownDialog(MainActivity activity, ExerciseType exerciseType) {
    super(activity);

    this.activity = activity;
    this.color = exerciseType.getAccentColor();

    Window window = getWindow();
    // Window features must be requested before setContentView, which is called a few lines below.
    window.requestFeature(Window.FEATURE_NO_TITLE);
    window.getAttributes().gravity = Gravity.CENTER;
    // A transparent window background means only OfferLayout's own gradient background is drawn.
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    setCancelable(false);
    setContentView(new OfferLayout(activity));
    // Tying the countdown to show and dismiss keeps the timer thread alive only while the dialog
    // is on screen.
    setOnShowListener(dialog -> startCountdown(dialog));
    setOnDismissListener(dialog -> stopCountdown(dialog));

    // Copies the current attributes, including the centered gravity, and then overrides only the
    // size: 80% of screen width (e.g. 864 px on a 1080 px screen), with the height wrapped to the
    // content.
    WindowManager.LayoutParams dialogParams = new WindowManager.LayoutParams();
    dialogParams.copyFrom(window.getAttributes());
    dialogParams.width = (int) (UiFactory.screenWidth * 0.8);
    dialogParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(dialogParams);
  }

  private Drawable makeBackground(int color) {
    int corner = UiFactory.scaleDp(8);
    GradientDrawable gd = new GradientDrawable();
    gd.setShape(GradientDrawable.RECTANGLE);
    gd.setCornerRadius(corner);
    // Keeps the accent's RGB but sets alpha to 150 of 255, so the button is partly see-through.
    gd.setColor(Color.argb(150, Color.red(color), Color.green(color), Color.blue(color)));
    return gd;
  }

  /**
   * Gives the time left until startTime plus 60000 ms, clamped at 0 so that tick can test for
   * exactly zero once the minute is over.
   */
  private long remainingMillis() {
    long expires = startTime + 60000;
    return Math.max(0, expires - System.currentTimeMillis());
  }

  private void startCountdown(DialogInterface dialog) {
    startTimer();
  }

  private void stopCountdown(DialogInterface dialog) {
    stopTimer();
  }

  private void startTimer() {
    timer = new Timer();
    TimerTask timerTask = new TimerTask() {
      @Override
      public void run() {
        // Timer runs tasks on its own background thread, so the work is posted to the UI thread,
        // where views may be touched and dismiss may be called.
        activity.runOnUiThread(() -> tick());
      }

      private void tick() {
        long remaining = remainingMillis();
        // At zero the timer is cancelled and cleared before dismiss, so the dismiss listener's
        // stopTimer finds null and does nothing more.
        if (remaining == 0) {
          if (timer != null) {
            timer.cancel();
            timer = null;
          }
          dismiss();
        }
        else {
          updateCountdownText();
        }
      }
    };
    // The first run is immediate (delay 0), so the text is filled as soon as the dialog appears;
    // after that it runs once per second.
    timer.scheduleAtFixedRate(timerTask, 0, 1000);
  }

  private void stopTimer() {
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  private void updateCountdownText() {
    long remaining = remainingMillis();
    // Splits milliseconds into zero-padded minutes and seconds; e.g. 45300 gives mm 0 and ss 45300
    // / 1000 = 45, shown as "00:45", while a full 60000 gives mm 1, ss 0, shown as "01:00".
    long mm = remaining / 60000;
    long ss = (remaining - 60000 * mm) / 1000;
    String smm = mm < 10 ? "0" + mm : String.valueOf(mm);
    String sss = ss < 10 ? "0" + ss : String.valueOf(ss);
    String text = smm + ":" + sss;
    timerView.setText(text);
  }

  /**
   * Builds the dialog content as a vertical chain of views, each placed below the previous one by
   * generated ID: title, timer, two explanations, then the button.
   */
  private class OfferLayout extends RelativeLayout {

    public OfferLayout(MainActivity activity) {
      super(activity);

      setBackground(UiFactory.gradientBackground());
      // Analytics and the offered flag are recorded each time this layout is constructed, which is
      // once per dialog instance.
      Analytics.logEvent(activity, "DLG_PURCHASE_OTO");
      PrefsStore.setOtoOffered(activity, true);

      startTime = System.currentTimeMillis();

      // upgrade text
      String drawText = activity.getResources().getString(ResourceIds.offerTitle);
      int drawTextSize = UiFactory.scaleDp(28);
      float fitWidth = UiFactory.screenWidth * 0.6f;
      // Shrinks the 28dp title size as needed so the title fits in 60% of the screen width in the
      // bold typeface.
      float drawTextFitSize = UiFactory.fitTextSize(drawText, drawTextSize, fitWidth, FontType.ROBOTO_BOLD.getTypeface(activity));
      TextView titleView = new TextView(activity);
      int upgradeTextId = View.generateViewId();
      titleView.setId(upgradeTextId);
      titleView.setTextColor(color);
      titleView.setTypeface(FontType.ROBOTO_BOLD.getTypeface(activity));
      titleView.setGravity(Gravity.BOTTOM | Gravity.CENTER);
      titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, drawTextFitSize);
      titleView.setText(drawText);
      // The title row is twice the fitted text size tall, and its text sits at the bottom of that
      // row.
      RelativeLayout.LayoutParams upgradeParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (2.0f * drawTextFitSize));
      upgradeParams.setMargins(0, 0, 0, 0);
      upgradeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      addView(titleView, upgradeParams);

      // timer text - remaining minutes and seconds
      float timerFitWidth = UiFactory.screenWidth * 0.65f;
      int timerTextSize = UiFactory.scaleDp(50);
      // Sizing is based on the sample "00:59", so every later mm:ss string of the same length fits
      // the same width.
      float timerTextFitSize = UiFactory.fitTextSize("00:59", timerTextSize, timerFitWidth, FontType.ROBOTO_BOLD.getTypeface(activity));
      timerView = new TextView(activity);
      timerView.setId(View.generateViewId());
      timerView.setGravity(Gravity.CENTER);
      timerView.setTextColor(UiFactory.buttonTextColor);
      timerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, timerTextFitSize);
      timerView.setTypeface(FontType.ROBOTO_BOLD.getTypeface(activity));
      timerView.setPadding(0, 0, 0, 0);
      RelativeLayout.LayoutParams timerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      timerParams.addRule(RelativeLayout.BELOW, upgradeTextId);
      timerParams.addRule(RelativeLayout.CENTER_VERTICAL);
      addView(timerView, timerParams);

      // explanation text
      int bodyTextSize = UiFactory.scaleDp(18);
      int margin = UiFactory.scaleDp(20);
      TextView explainText = new TextView(activity);
      explainText.setId(View.generateViewId());
      explainText.setTextColor(UiFactory.buttonTextColor);
      explainText.setTypeface(FontType.ROBOTO_REGULAR.getTypeface(activity));
      explainText.setGravity(Gravity.LEFT);
      explainText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyTextSize);
      explainText.setText(ResourceIds.offerText);
      RelativeLayout.LayoutParams explainParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      explainParams.addRule(RelativeLayout.BELOW, timerView.getId());
      // Both explanation texts use a 20dp side margin and a top margin of a third of it; e.g. a 60
      // px margin gives a 20 px top gap.
      explainParams.setMargins(margin, margin / 3, margin, 0);
      addView(explainText, explainParams);

      // second explanation text
      TextView explainText2 = new TextView(activity);
      explainText2.setId(View.generateViewId());
      explainText2.setTextColor(UiFactory.buttonTextColor);
      explainText2.setTypeface(FontType.ROBOTO_REGULAR.getTypeface(activity));
      explainText2.setGravity(Gravity.LEFT);
      explainText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyTextSize);
      explainText2.setText(ResourceIds.offerTextSecond);
      RelativeLayout.LayoutParams explainParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      explainParams2.addRule(RelativeLayout.BELOW, explainText.getId());
      explainParams2.setMargins(margin, margin / 3, margin, margin);
      addView(explainText2, explainParams2);

      // IAB button
      String buttonLabel = activity.getString(ResourceIds.offerButtonLabel);
      // The price follows the uppercased label only when the lookup returns a non-empty string;
      // otherwise the label stands alone.
      String price = BillingHelper.getPrice(activity, "squats_pro_oto");
      String buttonText = buttonLabel.toUpperCase();
      if (!"".equals(price)) {
        buttonText += " - " + price;
      }
      float iabFitWidth = UiFactory.screenWidth * 0.63f;
      int iabFitHeight = UiFactory.scaleDp(22);
      float iabFitSize = UiFactory.fitTextSize(buttonText, iabFitHeight, iabFitWidth, FontType.ROBOTO_BOLD.getTypeface(activity));
      TextView iabLink = new TextView(activity);
      iabLink.setId(View.generateViewId());
      iabLink.setGravity(Gravity.CENTER);
      iabLink.setTypeface(FontType.ROBOTO_BOLD.getTypeface(activity));
      iabLink.setTextColor(UiFactory.buttonTextColor);
      iabLink.setTextSize(TypedValue.COMPLEX_UNIT_PX, iabFitSize);
      iabLink.setBackground(makeBackground(color));
      // With the 20dp margin, the button gets 10dp of horizontal padding and 8dp of vertical
      // padding.
      int horzPadding = (int) (margin * 0.5);
      int vertPadding = (int) (margin * 0.40);
      iabLink.setPadding(horzPadding, vertPadding, horzPadding, vertPadding);
      iabLink.setText(buttonText);
      RelativeLayout.LayoutParams iabParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      iabParams.setMargins(margin, 0, margin, margin);
      iabParams.addRule(RelativeLayout.BELOW, explainText2.getId());
      addView(iabLink, iabParams);
      iabLink.setOnClickListener(view -> onUpgradeClicked(activity, view));
    }

    private void onUpgradeClicked(MainActivity activity, View view) {
      // cancel also dismisses the dialog, so the dismiss listener stops the countdown before the
      // purchase task starts.
      OfferCountdownDialog.this.cancel();
      new PurchaseTask(activity, "squats_pro_oto").execute();
    }
  }
}
