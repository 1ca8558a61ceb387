/*
 * Robolectric tests of the leaderboard page (page 3) against a StandInServer that is started for
 * each test and stopped after it. seed registers accounts straight through LeaderboardApi. signIn
 * also stores the login and name in PrefsStore, and submit fills the newest dialog. Checks that
 * need the server await their toast or row, while input rejected on the device is asserted at
 * once. shows matches visible TextViews exactly.
 */
package app.leaderboard.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.AppDriver.await;
import static server.AppDriver.find;
import static server.AppDriver.page;
import static server.AppDriver.press;
import static server.AppDriver.text;
import static server.AppDriver.toasted;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.exercise.ExerciseItem;
import app.exercise.ExerciseType;
import app.exercise.ProfileStore;
import app.prefs.PrefsStore;
import app.res.ResourceIds;

import com.belritor.squats.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.AppDriver;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    private StandInServer server;
    private MainActivity activity;
    private View board;

    @Before
    public void setUp() throws Exception {
        // A new server per test, so accounts never carry over between tests.
        server = StandInServer.start(0, null);
        activity = AppDriver.start(server).get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Registers an account straight through the API, as another device would. */
    private void seed(String login, String name) throws Exception {
        // An array, so the anonymous callback can set it; await polls it until registration
        // succeeds, and errors are ignored.
        boolean[] done = {false};
        LeaderboardApi.register(activity, login, "pw", name, new RequestCallback() {
            public void onSuccess(String response) {
                done[0] = true;
            }

            public void onError(ResponseStatus status, String error) {
            }
        });
        await(() -> done[0]);
    }

    private void signIn(String login, String name) throws Exception {
        seed(login, name);
        // Writing the login and name into prefs skips the login dialog, so page 3 builds the board
        // as signed in.
        PrefsStore.setLboardLogin(activity, login);
        PrefsStore.setLboardName(activity, name);
        board = page(activity, 3);
    }

    private View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Fills the dialog's enabled fields in order and taps its OK button. */
    private void submit(String... values) {
        int[] i = {0};
        // find stops at the first EditText the predicate accepts, so returning true once every
        // value is used ends the walk. Disabled fields are skipped and keep their text.
        find(dialog(), EditText.class, v -> {
            if (v.isEnabled())
                v.setText(values[i[0]++]);
            return i[0] == values.length;
        });
        text(dialog(), ResourceIds.buttonOk).performClick();
    }

    private boolean shows(String text) {
        // Only shown views count, so text on hidden views or other pages does not match.
        return find(board, TextView.class, v -> v.isShown() && text.contentEquals(v.getText())) != null;
    }

    @Test
    public void registerShowsBoard() throws Exception {
        seed("taken", "Taken");
        board = page(activity, 3);
        // While signed out, the board offers no Add Friend action.
        assertNull(text(board, ResourceIds.titleAddFriend));
        text(board, ResourceIds.titleRegister).performClick();
        submit("an na", "pw", "Anna");
        // A login with a space and a password with an underscore are rejected on the device, so
        // their toasts are checked without waiting.
        assertTrue(toasted(activity, ResourceIds.errorInvalidLogin));
        submit("anna", "p_w", "Anna");
        assertTrue(toasted(activity, ResourceIds.errorInvalidPassword));
        // A taken login, and then a taken name, are refused by the server, so these toasts are
        // awaited.
        submit("taken", "pw", "Anna");
        await(() -> toasted(activity, ResourceIds.errorLoginExists));
        submit("anna", "pw", "Taken");
        await(() -> toasted(activity, ResourceIds.errorNameExists));
        submit("anna", "pw", "Anna");
        // Success must show the user ranked first and store the login. The Login action must be
        // gone and Create Board must appear.
        await(() -> shows("1. Anna"));
        assertEquals("anna", PrefsStore.getLboardLogin(activity));
        assertTrue(shows("Anna"));
        assertNull(text(board, ResourceIds.titleLogin));
        assertNotNull(text(board, ResourceIds.titleCreateBoard));
    }

    @Test
    public void logIn() throws Exception {
        seed("zoe", "Zoë");
        board = page(activity, 3);
        text(board, ResourceIds.titleLogin).performClick();
        submit("zoe", "wrong");
        await(() -> toasted(activity, ResourceIds.errorWrongCredentials));
        // With the correct password, the board shows the account first and the stored name comes
        // from the account.
        submit("zoe", "pw");
        await(() -> shows("1. Zoë"));
        assertEquals("Zoë", PrefsStore.getLboardName(activity));

        // With the server down, leaving page 3 and returning reloads the board and must toast a
        // connection error.
        server.stop();
        board = page(activity, 0);
        board = page(activity, 3);
        await(() -> toasted(activity, ResourceIds.errorConnection));
        // Clears old toasts so the next await only sees a new connection error.
        ShadowToast.reset();
        // An empty login puts the page back into the signed-out state, with the Login action.
        PrefsStore.setLboardLogin(activity, "");
        board = page(activity, 0);
        board = page(activity, 3);
        text(board, ResourceIds.titleLogin).performClick();
        submit("zoe", "pw");
        await(() -> toasted(activity, ResourceIds.errorConnection));
    }

    @Test
    public void friendsAndInvite() throws Exception {
        seed("bob", "Bob");
        signIn("me", "Me");
        text(board, ResourceIds.titleAddFriend).performClick();
        // Adding oneself is rejected without a request, while an unknown login is rejected by the
        // server.
        submit("me");
        assertTrue(toasted(activity, ResourceIds.errorWrongFriend));
        ShadowToast.reset();
        submit("nobody");
        await(() -> toasted(activity, ResourceIds.errorWrongFriend));
        submit("bob");
        // The friend must appear second in the ranking, and the dialog must close.
        await(() -> shows("2. Bob"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        text(board, ResourceIds.titleAddFriend).performClick();
        // The invite row is found because its text contains the invite string.
        find(dialog(), TextView.class, v -> v.getText().toString().contains(activity.getString(ResourceIds.inviteFriend))).performClick();
        // The started activity wraps the share intent in EXTRA_INTENT, and its text must end with
        // details?id= and the package name.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + activity.getPackageName()));
    }

    @Test
    public void renameAndClearBoard() throws Exception {
        seed("bob", "Bob");
        signIn("me", "Me");
        text(board, ResourceIds.titleCreateBoard).performClick();
        // Bob is another account's name, so the rename is refused.
        submit("Bob");
        await(() -> toasted(activity, ResourceIds.errorNameExists));
        submit("Max");
        await(() -> shows("1. Max"));
        assertEquals("Max", PrefsStore.getLboardName(activity));

        text(board, ResourceIds.titleCreateBoard).performClick();
        // Clearing the board after confirmation signs out: the login becomes empty and the Login
        // action returns.
        text(dialog(), ResourceIds.clearBoardTitle).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        await(() -> text(board, ResourceIds.titleLogin) != null);
        assertEquals("", PrefsStore.getLboardLogin(activity));
        text(board, ResourceIds.titleLogin).performClick();
        // Logging in again as me must fail with wrong credentials.
        submit("me", "pw");
        await(() -> toasted(activity, ResourceIds.errorWrongCredentials));
    }

    @Test
    public void resultSentAfterTest() throws Exception {
        ExerciseType type = PrefsStore.getSelectedApp(activity);
        ExerciseItem profile = ProfileStore.getProfiles(activity, type).get(0);
        activity.selectProfile(profile);
        signIn("me", "Me");
        // A fresh account shows 0 before any test.
        await(() -> shows("0"));
        // After completeTest(30), leaving and reopening page 3 must show 30 from the server.
        activity.completeTest(30);
        board = page(activity, 0);
        board = page(activity, 3);
        await(() -> shows("30"));
    }
}
