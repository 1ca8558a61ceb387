/*
 * Shows a dialog for creating a leaderboard, or for clearing the existing one, under the login
 * stored in PrefsStore. The login field is prefilled and disabled, so only the board name is typed
 * in. submit validates both values and calls LeaderboardApi.createBoard; on success,
 * saveCredentials closes the dialog, stores the login and board name, and notifies the
 * BoardListener. The clear link closes this dialog and opens a yes/no confirmation. Only "yes"
 * calls LeaderboardApi.clearBoard, whose success blanks both stored values and notifies the
 * listener too.
 */
package app.leaderboard.dialogs;

import android.content.DialogInterface;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.dialogs.DialogHelper;
import app.ui2.BaseDialog;
import app.ui2.FontType;
import app.ui2.Toaster;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

final class CreateBoardDialog extends BaseDialog {

    /**
     * Shared by the outer success path and by the clear-board callback in the inner layout class;
     * both notify it only after PrefsStore has been updated.
     */
    final BoardListener listener;

    private final MainActivity activity;

    /**
     * Holds the stored login for display only: the layout disables it, so submit validates the
     * value that was loaded from PrefsStore.
     */
    private EditText userNameField;

    private EditText boardNameField;

    public CreateBoardDialog(MainActivity activity, BoardListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        setContentView(new CreateBoardLayout(activity));
        this.setCancelable(false);
    }

    /**
     * The preferences are written before onBoardChanged runs, so the listener reads the new login
     * and board name. The dialog itself is closed first.
     */
    private void saveCredentials(String userName, String boardName) {
        CreateBoardDialog.this.cancel();
        PrefsStore.setLboardLogin(activity, userName);
        PrefsStore.setLboardName(activity, boardName);
        listener.onBoardChanged();
    }

    private void submit() {
        final String userName = userNameField.getText().toString().trim();
        final String boardName = boardNameField.getText().toString().trim();
        // Checks run in order, and only the first failure is shown: an empty login, then a login
        // that is not 1–16 ASCII letters or digits, then an empty board name.
        if ("".equals(userName)) {
            Toaster.show(activity, ResourceIds.errorEmptyLogin, Toaster.ToastType.TOAST_ERROR);
        } else if (!isValidName(userName)) {
            Toaster.show(activity, ResourceIds.errorInvalidLogin, Toaster.ToastType.TOAST_ERROR);
        } else if ("".equals(boardName)) {
            Toaster.show(activity, ResourceIds.errorEmptyName, Toaster.ToastType.TOAST_ERROR);
        } else {
            final RequestCallback callback = new RequestCallback() {

                @Override
                public void onError(ResponseStatus status, String error) {
                    // Only a DATA error containing NAME_EXIST gets the name-exists message. Every
                    // other failure shows the connection message, and the dialog stays open.
                    if (ResponseStatus.DATA == status && error.contains("NAME_EXIST")) {
                        Toaster.show(activity, ResourceIds.errorNameExists, Toaster.ToastType.TOAST_ERROR);
                    } else {
                        Toaster.show(activity, ResourceIds.errorConnection, Toaster.ToastType.TOAST_ERROR);
                    }
                }

                @Override
                public void onSuccess(String response) {
                    saveCredentials(userName, boardName);
                }
            };
            LeaderboardApi.createBoard(activity, userName, boardName, callback);
        }
    }

    /**
     * Accepts 1 to 16 characters, each in 0–9, A–Z or a–z. For example, "Bob42" passes, while
     * "bob_1" fails on the underscore and "zoë" fails on the accented letter.
     */
    private boolean isValidName(String name) {
        if (name.length() == 0 || name.length() > 16) {
            return false;
        }
        boolean result = true;
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            // The &= keeps the loop going after a bad character, but once result is false it stays
            // false, so one bad character at any position rejects the name.
            result &= (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z');
        }
        return result;
    }

    class CreateBoardLayout extends RelativeLayout {

        public CreateBoardLayout(MainActivity activity) {
            super(activity);
            setBackground(UiFactory.gradientBackground());
            View title = UiFactory.createTitleView(activity, ResourceIds.titleCreateBoard);
            addView(title);
            float labelFontSize = UiFactory.fitHeadingSize(activity, new int[] { ResourceIds.labelLogin, ResourceIds.labelPassword, ResourceIds.labelName });
            View userLabel = UiFactory.createTextView(activity, ResourceIds.labelLogin, labelFontSize, title.getId());
            addView(userLabel);
            userNameField = UiFactory.createEditText(activity, userLabel.getId());
            userNameField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
            // Prefilled from PrefsStore and then disabled so it cannot be edited. Making the text
            // selectable still lets the user select it.
            userNameField.setText(PrefsStore.getLboardLogin(activity));
            userNameField.setEnabled(false);
            userNameField.setTextIsSelectable(true);
            addView(userNameField);
            View labelLine = UiFactory.createTextView(activity, ResourceIds.labelName, labelFontSize, userNameField.getId());
            addView(labelLine);

            boardNameField = UiFactory.createEditText(activity, labelLine.getId());
            boardNameField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(25) });
            // Prefilled with the stored board name, so reopening the dialog shows the current name
            // for editing.
            boardNameField.setText(PrefsStore.getLboardName(activity));
            addView(boardNameField);
            String clearLinkText = " " + activity.getString(ResourceIds.clearBoardTitle);
            float clearLinkFontSize = UiFactory.fitTextSize(clearLinkText, 0.4F * UiFactory.largeUnit, 0.6F * UiFactory.screenWidth, FontType.ROBOTO_BOLD.getTypeface(activity));
            TextView clearLink = new TextView(activity);
            // An id is needed because the buttons row is created with clearLink.getId().
            clearLink.setId(View.generateViewId());
            clearLink.setTextSize(TypedValue.COMPLEX_UNIT_PX, clearLinkFontSize);
            clearLink.setTextColor(UiFactory.secondaryTextColor);
            clearLink.setTypeface(FontType.ROBOTO_BOLD.getTypeface(activity));
            clearLink.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            clearLink.setText(clearLinkText);
            // The link row is 1.2 times its fitted font size, truncated: a 25 px font gives a 30
            // px row.
            LayoutParams clearLinkParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (1.2 * clearLinkFontSize));
            clearLinkParams.addRule(RelativeLayout.BELOW, boardNameField.getId());
            clearLinkParams.setMargins(UiFactory.margin, UiFactory.margin / 2, UiFactory.margin, 0);
            addView(clearLink, clearLinkParams);
            clearLink.setOnClickListener(v -> showConfirmDialog(activity, v));
            float buttonsFontSize = UiFactory.fitTitleSize(activity, new int[] { ResourceIds.buttonOk, ResourceIds.buttonCancel }, 0.3F * UiFactory.screenWidth);
            ViewGroup buttonsLayout = UiFactory.createRowLayout(activity, clearLink.getId());
            addView(buttonsLayout);
            View submitButton = UiFactory.createButton(activity, ResourceIds.buttonOk, buttonsFontSize, 0.5F);
            submitButton.setOnClickListener(this::onSubmitClick);
            buttonsLayout.addView(submitButton);
            View cancelButton = UiFactory.createButton(activity, ResourceIds.buttonCancel, buttonsFontSize, 0.5F);
            cancelButton.setOnClickListener(this::onCancelClick);
            buttonsLayout.addView(cancelButton);
        }

        private void showConfirmDialog(final MainActivity activity, View v) {
            // This dialog closes before the confirmation appears and is not reopened, whichever
            // answer is given.
            CreateBoardDialog.this.cancel();
            // Built up front but used only if "yes" is pressed; a connection error shows a toast
            // and leaves the stored values untouched.
            RequestCallback callback = new RequestCallback() {

                @Override
                public void onError(ResponseStatus status, String error) {
                    Toaster.show(activity, ResourceIds.errorConnection, Toaster.ToastType.TOAST_ERROR);
                }

                @Override
                public void onSuccess(String response) {
                    // Blanking both values before notifying the listener means it sees an empty
                    // login and board name.
                    PrefsStore.setLboardLogin(activity, "");
                    PrefsStore.setLboardName(activity, "");
                    listener.onBoardChanged();
                }
            };
            DialogInterface.OnClickListener confirmListener = (DialogInterface dialog, int which) -> {
                dialog.cancel();
                // The login is read from PrefsStore when "yes" is pressed, not when the link was
                // tapped.
                LeaderboardApi.clearBoard(activity, PrefsStore.getLboardLogin(activity), callback);
            };
            DialogHelper.showDialog(activity, ResourceIds.clearBoardTitle, ResourceIds.clearBoardMessage, ResourceIds.buttonYes, ResourceIds.buttonNo, confirmListener);
        }

        private void onSubmitClick(View v) {
            submit();
        }

        private void onCancelClick(View v) {
            CreateBoardDialog.this.cancel();
        }
    }
}
