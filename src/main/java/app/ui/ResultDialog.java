/*
 * Shows the result of a finished test in a dialog: a title in the mode's accent color, the value
 * in large text, the mode name, and then either a share banner or two buttons. The mandatory flag
 * decides which. A mandatory dialog offers Done, which repeats the workout, and Close. Otherwise a
 * tap on the background closes it and the banner shares the result. The mode is read once from
 * PrefsStore when the dialog is built. Each close path here goes through cancel(), so the cancel
 * listener logs Analytics.onDialogCancelled for all of them.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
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

public class ResultDialog extends BaseDialog {

    private final ExerciseType mode;
    private final boolean mandatory;
    private final MainActivity activity;

    public ResultDialog(final MainActivity activity, final int value, final boolean mandatory) {
        super(activity);

        this.activity = activity;
        mode = PrefsStore.getSelectedApp(activity);
        this.mandatory = mandatory;
        // mode and mandatory must be assigned before this line, because DialogContent's
        // constructor reads both.
        setContentView(new DialogContent(activity, value));
        // setCancelable(false) only blocks back-key and outside-touch cancelling; the explicit
        // cancel() calls in DialogContent still close the dialog and fire the cancel listener.
        setCancelable(!mandatory);
        setOnCancelListener(this::onCancelled);
    }

    private void onCancelled(final DialogInterface dialog) {
        Analytics.onDialogCancelled(activity);
    }

    private class DialogContent extends RelativeLayout {

        public DialogContent(final MainActivity activity, final int value) {
            super(activity);

            setBackground(UiFactory.gradientBackground());
            if (!mandatory) {
                setOnClickListener(this::onCloseClicked);
            }

            final String valueText;
            final TextView titleView;

            titleView = UiFactory.createTitleView(activity, ResourceIds.TITLE);
            titleView.setTextColor(mode.getAccentColor());
            addView(titleView);

            // A timed mode shows the integer through UiFactory.formatTime; other modes show plain
            // digits.
            valueText = mode.isTimed() ? UiFactory.formatTime(value) : String.valueOf(value);
            final float captionSize = UiFactory.fitTextSize(valueText, UiFactory.scaleDp(26),
                    UiFactory.screenWidth * 0.62f, FontType.ROBOTO_REGULAR.getTypeface(activity));
            final float valueSize = UiFactory.fitTextSize(valueText, UiFactory.scaleDp(125),
                    UiFactory.screenWidth * 0.55f, FontType.ROBOTO_LIGHT.getTypeface(activity));
            final TextView valueLabel = new TextView(activity);
            valueLabel.setId(View.generateViewId());
            valueLabel.setTextColor(UiFactory.secondaryTextColor);
            valueLabel.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
            valueLabel.setGravity(Gravity.CENTER);
            valueLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueSize);
            valueLabel.setText(valueText);
            final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                    (int) (valueSize * 1.5));
            params.addRule(RelativeLayout.BELOW, titleView.getId());
            addView(valueLabel, params);

            final TextView captionView = new TextView(activity);
            captionView.setId(View.generateViewId());
            captionView.setTextColor(UiFactory.secondaryTextColor);
            captionView.setTypeface(FontType.ROBOTO_REGULAR.getTypeface(activity));
            captionView.setGravity(Gravity.CENTER);
            captionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, captionSize);
            captionView.setText(mode.getNameRes());
            final LayoutParams captionParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            captionParams.addRule(RelativeLayout.BELOW, valueLabel.getId());
            captionParams.setMargins(UiFactory.margin, 0, UiFactory.margin,
                    (int) (UiFactory.margin * (mandatory ? 0.75 : 1.0)));
            addView(captionView, captionParams);

            final View footer = UiFactory.createBrandBanner(activity, captionView.getId());
            footer.setOnClickListener(view -> onShareClicked(value, activity, view));
            // The banner is added only for a non-mandatory dialog, which then returns; past the
            // return, only mandatory dialogs get the buttons.
            if (!mandatory) {
                addView(footer);
            }

            if (!mandatory) {
                return;
            }

            final float buttonSize;
            // One size is fitted over both labels within 60% of the screen width, so Done and
            // Close share one text size.
            buttonSize = UiFactory.fitTitleSize(activity,
                    new int[]{ResourceIds.DONE, ResourceIds.CLOSE}, UiFactory.screenWidth * 0.6f);

            final LinearLayout buttons;
            View button;
            buttons = UiFactory.createRowLayout(activity, captionView.getId());
            // Switching the row to vertical stacks the buttons in the order they are added, Done
            // above Close.
            buttons.setOrientation(LinearLayout.VERTICAL);
            ((LayoutParams) buttons.getLayoutParams()).bottomMargin = UiFactory.margin / 2;
            addView(buttons);

            button = UiFactory.createButton(activity, ResourceIds.DONE, buttonSize, 0.5f);
            buttons.addView(button);
            button.setOnClickListener(view -> onRepeatClicked(activity, view));

            button = UiFactory.createButton(activity, ResourceIds.CLOSE, buttonSize, 0.5f);
            button.setOnClickListener(this::onCloseButtonClicked);
            buttons.addView(button);
        }

        private void onCloseClicked(final View view) {
            cancel();
        }

        private void onShareClicked(final int value, final MainActivity activity,
                                    final View view) {
            Intent share;
            String text;

            // The share text puts the raw integer, not the formatTime text, in place of "%%" in
            // the mode's subtitle. It then appends the quoted app name and a store listing link
            // built from the package name.
            final String res = String.valueOf(value);
            String shareBody = activity.getString(mode.getSubtitleRes());
            shareBody = shareBody.replace("%%", res);
            shareBody += " " + '"' + activity.getString(ResourceIds.APP_NAME) + '"';
            shareBody += '\n' + "https://play.google.com/store/apps/details?id="
                    + activity.getPackageName();
            text = activity.getResources().getString(ResourceIds.SHARE_TITLE);
            share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, shareBody);
            activity.startActivity(Intent.createChooser(share, text));
        }

        private void onRepeatClicked(final MainActivity activity, final View view) {
            // The dialog is cancelled first, which also logs the cancellation, and then the
            // activity repeats the workout.
            cancel();
            activity.repeatWorkout();
        }

        private void onCloseButtonClicked(final View view) {
            cancel();
        }
    }
}
