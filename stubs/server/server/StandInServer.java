// Stands in for the app's servers (sync, leaderboard, video host), in memory: run alone with
// `java stubs/server/server/StandInServer.java PORT [VIDEO_DIR]` or started by tests with start(port, dir).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StandInServer {

    private static class Account {
        String password;
        String name;
        final Set<String> friends = new LinkedHashSet<>();
        final Map<String, Integer> best = new HashMap<>();
    }

    private final HttpServer http;
    private final File videoDir;
    private final Map<String, String> syncData = new HashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();

    private StandInServer(int port, File videoDir) throws IOException {
        this.videoDir = videoDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/sync.php", exchange -> answer(exchange, post(exchange) ? sync(form(exchange)) : null));
        http.createContext("/board.php", exchange -> answer(exchange, post(exchange) ? board(form(exchange)) : null));
        http.createContext("/video/", this::video);
        http.start();
    }

    public static StandInServer start(int port, File videoDir) throws IOException {
        return new StandInServer(port, videoDir);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(Integer.parseInt(args[0]), args.length > 1 ? new File(args[1]) : null);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.port());
    }

    private synchronized String sync(Map<String, String> form) {
        String key = form.get("key") + "/" + form.get("app");
        if ("export".equals(form.get("act"))) {
            syncData.put(key, form.get("data"));
            return "OK";
        }
        if ("import".equals(form.get("act")))
            return syncData.getOrDefault(key, "NODATA");
        return "ERROR";
    }

    /**
     * Leaderboard acts; a refusal answers "ERROR" and its marker.
     */
    private synchronized String board(Map<String, String> form) {
        String act = form.get("act");
        String login = form.getOrDefault("login", "");
        Account account = accounts.get(login);
        if ("register".equals(act)) {
            if (account != null)
                return "ERROR LOGIN_EXIST";
            if (nameTaken(form.get("name"), null))
                return "ERROR NAME_EXIST";
            account = new Account();
            account.password = form.get("password");
            account.name = form.get("name");
            accounts.put(login, account);
            return "OK";
        }
        if (account == null || "login".equals(act) && !account.password.equals(form.get("password")))
            return "ERROR NO_LOGIN";
        switch (act) {
            case "login":
                return "<name>" + base64(account.name) + "</name>";
            case "name":
                if (nameTaken(form.get("name"), account))
                    return "ERROR NAME_EXIST";
                account.name = form.get("name");
                return "OK";
            case "clear":
                accounts.remove(login);
                for (Account other : accounts.values())
                    other.friends.remove(login);
                return "OK";
            case "friend":
                if (!accounts.containsKey(form.get("friend")))
                    return "ERROR NO_LOGIN";
                account.friends.add(form.get("friend"));
                return "OK";
            case "score":
                account.best.merge(form.get("app"), Integer.parseInt(form.get("score")), Math::max);
                return "OK";
            case "board":
                List<Account> rows = new ArrayList<>();
                rows.add(account);
                for (String friend : account.friends)
                    rows.add(accounts.get(friend));
                String app = form.get("app");
                rows.sort((a, b) -> b.best.getOrDefault(app, 0) - a.best.getOrDefault(app, 0));
                StringBuilder sb = new StringBuilder();
                for (Account row : rows)
                    sb.append("<e><name>").append(base64(row.name)).append("</name><score>")
                            .append(row.best.getOrDefault(app, 0)).append("</score></e>");
                return sb.toString();
            default:
                return "ERROR";
        }
    }

    private boolean nameTaken(String name, Account except) {
        for (Account other : accounts.values())
            if (other != except && other.name.equals(name))
                return true;
        return false;
    }

    private static String base64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    private void video(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().substring("/video/".length()).split("/");
        File file = videoDir == null || parts.length != 2 || parts[0].isEmpty() || parts[0].startsWith(".")
                || parts[1].startsWith(".") ? null : new File(new File(videoDir, parts[0]), parts[1]);
        if (file == null || !file.isFile()) {
            send(exchange, 404, new byte[0]);
        } else {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        }
    }

    private static boolean post(HttpExchange exchange) {
        return "POST".equals(exchange.getRequestMethod());
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0)
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return form;
    }

    /**
     * A null answer means the request was not a POST.
     */
    private static void answer(HttpExchange exchange, String answer) throws IOException {
        if (answer == null)
            send(exchange, 405, new byte[0]);
        else
            send(exchange, 200, ("<response>" + answer + "</response>").getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
