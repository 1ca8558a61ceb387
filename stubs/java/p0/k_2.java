// Stands in for Volley's StringRequest (obfuscated p0.k_2): a request whose answer is its body as text.
package p0;

import o0.m_2;
import o0.o_2;

public class k_2 extends m_2 {

    private final o_2.b_2<String> listener;

    public k_2(int method, String url, o_2.b_2<String> listener, o_2.a_2 errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected void deliverResponse(String response) {
        // Calls the listener even after cancellation, unlike Volley's StringRequest, which drops
        // its listener on cancel and then delivers nothing.
        listener.a(response);
    }
}
