/*
 * Reports a leaderboard request's result: response text, or status with error text.
 */
package app.leaderboard.dialogs;

public interface RequestCallback {

    public enum ResponseStatus {

        NETWORK, REQUEST,
        DATA,
    };

    public void onSuccess(String response);

    public void onError(ResponseStatus status, String error);
}
