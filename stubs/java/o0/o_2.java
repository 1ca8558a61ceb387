// Stands in for Volley's Response (obfuscated o0.o_2): the listener types a request delivers to.
package o0;

public class o_2 {

    /** Response.Listener: gets the answer. */
    public interface b_2<T> {
        void a(T response);
    }

    /** Response.ErrorListener: gets the failure. */
    public interface a_2 {
        void b(t_2 error);
    }
}
