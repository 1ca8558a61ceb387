/*
 * Shows a login dialog that sends a login and password to LeaderboardApi.login. submit rejects
 * empty fields before any request is made. On success, the callback takes the Base64 text between
 * the name tags of the response and decodes it as UTF-8. finishLogin then closes the dialog,
 * stores the login and decoded name in PrefsStore, calls LeaderboardApi.refresh, and notifies the
 * BoardListener. Errors are split into credential and connection cases, each with its own toast
 * and analytics event.
 */
package app.leaderboard.dialogs;

import android.text.InputFilter;
import android.text.InputType;
import android.util.Base64;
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

final class LoginDialog extends BaseDialog {

    private final BoardListener listener;

    private final MainActivity activity;

    private EditText loginField;

    private EditText passwordField;

    public LoginDialog(MainActivity activity, BoardListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        setContentView(new LoginLayout(activity));
        this.setCancelable(false);
    }

    /**
     * Stores both values before refresh and the listener run, so each of them sees the new login
     * and name.
     */
    private void finishLogin(final String login, final String name) {
        cancel();
        PrefsStore.setLboardLogin(activity, login);
        PrefsStore.setLboardName(activity, name);
        LeaderboardApi.refresh(activity);
        listener.onBoardChanged();
        Analytics.logEvent(activity, "LBOARD_LOGIN");
    }

    private void submit() {
        final String login = loginField.getText().toString().trim();
        // The password is trimmed like the login, so leading and trailing spaces are never sent.
        final String password = passwordField.getText().toString().trim();
        if ("".equals(login)) {
            Toaster.show(activity, ResourceIds.errorEmptyLogin, Toaster.ToastType.TOAST_ERROR);
        } else if ("".equals(password)) {
            Toaster.show(activity, ResourceIds.errorEmptyPassword, Toaster.ToastType.TOAST_ERROR);
        } else {
            final RequestCallback callback = new RequestCallback() {

                @Override
                public void onError(ResponseStatus status, String error) {
                    // Any DATA error counts as wrong credentials, with no check of the error text.
                    // NETWORK and REQUEST both count as connection failures.
                    if (status == ResponseStatus.DATA) {
                        Toaster.show(activity, ResourceIds.errorWrongCredentials, Toaster.ToastType.TOAST_ERROR);
                        Analytics.logEvent(activity, "LBOARD_LOGIN_ERROR_CRED");
                    } else {
                        Toaster.show(activity, ResourceIds.errorConnection, Toaster.ToastType.TOAST_ERROR);
                        Analytics.logEvent(activity, "LBOARD_LOGIN_ERROR_CON");
                    }
                }

                @Override
                public void onSuccess(String response) {
                    // Any exception from parsing or decoding is caught below, so finishLogin is
                    // skipped and the dialog stays open with no message.
                    try {
                        // The +6 skips the opening tag itself. For example, if "<name>" starts at
                        // index 10, the name starts at 16 and ends just before the index of
                        // "</name>".
                        String nameTxt64 = response.substring(response.indexOf("<name>") + 6, response.indexOf("</name>"));
                        byte[] nameBytes64 = Base64.decode(nameTxt64, Base64.DEFAULT);
                        // Decoding the bytes as UTF-8 keeps non-ASCII display names intact.
                        String name = new String(nameBytes64, "UTF-8");
                        finishLogin(login, name);
                    } catch (Exception e) {
                        // skip
                    }
                }
            };
            LeaderboardApi.login(activity, login, password, callback);
        }
    }

    private class LoginLayout extends RelativeLayout {

        public LoginLayout(MainActivity activity) {
            super(activity);
            setBackground(UiFactory.gradientBackground());
            View title = UiFactory.createTitleView(activity, ResourceIds.titleLogin);
            addView(title);
            // No label views are used; the field sits directly under the title, and its hint text
            // serves as the label.
            loginField = UiFactory.createEditText(activity, title.getId());
            loginField.setInputType(InputType.TYPE_CLASS_TEXT);
            loginField.setHint(ResourceIds.hintLogin);
            loginField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
            loginField.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            // ANY_RTL sets the text direction from the first strong directional character, so
            // right-to-left input lays out correctly.
            loginField.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
            loginField.setTypeface(FontType.ROBOTO_REGULAR.getTypeface(activity));
            // Once added, the field's top margin is set to one full margin. The password field
            // gets 0.7 of that, truncated: a 20 px margin gives 14 px.
            addView(loginField);
            ((LayoutParams) loginField.getLayoutParams()).topMargin = UiFactory.margin;
            passwordField = UiFactory.createEditText(activity, loginField.getId());
            // The password variation masks the typed characters.
            passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordField.setHint(ResourceIds.hintPassword);
            passwordField.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
            passwordField.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
            passwordField.setTextDirection(View.TEXT_DIRECTION_ANY_RTL);
            passwordField.setTypeface(FontType.ROBOTO_REGULAR.getTypeface(activity));
            addView(passwordField);
            ((LayoutParams) passwordField.getLayoutParams()).topMargin = (int) (UiFactory.margin * 0.7);
            float buttonsFontSize = UiFactory.fitTitleSize(activity, new int[] { ResourceIds.buttonOk, ResourceIds.buttonCancel }, 0.3F * UiFactory.screenWidth);
            ViewGroup buttonsLayout = UiFactory.createRowLayout(activity, passwordField.getId());
            addView(buttonsLayout);
            View loginButton = UiFactory.createButton(activity, ResourceIds.buttonOk, buttonsFontSize, 0.5F);
            loginButton.setOnClickListener(this::onLoginClick);
            buttonsLayout.addView(loginButton);
            View cancelButton = UiFactory.createButton(activity, ResourceIds.buttonCancel, buttonsFontSize, 0.5F);
            cancelButton.setOnClickListener(this::onCancelClick);
            buttonsLayout.addView(cancelButton);
        }

        private void onLoginClick(View v) {
            submit();
        }

        private void onCancelClick(View v) {
            LoginDialog.this.cancel();
        }
    }
}
