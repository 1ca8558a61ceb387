// Stands in for Volley's VolleyError (obfuscated o0.t_2): a request failed, with no answer or with an
// HTTP error status.
package o0;

public class t_2 extends Exception {

    private final int status;

    /**
     * Package-private here, while VolleyError's constructors are public.
     */
    t_2(Throwable cause) {
        super(cause);
        status = 0;
    }

    t_2(int status) {
        super("HTTP " + status);
        this.status = status;
    }

    /**
     * The HTTP status of the server's answer, or 0 when no answer came.
     */
    public int a() {
        return status;
    }
}
