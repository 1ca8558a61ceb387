/*
 * Shows a registration dialog with login, password and display-name fields. submit checks them
 * locally, in order, and sends them to LeaderboardApi.register. On success, finishRegister closes
 * the dialog, stores the entered login and display name in PrefsStore, calls
 * LeaderboardApi.refresh, and notifies the BoardListener. On error, the dialog stays open with a
 * toast and an analytics event chosen by the error status and text.
 */
package app.leaderboard.dialogs;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import app.analytics.Analytics;
import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui2.BaseDialog;
import app.ui2.FontType;
import app.ui2.Toaster;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

final class RegisterDialog extends BaseDialog {

    private final BoardListener listener;

    private final MainActivity activity;

    private EditText loginField;

    private EditText passwordField;

    /**
     * Limited to 25 characters by its filter; its text is the one stored after registration, not a
     * value from the server response.
     */
    private EditText displayNameField;

    public RegisterDialog(MainActivity activity, BoardListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        setContentView(new RegisterLayout(activity));
        this.setCancelable(false);
    }

    private void submit() {
        final String login = loginField.getText().toString().trim();
        final String password = passwordField.getText().toString().trim();
        final String displayName = displayNameField.getText().toString().trim();
        // Only the first failing check is shown: empty login, invalid login, empty password,
        // invalid password, then empty display name.
        if ("".equals(login)) {
            Toaster.show(activity, ResourceIds.errorEmptyLogin, Toaster.ToastType.TOAST_ERROR);
        } else if (!isValidName(login)) {
            Toaster.show(activity, ResourceIds.errorInvalidLogin, Toaster.ToastType.TOAST_ERROR);
        } else if ("".equals(password)) {
            Toaster.show(activity, ResourceIds.errorEmptyPassword, Toaster.ToastType.TOAST_ERROR);
        } else if (!isValidName(password)) {
            Toaster.show(activity, ResourceIds.errorInvalidPassword, Toaster.ToastType.TOAST_ERROR);
        } else if ("".equals(displayName)) {
            Toaster.show(activity, ResourceIds.errorEmptyName, Toaster.ToastType.TOAST_ERROR);
        } else {
            final RequestCallback callback = new RequestCallback() {

                @Override
                public void onError(ResponseStatus status, String error) {
                    // LOGIN_EXIST is tested first, so an error text containing both markers shows
                    // the login-exists message. Both cases log the same credential event.
                    if (status == ResponseStatus.DATA && error.contains("LOGIN_EXIST")) {
                        Toaster.show(activity, ResourceIds.errorLoginExists, Toaster.ToastType.TOAST_ERROR);
                        Analytics.logEvent(activity, "LBOARD_REGISTER_ERROR_CRED");
                    } else if (status == ResponseStatus.DATA && error.contains("NAME_EXIST")) {
                        Toaster.show(activity, ResourceIds.errorNameExists, Toaster.ToastType.TOAST_ERROR);
                        Analytics.logEvent(activity, "LBOARD_REGISTER_ERROR_CRED");
                    } else {
                        Toaster.show(activity, ResourceIds.errorConnection, Toaster.ToastType.TOAST_ERROR);
                        Analytics.logEvent(activity, "LBOARD_REGISTER_ERROR_CON");
                    }
                }

                @Override
                public void onSuccess(String response) {
                    finishRegister(login, displayName);
                }
            };
            LeaderboardApi.register(activity, login, password, displayName, callback);
        }
    }

    /**
     * Stores the values the user typed, not anything parsed from the response, then runs refresh
     * and the listener after both are saved.
     */
    private void finishRegister(String login, String displayName) {
        cancel();
        PrefsStore.setLboardLogin(activity, login);
        PrefsStore.setLboardName(activity, displayName);
        LeaderboardApi.refresh(activity);
        listener.onBoardChanged();
        Analytics.logEvent(activity, "LBOARD_REGISTER");
    }

    /**
     * The same rule as in CreateBoardDialog: 1 to 16 characters, each in 0–9, A–Z or a–z. For
     * example, "Amy7" passes and "amy 7" fails on the space.
     */
    private boolean isValidName(String name) {
        if (name.length() == 0 || name.length() > 16) {
            return false;
        }
        boolean result = true;
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            // One bad character at any position leaves result false for the rest of the loop.
            result &= (ch >= '0' && ch <= '9') || (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z');
        }
        return result;
    }

    private class RegisterLayout extends RelativeLayout {

        public RegisterLayout(MainActivity activity) {
            super(activity);
            setBackground(UiFactory.gradientBackground());
            View title = UiFactory.createTitleView(activity, ResourceIds.titleRegister);
            addView(title);
            float labelFontSize = UiFactory.fitHeadingSize(activity, new int[] { ResourceIds.labelLogin, ResourceIds.labelPassword, ResourceIds.labelName });
            View loginLabel = UiFactory.createTextView(activity, ResourceIds.labelLogin, labelFontSize, title.getId());
            addView(loginLabel);
            loginField = UiFactory.createEditText(activity, loginLabel.getId());
            loginField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
            addView(loginField);
            View passwordLabel = UiFactory.createTextView(activity, ResourceIds.labelPassword, labelFontSize, loginField.getId());
            addView(passwordLabel);
            passwordField = UiFactory.createEditText(activity, passwordLabel.getId());
            // Masks the typed characters; unlike this field, the login and display-name fields
            // keep whatever input type UiFactory gives them.
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
            passwordField.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            passwordField.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
            passwordField.setTypeface(FontType.ROBOTO_REGULAR.getTypeface(activity));
            addView(passwordField);
            View displayNameLabel = UiFactory.createTextView(activity, ResourceIds.labelName, labelFontSize, passwordField.getId());
            addView(displayNameLabel);
            displayNameField = UiFactory.createEditText(activity, displayNameLabel.getId());
            displayNameField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(25) });
            addView(displayNameField);
            float buttonsFontSize = UiFactory.fitTitleSize(activity, new int[] { ResourceIds.buttonOk, ResourceIds.buttonCancel }, 0.3F * UiFactory.screenWidth);
            ViewGroup buttonsLayout = UiFactory.createRowLayout(activity, displayNameField.getId());
            addView(buttonsLayout);
            View registerButton = UiFactory.createButton(activity, ResourceIds.buttonOk, buttonsFontSize, 0.5F);
            registerButton.setOnClickListener(this::onRegisterClick);
            buttonsLayout.addView(registerButton);
            View cancelButton = UiFactory.createButton(activity, ResourceIds.buttonCancel, buttonsFontSize, 0.5F);
            cancelButton.setOnClickListener(this::onCancelClick);
            buttonsLayout.addView(cancelButton);
        }

        private void onRegisterClick(View v) {
            submit();
        }

        private void onCancelClick(View v) {
            RegisterDialog.this.cancel();
        }
    }
}
