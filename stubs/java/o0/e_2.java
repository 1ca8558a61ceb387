// Stands in for Volley's DefaultRetryPolicy (obfuscated o0.e_2): the timeout of each try, how many
// tries follow the first, and how much the timeout grows on each retry.
package o0;

public class e_2 {

    private int timeoutMs;
    private int retriesLeft;
    private final float backoff;

    public e_2(int timeoutMs, int retries, float backoff) {
        this.timeoutMs = timeoutMs;
        this.retriesLeft = retries;
        this.backoff = backoff;
    }

    int timeout() {
        return timeoutMs;
    }

    /**
     * Takes one retry if any is left, with a longer timeout.
     */
    boolean retry() {
        // Answers false when no retry is left, while Volley's retry throws the error instead.
        if (retriesLeft <= 0)
            return false;
        retriesLeft--;
        timeoutMs += (int) (timeoutMs * backoff);
        return true;
    }
}
