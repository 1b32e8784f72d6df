/* Stand-in for the game-center server, which can't be had here: answers the app's paths from in-memory state seeded by seed.json. */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class GameCenterServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int FILE_SIZE = 64 * 1024;

    /** One request: its path (no leading '/'), the query/form/multipart fields and uploaded files. */
    static final class Req {
        final String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();

        Req(String path) {
            this.path = path;
        }

        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }
    }

    interface Route {
        Object run(Req r) throws Exception;
    }

    /** A body sent as is, not wrapped in the {"code","msg","data"} envelope. */
    static final class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    final State st = State.load();
    final Map<String, Route> routes = new HashMap<>();
    /** Paths whose answers use {"error":1,...} for success and {"error":0,"msg"} for a refusal. */
    final Map<String, Boolean> errorStyle = new HashMap<>();
    private final Map<String, byte[]> pngs = new ConcurrentHashMap<>();
    private volatile long fileDelay;

    private GameCenterServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        st.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        new GameRoutes(this).register();
        new AccountRoutes(this).register();
        new SignInRoutes(this).register();
    }

    public static GameCenterServer start(int port) throws IOException {
        GameCenterServer s = new GameCenterServer(port);
        s.http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return st.base;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        GameCenterServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8123);
        System.out.println(s.baseUrl());
    }

    // ---- hooks for tests

    /** The version code (and download URL) that t101/appversion answers. */
    public void setLatestVersion(int code, String url) {
        synchronized (st) {
            st.version.code = code;
            st.version.url = url;
        }
    }

    /** The next request to the path (with field key = value, when key is given) fails with a server error (HTTP 500). */
    public void failNext(String path, String key, String value) {
        BrowseRoutes.failNext(this, path, key, value);
    }

    /** Game files are written in 4 KB pieces with this pause (ms) after each, so a download takes time; 0 (the default) sends at once. */
    public void setFileDelay(long millisPerChunk) {
        fileDelay = millisPerChunk;
    }

    /** The last code "sent" by user/sms to this phone, or null. */
    public String lastSmsCode(String phone) {
        synchronized (st) {
            return st.sms.get(phone);
        }
    }

    /** The number of the user's latest recharge order (paid or not), or null. */
    public String lastOrderNo(String uid) {
        synchronized (st) {
            for (int i = st.orders.size() - 1; i >= 0; i--) if (st.orders.get(i).uid.equals(uid)) return st.orders.get(i).no;
            return null;
        }
    }

    /** Marks a recharge order paid, as the pay provider's notice would, credits its coins and spends its H5 order's voucher; false if unknown or already paid. */
    public boolean completeOrder(String orderNo) {
        synchronized (st) {
            for (State.Order o : st.orders) {
                if (o.no.equals(orderNo) && !o.paid) {
                    o.paid = true;
                    State.User u = st.user(o.uid);
                    st.addCoin(u, o.coins, "充值" + State.num(o.money) + "元");
                    st.addPoints(u, (int) o.money, "充值");
                    State.spend(u, o.voucher);
                    return true;
                }
            }
            return false;
        }
    }

    /** The user's coin balance. */
    public int coins(String uid) {
        synchronized (st) {
            return st.user(uid).coin;
        }
    }

    // ---- routing

    void on(String path, Route r) {
        routes.put(path, r);
    }

    void onError(String path, Route r) {
        routes.put(path, r);
        errorStyle.put(path, true);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("up/")) {
                byte[] b;
                synchronized (st) {
                    b = st.uploads.get(path.substring(3));
                }
                if (b == null && path.startsWith("up/avatar/")) b = png("img/avatar/default.png");
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/jpeg", b);
            } else if (path.startsWith("file/")) {
                file(ex, path.substring(5).replace(".apk", ""));
            } else if (path.startsWith("h5/") || path.startsWith("page/") || path.startsWith("game/")) {
                html(ex, path);
            } else {
                api(ex, path);
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Route route = routes.get(path);
        if (route == null) {
            json(ex, 404, State.o("code", 404, "msg", "接口不存在：" + path));
            return;
        }
        boolean err = errorStyle.containsKey(path);
        Req r = parse(ex, path);
        Object out;
        int status = 200;
        try {
            Object data;
            synchronized (st) {
                State.NEXT.set(0);
                data = route.run(r);
            }
            out = data instanceof Raw ? ((Raw) data).body
                    : err ? State.o("error", 1, "msg", "成功", "data", data) : State.o("code", 0, "msg", "成功", "page", State.NEXT.get(), "data", data);
        } catch (State.Fail f) {
            status = f.status;
            out = err ? State.o("error", 0, "msg", f.getMessage()) : State.o("code", f.code, "msg", f.getMessage());
        } catch (Exception e) {
            status = 500;
            out = State.o("code", 500, "msg", "服务器错误：" + e);
        }
        json(ex, status, out);
    }

    private Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req(path);
        form(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), r);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        }
        // A signed map may come only as reqdata (the multipart upload): its fields count as sent.
        if (r.params.containsKey("reqdata")) {
            Map<String, String> inner = new HashMap<>();
            form(r.params.get("reqdata"), inner);
            for (Map.Entry<String, String> e : inner.entrySet()) r.params.putIfAbsent(e.getKey(), e.getValue());
        }
        return r;
    }

    private static void form(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static void multipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String value = part.substring(h + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher name = NAME.matcher(head);
            if (!name.find()) continue;
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (FILENAME.matcher(head).find()) r.files.put(name.group(1), bytes);
            else r.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private void json(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---- files, images and pages

    /** A game's package: FILE_SIZE bytes that depend only on the app id; Range gives 206 for resuming. */
    private void file(HttpExchange ex, String appId) throws IOException {
        State.Game g;
        synchronized (st) {
            try {
                g = st.game(appId);
            } catch (State.Fail f) {
                g = null;
            }
        }
        if (g == null || g.h5() || !g.out()) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] all = fileBytes(g.app_id);
        int from = 0, to = all.length - 1, status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Headers h = ex.getResponseHeaders();
        h.set("Accept-Ranges", "bytes");
        if (range != null && range.startsWith("bytes=")) {
            String[] a = range.substring(6).split(",")[0].trim().split("-", -1);
            if (a[0].isEmpty()) {
                from = Math.max(0, all.length - Integer.parseInt(a[1]));
            } else {
                from = Integer.parseInt(a[0]);
                if (!a[1].isEmpty()) to = Math.min(to, Integer.parseInt(a[1]));
            }
            if (from >= all.length || from > to) {
                h.set("Content-Range", "bytes */" + all.length);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            status = 206;
            h.set("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
        }
        byte[] part = new byte[to - from + 1];
        System.arraycopy(all, from, part, 0, part.length);
        if (fileDelay == 0 || "HEAD".equals(ex.getRequestMethod())) {
            send(ex, status, "application/vnd.android.package-archive", part);
            return;
        }
        h.set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(status, part.length);
        try (OutputStream out = ex.getResponseBody()) {
            for (int i = 0; i < part.length; i += 4096) {
                out.write(part, i, Math.min(4096, part.length - i));
                out.flush();
                Thread.sleep(fileDelay);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The bytes served for a game's package. */
    public static byte[] fileBytes(String appId) {
        byte[] b = new byte[FILE_SIZE];
        int x = appId.hashCode();
        for (int i = 0; i < b.length; i++) {
            x = x * 1103515245 + 12345;
            b[i] = (byte) (x >>> 16);
        }
        b[0] = 'P';
        b[1] = 'K';
        return b;
    }

    /** A 48x48 PNG whose colour comes from the name, with a white square in the middle. */
    private byte[] png(String name) throws IOException {
        byte[] b = pngs.get(name);
        if (b == null) {
            int size = 48, rgb = name.hashCode() & 0xffffff, row = 1 + size * 3;
            byte[] raw = new byte[size * row];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    int c = x >= 16 && x < 32 && y >= 16 && y < 32 ? 0xffffff : rgb;
                    raw[y * row + 1 + x * 3] = (byte) (c >> 16);
                    raw[y * row + 2 + x * 3] = (byte) (c >> 8);
                    raw[y * row + 3 + x * 3] = (byte) c;
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
                d.write(raw);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            b = out.toByteArray();
            pngs.put(name, b);
        }
        return b;
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /**
     * h5/ID.html: the H5 game's page; game/detail?game_id=ID, game/h5detail?gameid=ID: the app's game
     * routes opened as a page, with the game's name; page/NAME: a page for a link (events, notices, shares).
     */
    private void html(HttpExchange ex, String path) throws IOException {
        String title;
        Map<String, String> ids = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), ids);
        synchronized (st) {
            if (!path.startsWith("page/")) {
                try {
                    State.Game g = st.game(path.startsWith("h5/") ? path.substring(3).replace(".html", "") : ids.getOrDefault("game_id", ids.getOrDefault("gameid", "")));
                    title = g.h5() || path.startsWith("game/") ? g.name : null;
                } catch (State.Fail f) {
                    title = null;
                }
            } else {
                title = path.substring(5);
            }
        }
        if (title == null) {
            send(ex, 404, "text/html; charset=utf-8", "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String q = ex.getRequestURI().getQuery();
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + (q == null ? "" : q.replace("<", "&lt;")) + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
