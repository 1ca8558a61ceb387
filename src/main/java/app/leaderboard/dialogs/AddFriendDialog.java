/*
 * Shows a dialog where the user whose login is stored in PrefsStore enters a friend's login and
 * sends an add-friend request, or shares an invitation instead. The AddFriendLayout inner class
 * builds the views and sets the friendNameField that submit later reads, so the layout is built in
 * the constructor before any click can reach submit. submit checks the input locally, then passes
 * it to LeaderboardApi.addFriend with a callback. On error the callback shows a toast and leaves
 * the dialog open; on success it logs an event, closes the dialog and tells the BoardListener.
 */
package app.leaderboard.dialogs;

import android.content.Intent;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.analytics.Analytics;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui2.BaseDialog;
import app.ui2.FontType;
import app.ui2.Toaster;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

final class AddFriendDialog extends BaseDialog {

    /**
     * Notified only after the server accepts a friend, so its owner can react to the changed
     * board.
     */
    private final BoardListener listener;

    private final MainActivity activity;

    /**
     * Assigned while AddFriendLayout runs inside the constructor and read by submit; the length
     * filter keeps it to at most 16 characters.
     */
    private EditText friendNameField;

    public AddFriendDialog(MainActivity activity, BoardListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        setContentView(new AddFriendLayout(activity));
        // With cancelling disabled, the back key does not close the dialog; it closes only through
        // Cancel, the invite link, or a successful add.
        this.setCancelable(false);
    }

    private void submit() {
        // The stored login serves both as the requesting user sent to the server and as the value
        // for the self-add check below.
        final String userName = PrefsStore.getLboardLogin(activity);
        // Trimming turns "  amy " into "amy", and a whitespace-only entry into "", which the empty
        // check then rejects.
        final String friendName = friendNameField.getText().toString().trim();
        if ("".equals(friendName)) {
            Toaster.show(activity, ResourceIds.errorEmptyLogin, Toaster.ToastType.TOAST_ERROR);
        } else if (userName.equals(friendName)) {
            Toaster.show(activity, ResourceIds.errorWrongFriend, Toaster.ToastType.TOAST_ERROR);
        } else {
            final RequestCallback callback = new RequestCallback() {

                @Override
                public void onError(ResponseStatus status, String error) {
                    // Only a DATA error whose text contains NO_LOGIN gets the wrong-friend
                    // message. NETWORK and REQUEST statuses, and any other DATA error, fall
                    // through to the connection message. The dialog stays open in both cases so
                    // the name can be edited and resent.
                    if (status == ResponseStatus.DATA && error.contains("NO_LOGIN")) {
                        Toaster.show(activity, ResourceIds.errorWrongFriend, Toaster.ToastType.TOAST_ERROR);
                    } else {
                        Toaster.show(activity, ResourceIds.errorConnection, Toaster.ToastType.TOAST_ERROR);
                    }
                }

                @Override
                public void onSuccess(String response) {
                    Analytics.logEvent(activity, "LBOARD_ADD_FRIEND");
                    // The dialog closes only on this success path, and it closes before the
                    // listener runs.
                    cancel();
                    listener.onBoardChanged();
                }
            };
            LeaderboardApi.addFriend(activity, userName, friendName, callback);
        }
    }

    private class AddFriendLayout extends RelativeLayout {

        public AddFriendLayout(MainActivity activity) {
            super(activity);
            setBackground(UiFactory.gradientBackground());
            View title = UiFactory.createTitleView(activity, ResourceIds.titleAddFriend);
            addView(title);
            float labelFontSize = UiFactory.fitHeadingSize(activity, new int[] { ResourceIds.labelFriendLogin });
            View labelFriend = UiFactory.createTextView(activity, ResourceIds.labelFriendLogin, labelFontSize, title.getId());
            addView(labelFriend);
            friendNameField = UiFactory.createEditText(activity, labelFriend.getId());
            // Caps typed input at 16 characters, the same limit the register and create-board
            // dialogs put on logins.
            friendNameField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
            addView(friendNameField);

            // The same string is passed to fitTextSize and shown in the link, so the size is
            // fitted to the exact text that is displayed.
            String linkStr = " +  " + activity.getString(ResourceIds.inviteFriend);
            float linkFontSize = UiFactory.fitTextSize(linkStr, 0.4F * UiFactory.largeUnit, 0.6F * UiFactory.screenWidth, FontType.ROBOTO_BOLD.getTypeface(activity));

            TextView link = new TextView(activity);
            // A generated id is required because the buttons row is created with link.getId(), and
            // a view without an id would give View.NO_ID.
            link.setId(View.generateViewId());
            link.setTextSize(TypedValue.COMPLEX_UNIT_PX, linkFontSize);
            link.setTextColor(UiFactory.secondaryTextColor);
            link.setTypeface(FontType.ROBOTO_BOLD.getTypeface(activity));
            link.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            link.setText(linkStr);
            // The row is 1.2 times the font size, truncated to an int. For example, a 30 px font
            // gives a 36 px row around the vertically centred text.
            LayoutParams linkParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (1.2 * linkFontSize));
            linkParams.addRule(RelativeLayout.BELOW, friendNameField.getId());
            // Equal side margins, with half a margin of spacing under the name field.
            linkParams.setMargins(UiFactory.margin, UiFactory.margin / 2, UiFactory.margin, 0);
            addView(link, linkParams);
            link.setOnClickListener(v -> onInviteClick(activity, v));
            float buttonsFontSize = UiFactory.fitTitleSize(activity, new int[] { ResourceIds.buttonOk, ResourceIds.buttonCancel }, 0.3F * UiFactory.screenWidth);
            ViewGroup buttonsLayout = UiFactory.createRowLayout(activity, link.getId());
            addView(buttonsLayout);
            View submitButton = UiFactory.createButton(activity, ResourceIds.buttonOk, buttonsFontSize, 0.5F);
            submitButton.setOnClickListener(this::onSubmitClick);
            buttonsLayout.addView(submitButton);
            View cancelButton = UiFactory.createButton(activity, ResourceIds.buttonCancel, buttonsFontSize, 0.5F);
            cancelButton.setOnClickListener(this::onCancelClick);
            buttonsLayout.addView(cancelButton);
        }

        private void onInviteClick(MainActivity activity, View v) {
            // Inviting replaces adding: the dialog closes before the chooser opens, and nothing
            // here reopens it.
            cancel();
            String defMessage = activity.getString(ResourceIds.inviteIntro) + " \"" + activity.getString(ResourceIds.appName) + "\" " + activity.getString(ResourceIds.inviteMessage);
            // Every "%%" in the combined text is replaced by the stored login. For example, with
            // login "amy", "... %% ..." becomes "... amy ...".
            String message = defMessage.replace("%%", PrefsStore.getLboardLogin(activity));
            // After a blank line, the text gets a store page link built from getPackageName, so
            // the link follows whatever package this build has.
            message += "\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName();
            String title = activity.getResources().getString(ResourceIds.shareChooserTitle);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
            // Because the intent is wrapped in a chooser, the user picks a target app each time,
            // under the given title.
            activity.startActivity(Intent.createChooser(sharingIntent, title));
            // Logged once the chooser has been started, whether or not anything is actually
            // shared.
            Analytics.logEvent(activity, "LBOARD_INVITE");
        }

        private void onSubmitClick(View v) {
            submit();
        }

        private void onCancelClick(View v) {
            AddFriendDialog.this.cancel();
        }
    }
}
