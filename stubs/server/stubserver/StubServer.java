package stubserver;

/*
 * Stand-in for the app's server, which can't be had: a small HTTP server on 127.0.0.1 that answers
 * /mobile/<act>/<op> from the state it keeps in memory (Store), in the envelope that the app's
 * ResultsModel reads: {"state":1,"datas":...} on success, {"state":0,"errorMsg":"..."} when refused.
 * Uploads are PUT to /files/<name> and served back from the same path; so are the placeholder pictures
 * and pages the stand-in itself holds there (picture(), hold()).
 * Start: StubServer.main([port]) or, in tests, StubServer.shared().
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint: computes "datas" from the call and the store, or throws Refused. */
    public interface Endpoint {
        Object handle(Call call) throws Refused;
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static StubServer shared;

    public final Store store = new Store();
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final HttpServer http;
    private int pictures;

    public StubServer(int port) throws IOException {
        AccountApi.register(this);
        DiaryApi.register(this);
        CircleApi.register(this);
        MessageApi.register(this);
        ShopApi.register(this);
        BookApi.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/mobile/", this::api);
        http.createContext("/files/", this::file);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /**
     * The server the tests share, on a free port; "mamisdiary.host" points the app at it. Each
     * Robolectric sandbox (class loader) has its own, so every call points the setting back at it.
     */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = new StubServer(0);
        }
        System.setProperty("mamisdiary.host", "127.0.0.1:" + shared.port());
        return shared;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on 127.0.0.1:" + s.port());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void route(String act, String op, Endpoint endpoint) {
        routes.put(act + "/" + op, endpoint);
    }

    private void api(HttpExchange ex) throws IOException {
        String[] parts = ex.getRequestURI().getPath().substring("/mobile/".length()).split("/");
        Map<String, String> params = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), params);
        parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
        JsonObject reply = new JsonObject();
        Endpoint endpoint = parts.length == 2 ? routes.get(parts[0] + "/" + parts[1]) : null;
        try {
            if (endpoint == null) throw new Refused("接口不存在: " + ex.getRequestURI().getPath());
            Object datas;
            synchronized (store) {
                datas = endpoint.handle(new Call(this, params));
            }
            if (datas instanceof Html) {
                send(ex, 200, ((Html) datas).text.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
                return;
            }
            reply.addProperty("state", 1);
            reply.add("datas", GSON.toJsonTree(datas == null ? "" : datas));
        } catch (Refused r) {
            reply.addProperty("state", 0);
            reply.addProperty("errorMsg", r.getMessage());
        }
        send(ex, 200, GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private void file(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/files/".length());
        if ("PUT".equals(ex.getRequestMethod()) || "POST".equals(ex.getRequestMethod())) {
            files.put(name, readAll(ex.getRequestBody()));
            send(ex, 200, new byte[0], "text/plain");
        } else if (files.containsKey(name)) {
            String type = URLConnection.guessContentTypeFromName(name);
            send(ex, 200, files.get(name), type == null ? "application/octet-stream" : type);
        } else {
            send(ex, 404, new byte[0], "text/plain");
        }
    }

    /** Whether an uploaded file is held under this name (the path after /files/). */
    public boolean hasFile(String name) {
        return files.containsKey(name);
    }

    /** Holds a file under this name (the path after /files/), as if it had been uploaded. */
    public void hold(String name, byte[] body) {
        files.put(name, body);
    }

    /**
     * Holds a placeholder picture under a name the stand-in's rows give, unless one is held: one solid
     * colour of its own (light, so text on it stays readable), PNG or JPEG as the name says.
     */
    public void picture(String name) {
        if (name.isEmpty() || files.containsKey(name)) return;
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(pictures++ * 0.618034f % 1, 0.4f, 0.95f);
        for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) image.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, name.endsWith(".png") ? "png" : "jpg", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        hold(name, out.toByteArray());
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }
}
