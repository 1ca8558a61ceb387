// Stands in for Volley's Request (obfuscated o0.m_2): one HTTP request, sent by the queue n_2 as a
// form POST over HttpURLConnection.
package o0;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

public abstract class m_2 {

    private final int method;
    private final String url;
    private final o_2.a_2 errorListener;
    private boolean shouldCache = true;
    private boolean retryServerErrors;
    private e_2 retryPolicy = new e_2(2500, 1, 1.0f);

    protected m_2(int method, String url, o_2.a_2 errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    /** Request headers. */
    public Map<String, String> t() {
        return Collections.emptyMap();
    }

    /** Form fields of a POST body; null sends no body. */
    protected Map<String, String> v() {
        return null;
    }

    /** Whether the answer may be kept in the queue's cache. */
    public void S(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    /** Whether HTTP 5xx answers are retried like timeouts. */
    public void T(boolean retryServerErrors) {
        this.retryServerErrors = retryServerErrors;
    }

    public void Q(e_2 retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    protected abstract void deliverResponse(String response);

    void deliverError(t_2 error) {
        errorListener.b(error);
    }

    boolean shouldCache() {
        return shouldCache;
    }

    /**
     * Puts the encoded body in the key; Volley's key is only the method and URL, or just the URL
     * for GET.
     */
    String cacheKey() throws UnsupportedEncodingException {
        return method + ":" + url + "?" + new String(body(), StandardCharsets.UTF_8);
    }

    private byte[] body() throws UnsupportedEncodingException {
        Map<String, String> params = v();
        StringBuilder sb = new StringBuilder();
        if (params != null)
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0)
                    sb.append('&');
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Sends the request on the calling thread and returns the answer's body; timeouts (and 5xx
     * answers when T(true)) are tried again while the retry policy allows.
     */
    String perform() throws t_2 {
        while (true) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    connection.setConnectTimeout(retryPolicy.timeout());
                    connection.setReadTimeout(retryPolicy.timeout());
                    connection.setUseCaches(false);
                    // Always POST, whatever method was given, while Volley sends the request's own
                    // method.
                    connection.setRequestMethod("POST");
                    for (Map.Entry<String, String> e : t().entrySet())
                        connection.setRequestProperty(e.getKey(), e.getValue());
                    // A null v() still writes an empty body, where Volley sends none, and no
                    // Content-Type is set unless t() supplies one, where Volley sends the form
                    // type.
                    byte[] body = body();
                    connection.setDoOutput(true);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                    int status = connection.getResponseCode();
                    if (status >= 200 && status < 300)
                        return read(connection.getInputStream());
                    if (status < 500 || !retryServerErrors || !retryPolicy.retry())
                        throw new t_2(status);
                } finally {
                    connection.disconnect();
                }
            } catch (SocketTimeoutException e) {
                if (!retryPolicy.retry())
                    throw new t_2(e);
            } catch (IOException e) {
                throw new t_2(e);
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
