// Stand-in for the ad platform server (and its reading service): a small local HTTP/1.1 server on a JDK ServerSocket.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * Answers listAdvert?appStr= with that app's configuration from standin/ad-config.json (an app not
 * in the file gets a code without data), records the callback/save and txCallBackSupplement posts,
 * hands out reading tokens (getReadDomain, for an app's source10 id) and reading pages with a new
 * jkey (getArticleRead, for an issued token). Point the SDK here with the system property
 * zenriria.server = {@link #url()}. Each answer closes its connection. (The SDK's reading URLs
 * have paths starting "//api", which the JDK's own HTTP server refuses.)
 */
public final class AdPlatformServer implements Closeable {
    private final ServerSocket server;
    private final ExecutorService workers = Executors.newCachedThreadPool();
    private final JsonObject apps;
    private final Gson gson = new Gson();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final List<Map<String, String>> txCallbacks = new ArrayList<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private volatile int status = 200;

    private AdPlatformServer() throws IOException {
        try (InputStream in = AdPlatformServer.class.getResourceAsStream("ad-config.json")) {
            apps = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    }

    /** Starts a server on a free port of this machine's loopback address. */
    public static AdPlatformServer start() throws IOException {
        AdPlatformServer platform = new AdPlatformServer();
        platform.workers.execute(platform::accept);
        return platform;
    }

    /** The base URL, e.g. for the zenriria.server property. */
    public String url() {
        String host = server.getInetAddress().getHostAddress();
        return "http://" + (host.contains(":") ? "[" + host + "]" : host) + ":" + server.getLocalPort();
    }

    /** The callback/save posts so far, once there are at least count of them or timeoutMs passed. */
    public List<Map<String, String>> awaitReports(int count, long timeoutMs) throws InterruptedException {
        return await(reports, count, timeoutMs);
    }

    /** The txCallBackSupplement posts so far, once there are at least count or timeoutMs passed. */
    public List<Map<String, String>> awaitTxCallbacks(int count, long timeoutMs) throws InterruptedException {
        return await(txCallbacks, count, timeoutMs);
    }

    /** From now on every request is answered with this HTTP status and no data, as a failing server would. */
    public void answerStatus(int status) {
        this.status = status;
    }

    @Override
    public void close() {
        try {
            server.close();
        } catch (IOException ignored) {
            // already closed
        }
        workers.shutdownNow();
    }

    private static List<Map<String, String>> await(List<Map<String, String>> list, int count, long timeoutMs)
            throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (list) {
            for (long left = timeoutMs; list.size() < count && left > 0; left = end - System.currentTimeMillis()) {
                list.wait(left);
            }
            return new ArrayList<>(list);
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                final Socket socket = server.accept();
                workers.execute(() -> serve(socket));
            } catch (IOException | RejectedExecutionException closed) {
                return;
            }
        }
    }

    /** Reads one request (request line, headers, a Content-Length body), answers and closes. */
    private void serve(Socket socket) {
        try (Socket connection = socket) {
            InputStream in = connection.getInputStream();
            String[] requestLine = readLine(in).split(" ");
            int length = 0;
            for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
                if (header.toLowerCase(Locale.ROOT).startsWith("content-length:")) {
                    length = Integer.parseInt(header.substring(header.indexOf(':') + 1).trim());
                }
            }
            byte[] body = new byte[length];
            for (int read = 0; read < length; ) {
                int n = in.read(body, read, length - read);
                if (n < 0) {
                    return;
                }
                read += n;
            }
            handle(requestLine[0], requestLine[1], new String(body, StandardCharsets.UTF_8), connection.getOutputStream());
        } catch (IOException | RuntimeException e) {
            // a broken request gets no answer
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("connection closed");
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private void handle(String method, String target, String body, OutputStream out) throws IOException {
        String path = target.replaceAll("[?#].*", "").replaceAll("/+", "/");
        int query = target.indexOf('?');
        if (status != 200) {
            send(out, status, "application/json", "{\"code\":" + status + "}");
            return;
        }
        Map<String, String> params = "POST".equals(method)
                ? readBody(body) : readQuery(query < 0 ? null : target.substring(query + 1));
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        switch (path) {
            case "/api/getCache/listAdvert":
                if (apps.has(params.get("appStr"))) {
                    answer.add("data", apps.get(params.get("appStr")));
                } else {
                    fail(answer, "no configuration for this app");
                }
                break;
            case "/api/callback/save":
                record(reports, params);
                break;
            case "/api/adver/callback/txCallBackSupplement":
                record(txCallbacks, params);
                break;
            case "/api/channel/getReadDomain":
                if (isReadingSource(params.get("cid"))) {
                    String token = UUID.randomUUID().toString();
                    tokens.add(token);
                    JsonObject data = new JsonObject();
                    data.addProperty("token", token);
                    answer.add("data", data);
                } else {
                    fail(answer, "unknown reading channel");
                }
                break;
            case "/api/channel/getArticleRead":
                if (params.get("tk") != null && tokens.contains(params.get("tk"))) {
                    String jkey = UUID.randomUUID().toString();
                    JsonObject data = new JsonObject();
                    data.addProperty("url", url() + "/read?jkey=" + jkey);
                    data.addProperty("jkey", jkey);
                    answer.add("data", data);
                } else {
                    fail(answer, "invalid token");
                }
                break;
            case "/read":
                send(out, 200, "text/html", "<html><body><p>Reading page</p></body></html>");
                return;
            default:
                send(out, 404, "application/json", "{\"code\":404,\"msg\":\"not found\"}");
                return;
        }
        send(out, 200, "application/json", gson.toJson(answer));
    }

    private boolean isReadingSource(String cid) {
        for (String app : apps.keySet()) {
            JsonObject realSource = apps.getAsJsonObject(app).getAsJsonObject("realSource");
            if (cid != null && realSource != null && realSource.has("source10")
                    && cid.equals(realSource.get("source10").getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static void fail(JsonObject answer, String message) {
        answer.addProperty("code", 1);
        answer.addProperty("msg", message);
    }

    private static void record(List<Map<String, String>> list, Map<String, String> params) {
        synchronized (list) {
            list.add(params);
            list.notifyAll();
        }
    }

    private Map<String, String> readBody(String body) {
        Map<String, String> params = gson.fromJson(body, new TypeToken<Map<String, String>>() {
        }.getType());
        return params == null ? new HashMap<String, String>() : params;
    }

    private static Map<String, String> readQuery(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(OutputStream out, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        String head = "HTTP/1.1 " + status + (status == 200 ? " OK" : status == 404 ? " Not Found" : " Service Unavailable") + "\r\n"
                + "Content-Type: " + type + "; charset=utf-8\r\n"
                + "Content-Length: " + bytes.length + "\r\n"
                + "Connection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.UTF_8));
        out.write(bytes);
        out.flush();
    }
}
