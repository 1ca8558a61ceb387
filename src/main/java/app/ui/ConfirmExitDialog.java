/*
 * Shows a cancelable dialog with a title in the selected exercise's accent color and a label under
 * it. Cancelling it, whether by a tap on the content or by the system back action, runs
 * showFollowUp, which opens a LevelUpDialog.
 */
package app.ui;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui2.BaseDialog;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

public class ConfirmExitDialog extends BaseDialog {
    private final MainActivity activity;

    public ConfirmExitDialog(MainActivity activity) {
        super(activity);

        this.activity = activity;
        setContentView(new ContentLayout(activity));
        setCancelable(true);
        // Every cancel path ends here, including ContentLayout's tap handler, so the follow-up
        // dialog appears however the dialog is cancelled.
        setOnCancelListener(this::showFollowUp);
    }

    private void showFollowUp(DialogInterface dialog) {
        new LevelUpDialog(activity, 1).show();
    }

    private class ContentLayout extends RelativeLayout {
        public ContentLayout(MainActivity activity) {
            super(activity);
            setBackground(UiFactory.gradientBackground());
            // The listener sits on the whole layout, so a tap on the title or label also cancels,
            // unless a child view consumes the click first.
            setOnClickListener(this::onCancelClicked);

            TextView titleView = UiFactory.createTitleView(activity, ResourceIds.confirmExitTitle);
            titleView.setTextColor(PrefsStore.getSelectedApp(activity).getAccentColor());
            addView(titleView);

            View textView = UiFactory.createLabel(activity, ResourceIds.confirmExitText, titleView.getId());
            addView(textView);
        }

        private void onCancelClicked(View view) {
            ConfirmExitDialog.this.cancel();
        }
    }
}
