/*
 * Wraps the leaderboard's actions as static calls that differ only in their form fields. All of
 * them go through send, which builds one request from the fields and queues it; the reply then
 * comes back through onResponse or onError to the callback. The address comes from the
 * leaderboard_url string pref, with a built-in default. refresh reads the login, the selected type
 * and the profile from the prefs itself, so it needs nothing but the activity.
 */
package app.leaderboard.dialogs;

import app.exercise.ExerciseItem;
import app.exercise.ExerciseType;
import app.prefs.PrefsStore;

import com.belritor.squats.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

import o0.n_2;
import o0.t_2;

import p0.k_2;

/**
 * Leaderboard requests: each is a form POST to the leaderboard address, answered in
 * <response>...</response>. A refused request answers "ERROR" and the server's marker.
 */
public class LeaderboardApi {

    private LeaderboardApi() {
    }

    public static void login(MainActivity main, String login, String password, RequestCallback callback) {
        // Every call puts act first, naming the server action; the remaining fields belong to that
        // action.
        send(main, callback, "act", "login", "login", login, "password", password);
    }

    public static void register(MainActivity main, String login, String password, String name, RequestCallback callback) {
        send(main, callback, "act", "register", "login", login, "password", password, "name", name);
    }

    /**
     * Renames the board of the login.
     */
    public static void createBoard(MainActivity main, String login, String name, RequestCallback callback) {
        send(main, callback, "act", "name", "login", login, "name", name);
    }

    /**
     * Removes the login, its friends and its results.
     */
    public static void clearBoard(MainActivity main, String login, RequestCallback callback) {
        send(main, callback, "act", "clear", "login", login);
    }

    public static void addFriend(MainActivity main, String login, String friendLogin, RequestCallback callback) {
        send(main, callback, "act", "friend", "login", login, "friend", friendLogin);
    }

    /**
     * Sends the last test result of the selected profile when signed in; the server keeps the best.
     */
    public static void refresh(MainActivity main) {
        String login = PrefsStore.getLboardLogin(main);
        ExerciseType type = PrefsStore.getSelectedApp(main);
        ExerciseItem profile = PrefsStore.getSelectedProfile(main, type);
        // Nothing is sent while signed out or while no profile is selected.
        if ("".equals(login) || profile == null)
            return;
        // Sent with no callback, so the reply and any failure are dropped.
        send(main, null, "act", "score", "login", login, "app", type.getCode(),
                "score", String.valueOf(PrefsStore.getLastTest(main, type, profile)));
    }

    public static void submitScore(MainActivity main) {
        refresh(main);
    }

    /**
     * Asks for the board of the login and its friends: one <e><name>Base64 name</name><score>best
     * result</score></e> each, best first.
     */
    public static void board(MainActivity main, String login, RequestCallback callback) {
        send(main, callback, "act", "board", "login", login, "app", PrefsStore.getSelectedApp(main).getCode());
    }

    /**
     * Fields come as name, value pairs. A null callback ignores the answer.
     */
    private static void send(MainActivity main, final RequestCallback callback, final String... fields) {
        n_2 queue = p0.l_2.a(main);
        // The address is read on every call, so a changed leaderboard_url pref applies from the
        // next request.
        k_2 stringRequest = new k_2(1, PrefsStore.getStringPref(main, "leaderboard_url", "https://leaderboard.example/board.php"),
                response -> onResponse(callback, response),
                error -> onError(callback, error)) {
            @Override
            public Map<String, String> t() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }

            @Override
            protected Map<String, String> v() {
                Map<String, String> params = new HashMap<>();
                // Fields must be an even count of name, value pairs; if a name repeats, the last
                // value wins.
                for (int i = 0; i < fields.length; i += 2)
                    params.put(fields[i], fields[i + 1]);
                return params;
            }
        };
        stringRequest.S(false);
        stringRequest.T(true);
        stringRequest.Q(new o0.e_2(5000, 1, 1.0f));
        queue.a(stringRequest);
    }

    private static void onResponse(RequestCallback callback, String response) {
        // Without a callback the reply is not even checked.
        if (callback == null)
            return;
        // A reply succeeds only if it contains <response> and the text right after that tag does
        // not start with ERROR. For example, "<response>OK</response>" succeeds, while
        // "<response>ERROR..." or a reply lacking the tag goes to onError as DATA.
        if (!response.contains("<response>") || response.contains("<response>ERROR"))
            callback.onError(RequestCallback.ResponseStatus.DATA, response);
        else
            callback.onSuccess(response);
    }

    /**
     * No answer at all is a NETWORK error; an HTTP error status is a REQUEST error.
     */
    private static void onError(RequestCallback callback, t_2 error) {
        if (callback != null)
            callback.onError(error.a() == 0 ? RequestCallback.ResponseStatus.NETWORK : RequestCallback.ResponseStatus.REQUEST,
                    String.valueOf(error.getMessage()));
    }
}
