/*
 * Leaderboard page built in code, made of a header, the user's name, a row of buttons and a list
 * of board rows. onBoardChanged is the single refresh path. It reads the login from the prefs,
 * shows either the login and register buttons or the friend and board buttons, and clears the
 * list. When the user is signed in, it also asks LeaderboardApi for the board, and showBoard turns
 * the answer into rows. The constructor, reset, pause and stop all end there, and each dialog
 * opened from here receives this page along with the activity.
 */
package app.leaderboard.dialogs;

import android.graphics.Color;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.prefs.PrefsStore;
import app.res.ResourceIds;
import app.ui2.FontType;
import app.ui2.Toaster;
import app.ui2.UiFactory;

import com.belritor.squats.main.MainActivity;

import java.nio.charset.StandardCharsets;

/**
 * Leaderboard page. Signed out it offers login and registration; signed in it shows the name, the
 * board of the user and friends for this app, and opens the dialogs to add a friend or to rename
 * or clear the board.
 */
public class BoardListener extends RelativeLayout {

    private final MainActivity activity;
    private final TextView headerView;
    private final TextView nameView;
    private final View loginButton;
    private final View registerButton;
    private final View friendButton;
    private final View boardButton;
    private final LinearLayout boardView;

    public BoardListener(MainActivity activity) {
        super(activity);
        this.activity = activity;
        setBackgroundColor(Color.TRANSPARENT);

        headerView = UiFactory.createHeaderView(activity, ResourceIds.leaderboardTitle);
        addView(headerView);

        // Placed under the header by the header's id.
        nameView = UiFactory.createLabel(activity, ResourceIds.labelName, headerView.getId());
        nameView.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(nameView);

        // Only the two buttons of the current state are shown; they share the row.
        float buttonsFontSize = UiFactory.fitTitleSize(activity, new int[] { ResourceIds.titleLogin, ResourceIds.titleRegister, ResourceIds.titleAddFriend, ResourceIds.titleCreateBoard }, 0.4F * UiFactory.screenWidth);
        ViewGroup buttonsLayout = UiFactory.createRowLayout(activity, nameView.getId());
        buttonsLayout.setId(View.generateViewId());
        addView(buttonsLayout);
        loginButton = UiFactory.createButton(activity, ResourceIds.titleLogin, buttonsFontSize, 0.5F);
        loginButton.setOnClickListener(v -> new LoginDialog(activity, this).show());
        buttonsLayout.addView(loginButton);
        registerButton = UiFactory.createButton(activity, ResourceIds.titleRegister, buttonsFontSize, 0.5F);
        registerButton.setOnClickListener(v -> new RegisterDialog(activity, this).show());
        buttonsLayout.addView(registerButton);
        friendButton = UiFactory.createButton(activity, ResourceIds.titleAddFriend, buttonsFontSize, 0.5F);
        friendButton.setOnClickListener(v -> new AddFriendDialog(activity, this).show());
        buttonsLayout.addView(friendButton);
        boardButton = UiFactory.createButton(activity, ResourceIds.titleCreateBoard, buttonsFontSize, 0.5F);
        boardButton.setOnClickListener(v -> new CreateBoardDialog(activity, this).show());
        buttonsLayout.addView(boardButton);

        boardView = new LinearLayout(activity);
        boardView.setOrientation(LinearLayout.VERTICAL);
        LayoutParams boardParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        boardParams.addRule(RelativeLayout.BELOW, buttonsLayout.getId());
        boardParams.setMargins(UiFactory.margin, UiFactory.margin / 2, UiFactory.margin, 0);
        addView(boardView, boardParams);
        // Runs last, once every view it touches exists, so the page shows the right state from the
        // start.
        onBoardChanged();
    }

    /**
     * New app type: its accent color and its board.
     */
    public void reset() {
        headerView.setTextColor(PrefsStore.getSelectedApp(activity).getAccentColor());
        onBoardChanged();
    }

    /**
     * Progress changed or the page was selected: the board is asked for again.
     */
    public void pause() {
        onBoardChanged();
    }

    public void stop() {
        onBoardChanged();
    }

    /**
     * Shows the signed-in or signed-out state from the prefs and, when signed in, asks for the board.
     */
    public void onBoardChanged() {
        String login = PrefsStore.getLboardLogin(activity);
        // Signed in means a non-empty stored login.
        boolean signedIn = !"".equals(login);
        nameView.setText(PrefsStore.getLboardName(activity));
        nameView.setVisibility(signedIn ? VISIBLE : GONE);
        loginButton.setVisibility(signedIn ? GONE : VISIBLE);
        registerButton.setVisibility(signedIn ? GONE : VISIBLE);
        friendButton.setVisibility(signedIn ? VISIBLE : GONE);
        boardButton.setVisibility(signedIn ? VISIBLE : GONE);
        // Old rows are cleared at once, so a stale board does not stay on screen while the new one
        // loads or after signing out.
        boardView.removeAllViews();
        if (signedIn)
            LeaderboardApi.board(activity, login, new RequestCallback() {

                @Override
                public void onSuccess(String response) {
                    showBoard(response);
                }

                @Override
                public void onError(ResponseStatus status, String error) {
                    // Every failure shows the same connection toast, whether it is a network
                    // error, an HTTP error or an ERROR answer; the list stays empty.
                    Toaster.show(activity, ResourceIds.errorConnection, Toaster.ToastType.TOAST_ERROR);
                }
            });
    }

    /**
     * One row per <e> entry: its place, name and best result.
     */
    private void showBoard(String response) {
        boardView.removeAllViews();
        // Places count from 1 in the order of the answer.
        int place = 1;
        // Each pass cuts the first <e>...</e> entry out of the answer and then drops everything up
        // to its closing tag, so the loop ends when no <e> is left. For example, the entry
        // <e><name>N</name><score>12</score></e>, where N is a Base64 name, gives the row "1. "
        // plus the decoded name, and then "12".
        while (response.contains("<e>")) {
            String entry = response.substring(response.indexOf("<e>") + 3, response.indexOf("</e>"));
            // The name is decoded from Base64 as UTF-8 text, while the score is shown as the raw
            // text between its tags.
            String name = new String(Base64.decode(entry.substring(entry.indexOf("<name>") + 6, entry.indexOf("</name>")), Base64.DEFAULT), StandardCharsets.UTF_8);
            String score = entry.substring(entry.indexOf("<score>") + 7, entry.indexOf("</score>"));
            LinearLayout row = new LinearLayout(activity);
            // The name cell has weight 1 and takes all the spare width, which pushes the score
            // cell, sized to its text, to the right edge.
            row.addView(createCell(place++ + ". " + name), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1F));
            row.addView(createCell(score));
            boardView.addView(row);
            response = response.substring(response.indexOf("</e>") + 4);
        }
    }

    /**
     * Both cells share this look: the secondary text colour, the light face and the label text
     * size in pixels.
     */
    private TextView createCell(String text) {
        TextView textView = new TextView(activity);
        textView.setTextColor(UiFactory.secondaryTextColor);
        textView.setTypeface(FontType.ROBOTO_LIGHT.getTypeface(activity));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiFactory.labelTextSize);
        textView.setText(text);
        return textView;
    }
}
