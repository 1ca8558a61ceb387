/*
 * Shows the outcome of a level test as a cancelable dialog. A positive level change gets a
 * level-up title, the last test value and a share banner, while a zero or negative change gets the
 * fail text. The exercise type and its profile are read from PrefsStore at construction, and that
 * type drives the colours, labels and share text. When the dialog is dismissed, users without a
 * purchase may be sent on to an offer countdown dialog instead of having the dismissal logged.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.analytics.Analytics;

import app.exercise.ExerciseItem;
import app.exercise.ExerciseType;
import app.exercise.FitnessLevel;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui2.BaseDialog;
import app.ui2.UiFactory;

import billing.OfferCountdownDialog;
import billing.PromoTimer;

import com.belritor.squats.main.MainActivity;

public class LevelUpDialog extends BaseDialog {

    private final MainActivity activity;
    private final ExerciseType profile;
    private final ExerciseItem session;

    public LevelUpDialog(MainActivity activity, int levelDelta) {
        super(activity);

        this.activity = activity;
        this.profile = PrefsStore.getSelectedApp(activity);
        this.session = PrefsStore.getSelectedProfile(activity, profile);

        setContentView(new LevelUpContentView(activity, levelDelta));
        setCancelable(true);
        // levelDelta is captured so the dismissal step knows whether this was a level-up.
        setOnDismissListener(dialogInterface -> onDismissed(levelDelta, dialogInterface));
    }

    private void onDismissed(int levelDelta, DialogInterface dialog) {
        // Users with any purchase leave with no offer and no dismissal event.
        if (PrefsStore.hasAnyPurchase(activity)) {
            return;
        }
        if (levelDelta > 0) {
            boolean promoShown = PrefsStore.getLong2(activity, "PROMO_1_STARTED", 0L) == 1L;
            boolean promoExpired = PromoTimer.remainingPromoMillis(activity) == 0L;
            boolean otoShown = PrefsStore.isOtoOffered(activity);
            // The countdown offer appears only after a level-up, when the PROMO_1_STARTED value
            // equals 1, the promo timer reports zero remaining time and isOtoOffered is false;
            // showing it skips the dismissal log.
            if (promoShown && promoExpired && !otoShown) {
                OfferCountdownDialog countdownDialog = new OfferCountdownDialog(activity, profile);
                countdownDialog.show();
                return;
            }
        }
        Analytics.logDismiss(activity);
    }

    private class LevelUpContentView extends RelativeLayout {

        public LevelUpContentView(final MainActivity activity, int levelDelta) {
            super(activity);

            setBackground(UiFactory.gradientBackground());
            // A tap anywhere on the content cancels the dialog, which also runs the dismiss
            // listener set above.
            setOnClickListener(this::onCloseClicked);

            // A zero delta counts as a fail for the title and text, but gets no fail hint; the
            // hint is added only for negative deltas.
            TextView titleView = UiFactory.createTitleView(activity, levelDelta > 0 ? ResourceIds.levelUpTitle : ResourceIds.failTitle);
            titleView.setTextColor(profile.getAccentColor());
            addView(titleView);

            // This initial text is replaced by the composed HTML at the end of the constructor.
            TextView messageView = UiFactory.createLabel(activity, ResourceIds.levelUpDescription, titleView.getId());
            addView(messageView);

            int currentLevel = PrefsStore.getLevel(activity, profile, session);
            FitnessLevel fitnessLevel = FitnessLevel.fromLevel(currentLevel);

            String levelDescription = activity.getString(levelDelta > 0 ? ResourceIds.levelUpDescription : ResourceIds.failDescription);
            // The description is HTML: the level number is followed by its fitness label in bold
            // green.
            String description = levelDescription
                    + "<br><br>" + activity.getString(ResourceIds.levelLabel) + " " + currentLevel + " - <font color='#32CD32'><b>" + activity.getString(fitnessLevel.getLabelRes()) + "</b></font>";

            if (levelDelta < 0) {
                description += "<br><br>" + activity.getString(ResourceIds.failHint);
            }

            String test = "";
            if (levelDelta > 0) {
                Analytics.logEvent(activity, "LEVEL_ACHIEVED");

                // Timed types show the last test as formatted time; other types show it as a raw
                // count.
                int last = PrefsStore.getLastTest(activity, profile, session);
                if (profile.isTimed()) {
                    test = UiFactory.formatTime(last);
                } else {
                    test = String.valueOf(last);
                }

                description += "<br><br>" + activity.getString(profile.getNameRes()) + ": " + test;

                View shareButton = UiFactory.createBrandBanner(activity, messageView.getId());
                addView(shareButton);
                // A final copy is needed because test is reassigned, and the lambda can capture
                // only effectively final locals.
                final String finalTest = test;
                shareButton.setOnClickListener(view -> shareResult(activity, finalTest, view));
            }
            messageView.setText(Html.fromHtml(description));
        }

        private void onCloseClicked(View view) {
            cancel();
        }

        private void shareResult(MainActivity activity, String value, View view) {
            String sub = "" + activity.getString(profile.getSubtitleRes());
            // Every %% in the subtitle is replaced by the test value. The app name in quotes and a
            // store listing URL built from the package name are then appended.
            sub = sub.replace("%%", value);

            String statement = sub + " \"" + activity.getString(ResourceIds.appName) + "\"";
            String shareBody = statement + "\n" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName();

            String message = activity.getResources().getString(ResourceIds.shareChooserTitle);
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
            // The chooser lets the user pick the app that receives the plain-text share.
            activity.startActivity(Intent.createChooser(sharingIntent, message));
        }
    }
}
