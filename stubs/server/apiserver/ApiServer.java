/*
 * Replacement of the app's HTTP API server, for local runs and tests (not the real back end).
 * It answers every endpoint the app calls (Retrofit APISercive, thread/*, server/ReportTask, the
 * WebView pages) over HTTPS on the loopback address and keeps all it is sent in memory: users,
 * profiles, family members, bookings, health files, voyages, antigen records, summaries, PCR
 * results, crisis reports and their notes, uploaded files. Reference data (ships, bureaus, health
 * types, banners, schools, music, version, family types, time slots, roles) is read from
 * stubs/server/data.json (or the file named by -Dapiserver.data).
 *
 * Run on its own from the repository root:
 *   java -cp gson-2.10.1.jar stubs/server/apiserver/ApiServer.java PORT
 * In tests: ApiServer.start(0, new File("target/tls/server.p12"), "changeit".toCharArray()).
 *
 * Answers: HTTP 200 with {"code":0,"msg":..,"data":..}; errors carry a non-zero code and a Chinese
 * msg (4001 unknown userId, 5001 missing or bad value, 5002 already exists, 5003 not found,
 * 5004 wrong password or code). Identity is the userId the client sends; the token is ignored.
 * Files are kept under /files/...; every "/files/..." or "/h5/..." string in an answer is sent as
 * an absolute URL built from the request's Host header. Any other path outside /api and /files is
 * a page (the WebViews' /h5/...): plain HTML naming it and echoing its query and form values.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ApiServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");

    private final HttpsServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject data;
    private final JsonObject st = new JsonObject();
    private final Map<String, Object[]> files = new ConcurrentHashMap<>();   // path -> {type, bytes}
    private final Map<String, String> smsPending = new HashMap<>();
    private final Map<String, String> smsLast = new HashMap<>();
    private final Random random = new SecureRandom();
    private final Map<String, Api> routes = new HashMap<>();
    private volatile boolean reachable = true;

    private interface Api {
        Out call(Req r) throws Exception;
    }

    private static final class Req {
        String path, base;
        JsonObject p = new JsonObject();
        List<Object[]> files = new ArrayList<>();   // {part name, file name, bytes}
    }

    private static final class Out {
        final int code;
        final String msg;
        final JsonElement data;

        Out(int code, String msg, JsonElement data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    private static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    // ---------------------------------------------------------------- public API

    public static ApiServer start(int port, File keyStore, char[] password) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return new ApiServer(port, ssl);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "https://localhost:" + port();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last code getSms made, or password forgetpwd set, for this phone (null if none). */
    public synchronized String lastSmsCode(String phone) {
        return smsLast.get(phone);
    }

    /** A copy of everything the server holds (users, routes, covid, cisds, ...; file paths relative). */
    public synchronized JsonObject state() {
        return st.deepCopy();
    }

    /** false: every connection is closed unanswered, as when the device has no network (tests' offline). */
    public void setReachable(boolean reachable) {
        this.reachable = reachable;
    }

    /** Changes the version getVersion announces (data.json has 146, the app's own). */
    public synchronized void setAppVersion(int versionno, boolean forced) {
        JsonObject v = data.getAsJsonObject("version");
        v.addProperty("versionno", versionno);
        v.addProperty("isUpdate", forced ? 1 : 0);
    }

    /** Also changes where the announced version is downloaded from (data.json: /files/static/crewhealth-1.4.6.apk). */
    public synchronized void setAppVersion(int versionno, boolean forced, String downUrl) {
        setAppVersion(versionno, forced);
        data.getAsJsonObject("version").addProperty("down_url", downUrl);
    }

    public static void main(String[] args) throws Exception {
        File ks = new File("target/tls/server.p12");
        if (!ks.exists()) {
            ks.getParentFile().mkdirs();
            String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
            Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "localhost", "-keyalg", "RSA",
                    "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost",
                    "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-storetype", "PKCS12", "-keystore", ks.getPath(),
                    "-storepass", "changeit", "-keypass", "changeit").inheritIO().start();
            if (p.waitFor() != 0) throw new IllegalStateException("keytool failed");
        }
        ApiServer s = start(Integer.parseInt(args[0]), ks, "changeit".toCharArray());
        System.out.println(s.baseUrl());
    }

    // ---------------------------------------------------------------- set-up

    private ApiServer(int port, SSLContext ssl) throws IOException {
        String dataPath = System.getProperty("apiserver.data", "stubs/server/data.json");
        try (Reader in = new InputStreamReader(new FileInputStream(dataPath), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        addStatics(data);
        // userinfo
        routes.put("/api/userinfo/getSms", this::getSms);
        routes.put("/api/userinfo/register", this::register);
        routes.put("/api/userinfo/loginapp", this::loginByPwd);
        routes.put("/api/userinfo/login", this::loginBySms);
        routes.put("/api/userinfo/forgetpwd", this::forgetPwd);
        routes.put("/api/userinfo/getInfo", r -> ok(user(r)));
        routes.put("/api/userinfo/updateuserinfo", this::updateUserInfo);
        routes.put("/api/userinfo/updateservicenum", this::updateServiceNum);
        routes.put("/api/userinfo/uploadUserPhoto", this::uploadUserPhoto);
        routes.put("/api/userinfo/updateUserPhone", this::updateUserPhone);
        routes.put("/api/userinfo/deluser", this::delUser);
        routes.put("/api/userinfo/getFamilyTypeList", r -> ok(data.get("familyTypes")));
        routes.put("/api/userinfo/getFamilyList", this::familyList);
        routes.put("/api/userinfo/addFamilyUser", this::addFamily);
        routes.put("/api/version/getVersion", this::version);
        // home
        routes.put("/api/banner/getBannerList", r -> ok(data.get("banners")));
        routes.put("/api/sch/getSchoolList", r -> ok(data.get("schools")));
        routes.put("/api/music/getMusicList", r -> ok(data.get("music")));
        routes.put("/api/health/getHealthTypeList", r -> ok(data.get("healthTypes")));
        routes.put("/api/health/getHealthTypeData", this::healthTypeData);
        // medical bookings and health files
        routes.put("/api/health/getHealthTimeList", this::freeSlots);
        routes.put("/api/health/addHealth", this::book);
        routes.put("/api/health/getHealthList", this::bookings);
        routes.put("/api/health/addHealthData", this::addHealthFile);
        routes.put("/api/health/getHealthDataList", this::healthFiles);
        // voyages, antigen records, summaries, ship health code
        routes.put("/api/covid/getMarList", r -> ok(data.get("marine")));
        routes.put("/api/shipsuser/add", this::addRoute);
        routes.put("/api/covid/add_corn_new", this::addCorn);
        routes.put("/api/covid/addCovidPhotoForList", this::addCovidPhotos);
        routes.put("/api/covid/covidlist", this::covidList);
        routes.put("/api/shipsuser/reporting", this::reporting);
        routes.put("/api/shipsuser/reportinfo", this::reportInfo);
        routes.put("/api/shipsuser/qrcode", this::qrcode);
        // ship account applications
        routes.put("/api/enter/detail", r -> ok(find(list("enterApps"), "userId", "" + user(r).get("userId").getAsInt())));
        routes.put("/api/enter/add", this::enterAdd);
        routes.put("/api/enter/upload", this::enterUpload);
        // PCR results (thread clients)
        routes.put("/api/covid/getShipList", this::shipList);
        routes.put("/api/covid/getUserListByShip", this::crewList);
        routes.put("/api/covid/addAcidDeail", this::addAcid);
        routes.put("/api/covid/getAcidList", this::acidList);
        // crisis reports and disposal notes
        routes.put("/api/covid/addCisdDetail", this::addCisd);
        routes.put("/api/covid/getCisdList", this::cisdList);
        routes.put("/api/covid/addCisdProcess", this::addCisdProcess);
        routes.put("/api/covid/getCisdProcess", this::cisdProcess);
        // ReportTask background uploads
        routes.put("/api/covid/addCovidDetailByCap", this::addCovidDetail);
        routes.put("/api/covid/addCovidDetail", this::addCovidDetail);
        routes.put("/api/covid/uploadPhoto", this::uploadDetailPhoto);
        routes.put("/api/covid/uploadPhone", this::uploadDetailPhoto);

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Every "/files/static/..." path named in data.json is served as placeholder content. */
    private void addStatics(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) addStatics(m.getValue());
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) addStatics(x);
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("/files/static/")) {
            String path = e.getAsString();
            byte[] bytes = path.endsWith(".png") ? PNG
                    : path.endsWith(".apk") ? new byte[]{'P', 'K', 5, 6, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}
                    : ("ID3 placeholder audio " + path).getBytes(StandardCharsets.UTF_8);
            files.put(path, new Object[]{typeOf(path), bytes});
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        if (!reachable) {
            ex.close();
            return;
        }
        try {
            Req r = parse(ex);
            if (r.path.startsWith("/files/")) {
                Object[] f = files.get(r.path);
                if (f == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, (String) f[0], (byte[]) f[1]);
            } else if (r.path.equals("/api") || r.path.startsWith("/api/")) {
                Api api = routes.get(r.path);
                Out out;
                if (api == null) {
                    sendJson(ex, 404, envelope(new Out(404, "接口不存在", null), r.base));
                    return;
                }
                try {
                    synchronized (this) {
                        out = api.call(r);
                    }
                } catch (ApiError e) {
                    out = new Out(e.code, e.getMessage(), null);
                }
                sendJson(ex, 200, envelope(out, r.base));
            } else {
                page(ex, r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, envelope(new Out(500, "服务器内部错误", null), ""));
        } finally {
            ex.close();
        }
    }

    private JsonObject envelope(Out out, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("code", out.code);
        o.addProperty("msg", out.msg);
        if (out.data != null && !out.data.isJsonNull()) o.add("data", abs(out.data.deepCopy(), base));
        return o;
    }

    /** Turns every "/files/..." and "/h5/..." string into an absolute URL of this server. */
    private static JsonElement abs(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) m.setValue(abs(m.getValue(), base));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, abs(a.get(i), base));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && (e.getAsString().startsWith("/files/") || e.getAsString().startsWith("/h5/"))) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    private void sendJson(HttpExchange ex, int status, JsonObject body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    /** Pages the WebViews open: plain HTML naming the page and echoing its query and form values. */
    private void page(HttpExchange ex, Req r) throws IOException {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(html(r.path)).append("</title></head><body><h1>").append(html(r.path)).append("</h1><table>");
        for (Map.Entry<String, JsonElement> m : r.p.entrySet()) {
            b.append("<tr><td>").append(html(m.getKey())).append("</td><td>")
                    .append(html(m.getValue().isJsonPrimitive() ? m.getValue().getAsString() : m.getValue().toString()))
                    .append("</td></tr>");
        }
        b.append("</table></body></html>");
        send(ex, 200, "text/html; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Query, then the body (JSON object, form, or multipart), merged into one parameter object. */
    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "https://" + (host == null || host.isEmpty() ? "localhost:" + port() : host);
        addForm(r.p, ex.getRequestURI().getRawQuery());
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) buf.write(chunk, 0, n);
        byte[] body = buf.toByteArray();
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        if (body.length == 0) return r;
        if (ct.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            parseMultipart(r, body, ct.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                for (Map.Entry<String, JsonElement> m : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                    r.p.add(m.getKey(), m.getValue());
                }
            } else {
                addForm(r.p, text);
            }
        }
        return r;
    }

    private static void addForm(JsonObject p, String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            p.addProperty(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /**
     * File parts (those with a filename) go to r.files; text parts are values (Retrofit's Gson
     * converter sends them JSON-encoded, so one pair of quotes is taken off); a part without a name
     * whose body is a url-encoded form (ReportTask's uploadPhoto) adds its fields.
     */
    private static void parseMultipart(Req r, byte[] body, String boundary) throws IOException {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = Math.max(start, next - 2);
            String headers = "";
            int dataStart = start;
            if (body[start] == '\r') {
                dataStart = start + 2;
            } else {
                int h = indexOf(body, crlf2, start);
                if (h >= 0 && h < end) {
                    headers = new String(body, start, h - start, StandardCharsets.UTF_8);
                    dataStart = h + 4;
                }
            }
            byte[] part = Arrays.copyOfRange(body, Math.min(dataStart, end), end);
            String name = null, filename = null, type = "";
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-type:")) type = lower.substring(13).trim();
                if (!lower.startsWith("content-disposition:")) continue;
                for (String item : line.substring(20).split(";")) {
                    item = item.trim();
                    if (item.startsWith("name=")) name = unquote(item.substring(5));
                    if (item.startsWith("filename=")) filename = unquote(item.substring(9));
                }
            }
            if (filename != null) {
                r.files.add(new Object[]{name, filename, part});
            } else if (name != null) {
                r.p.addProperty(name, partText(new String(part, StandardCharsets.UTF_8)));
            } else if (type.contains("x-www-form-urlencoded")) {
                addForm(r.p, new String(part, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String unquote(String s) {
        return s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"") ? s.substring(1, s.length() - 1) : s;
    }

    private static String partText(String t) {
        if (t.length() >= 2 && t.startsWith("\"") && t.endsWith("\"")) {
            try {
                return JsonParser.parseString(t).getAsString();
            } catch (RuntimeException e) {
                return t.substring(1, t.length() - 1);
            }
        }
        return t;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- helpers

    private static Out ok(JsonElement data) {
        return new Out(0, "操作成功", data);
    }

    private static Out ok(String msg, JsonElement data) {
        return new Out(0, msg, data);
    }

    private static ApiError fail(int code, String msg) {
        return new ApiError(code, msg);
    }

    private static String s(Req r, String k) {
        JsonElement e = r.p.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String s(Req r, String k, String def) {
        String v = s(r, k);
        return v == null ? def : v;
    }

    private static String first(Req r, String... keys) {
        for (String k : keys) {
            String v = s(r, k);
            if (v != null && !v.isEmpty()) return v;
        }
        return null;
    }

    private static int i(Req r, String k, int def) {
        String v = s(r, k);
        try {
            return v == null || v.trim().isEmpty() ? def : (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static String need(Req r, String k, String msg) {
        String v = s(r, k);
        if (v == null || v.trim().isEmpty()) throw fail(5001, msg);
        return v.trim();
    }

    /** A value that may arrive as a JSON array or as a string holding one. */
    private static JsonArray arr(Req r, String k) {
        JsonElement e = r.p.get(k);
        if (e == null || e.isJsonNull()) return new JsonArray();
        if (e.isJsonArray()) return e.getAsJsonArray();
        try {
            return JsonParser.parseString(e.getAsString()).getAsJsonArray();
        } catch (RuntimeException x) {
            throw fail(5001, "数据格式错误");
        }
    }

    private JsonArray list(String key) {
        JsonArray a = st.getAsJsonArray(key);
        if (a == null) {
            a = new JsonArray();
            st.add(key, a);
        }
        return a;
    }

    private int next(String kind) {
        JsonObject seq = st.getAsJsonObject("seq");
        if (seq == null) st.add("seq", seq = new JsonObject());
        int n = seq.has(kind) ? seq.get(kind).getAsInt() + 1 : ("user".equals(kind) ? 1001 : 1);
        seq.addProperty(kind, n);
        return n;
    }

    private static JsonObject find(JsonArray a, String field, String value) {
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    private static List<JsonObject> where(JsonArray a, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) {
            JsonObject o = e.getAsJsonObject();
            if (value == null || (o.has(field) && o.get(field).getAsString().equals(value))) out.add(o);
        }
        return out;
    }

    private static JsonArray slice(List<JsonObject> rows, int offset, int limit) {
        JsonArray a = new JsonArray();
        for (int k = Math.max(0, offset); k < rows.size() && a.size() < Math.max(0, limit); k++) a.add(rows.get(k));
        return a;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows) {
        Collections.sort(rows, (x, y) -> Integer.compare(y.get("id").getAsInt(), x.get("id").getAsInt()));
        return rows;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof JsonElement) o.add((String) kv[k], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[k], (Number) v);
            else o.addProperty((String) kv[k], v == null ? "" : v.toString());
        }
        return o;
    }

    private static String md5(String s) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            b.append(String.format("%02x", x));
        }
        return b.toString();
    }

    private static String typeOf(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp3")) return "audio/mpeg";
        if (n.endsWith(".apk")) return "application/vnd.android.package-archive";
        if (n.endsWith(".pdf")) return "application/pdf";
        return "application/octet-stream";
    }

    /** Keeps an uploaded file and returns its (relative) path under /files/. */
    private String store(String kind, Object[] file) {
        String name = ((String) file[1]).replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/files/" + kind + "/" + next("file") + "-" + (name.isEmpty() ? "file" : name);
        files.put(path, new Object[]{typeOf(name), file[2]});
        return path;
    }

    private static Object[] filePart(Req r, String name) {
        for (Object[] f : r.files) if (name == null || name.equals(f[0])) return f;
        return null;
    }

    private JsonObject ship(int id) {
        for (JsonElement e : data.getAsJsonArray("ships")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private String shipName(int id) {
        JsonObject s = ship(id);
        return s == null ? "" : s.get("dept_name").getAsString();
    }

    // ---------------------------------------------------------------- users

    private JsonObject userRow(Req r) {
        JsonObject u = find(list("users"), "userId", "" + i(r, "userId", 0));
        if (u == null) throw fail(4001, "用户不存在，请重新登录");
        return u;
    }

    /** The profile as the app reads it (UserInfoBean fields plus the chat ids), without the password. */
    private JsonObject user(Req r) {
        return profile(userRow(r));
    }

    private JsonObject profile(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("pwd");
        JsonObject s = ship(u.get("userDeptid").getAsInt());
        o.addProperty("userDeptName", s == null ? "" : s.get("dept_name").getAsString());
        o.addProperty("userDeptNickName", s == null ? "" : s.get("nick_name").getAsString());
        o.addProperty("userDept", s == null ? "" : s.get("dept_name").getAsString());
        return o;
    }

    private JsonObject loginInfo(JsonObject u) throws Exception {
        JsonObject o = profile(u);
        o.addProperty("token", md5(u.get("userPhone").getAsString() + random.nextLong()));
        return o;
    }

    private static String pwdForm(String pwd) throws Exception {
        return pwd.matches("(?i)0x[0-9a-f]{32}") ? pwd.toLowerCase(Locale.ROOT) : "0x" + md5(pwd);
    }

    private void sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsPending.put(phone, code);
        sms(phone, "验证码: " + code, code);
    }

    private void sms(String phone, String text, String value) {
        smsLast.put(phone, value);
        System.out.println("[SMS] " + phone + " " + text);
    }

    private void checkCode(String phone, String code) {
        if (code == null || !code.equals(smsPending.get(phone))) throw fail(5004, "验证码错误");
        smsPending.remove(phone);
    }

    private Out getSms(Req r) {
        sendCode(need(r, "userPhone", "请输入手机号"));
        return ok("验证码已发送", null);
    }

    /** Role, ship and seeded health values come from data.json accounts (by phone) or defaultAccount. */
    private Out register(Req r) throws Exception {
        String phone = need(r, "userPhone", "请输入手机号");
        if (find(list("users"), "userPhone", phone) != null) throw fail(5002, "该手机号已注册");
        String code = first(r, "sms", "code", "smsCode");
        if (code != null) checkCode(phone, code);
        String pwd = first(r, "pwd", "password", "userPwd");
        if (pwd == null) throw fail(5001, "请输入密码");
        JsonObject acc = data.getAsJsonObject("defaultAccount");
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("userPhone").getAsString().equals(phone)) acc = e.getAsJsonObject();
        }
        int id = next("user");
        JsonObject u = obj("userId", id, "userPhone", phone, "pwd", pwdForm(pwd),
                "userName", first(r, "userName") != null ? s(r, "userName") : "用户" + phone.substring(Math.max(0, phone.length() - 4)),
                "userPhoto", "", "userSex", 0, "userAge", 0, "userBirthday", "", "userEmpcode", "", "identityCard", "",
                "activeTime", "", "user_email", "", "servicebook_num", "",
                "is_captain", acc.has("is_captain") ? acc.get("is_captain").getAsInt() : 1,
                "user_role", acc.has("user_role") ? acc.get("user_role").getAsString() : "1",
                "userType", acc.has("userType") ? acc.get("userType").getAsInt() : 1,
                "userDeptid", acc.has("userDeptid") ? acc.get("userDeptid").getAsInt() : 0,
                "RYUserId", "ry_" + id, "RYToken", "rytoken_" + id + "_" + md5(phone + random.nextLong()).substring(0, 16));
        list("users").add(u);
        JsonArray seeds = acc.has("healthValues") ? acc.getAsJsonArray("healthValues")
                : data.getAsJsonObject("defaultAccount").getAsJsonArray("healthValues");
        for (JsonElement e : seeds) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            v.addProperty("id", next("healthValue"));
            v.addProperty("userId", id);
            list("healthValues").add(v);
        }
        return ok("注册成功", loginInfo(u));
    }

    private JsonObject byPhone(Req r) {
        JsonObject u = find(list("users"), "userPhone", need(r, "userPhone", "请输入手机号"));
        if (u == null) throw fail(5003, "该手机号未注册");
        return u;
    }

    /** The app sends pwd = "0x" + md5(password); compared case-insensitively. */
    private Out loginByPwd(Req r) throws Exception {
        JsonObject u = byPhone(r);
        String pwd = need(r, "pwd", "请输入密码");
        if (!u.get("pwd").getAsString().equalsIgnoreCase(pwdForm(pwd))) throw fail(5004, "密码错误");
        return ok("登录成功", loginInfo(u));
    }

    private Out loginBySms(Req r) throws Exception {
        JsonObject u = byPhone(r);
        checkCode(u.get("userPhone").getAsString(), need(r, "sms", "请输入验证码"));
        return ok("登录成功", loginInfo(u));
    }

    /** Known phone: a new random password is stored as registration stores it and sent (printed) as codes are. */
    private Out forgetPwd(Req r) throws Exception {
        JsonObject u = byPhone(r);
        String pwd = String.format("%08d", random.nextInt(100000000));
        u.addProperty("pwd", pwdForm(pwd));
        sms(u.get("userPhone").getAsString(), "新密码: " + pwd, pwd);
        return ok("发送成功", null);
    }

    private Out updateUserInfo(Req r) {
        JsonObject u = userRow(r);
        String[][] names = {{"userName", "userName"}, {"userBirthday", "userBirthday"}, {"userEmpcode", "userEmpcode"},
                {"identityCard", "identityCard"}, {"workTime", "activeTime"}, {"activeTime", "activeTime"},
                {"email", "user_email"}, {"user_email", "user_email"}};
        for (String[] n : names) if (s(r, n[0]) != null) u.addProperty(n[1], s(r, n[0]));
        if (s(r, "userSex") != null) u.addProperty("userSex", i(r, "userSex", 0));
        String birthday = u.get("userBirthday").getAsString();
        if (birthday.matches("\\d{4}\\D.*")) {
            u.addProperty("userAge", Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4)));
        }
        return ok("修改成功", profile(u));
    }

    private Out updateServiceNum(Req r) {
        JsonObject u = userRow(r);
        u.addProperty("servicebook_num", s(r, "serviceNum", ""));
        return ok("修改成功", profile(u));
    }

    private Out uploadUserPhoto(Req r) {
        JsonObject u = userRow(r);
        Object[] f = filePart(r, null);
        if (f == null) throw fail(5001, "请选择头像图片");
        u.addProperty("userPhoto", store("avatar", f));
        return ok("上传成功", u.get("userPhoto"));
    }

    /** New phone in userPhone (or newPhone/phone); a code in sms/code is checked against that phone. */
    private Out updateUserPhone(Req r) {
        JsonObject u = userRow(r);
        String phone = first(r, "userPhone", "newPhone", "phone");
        if (phone == null) throw fail(5001, "请输入手机号");
        JsonObject other = find(list("users"), "userPhone", phone);
        if (other != null && other != u) throw fail(5002, "该手机号已被使用");
        String code = first(r, "sms", "code");
        if (code != null) checkCode(phone, code);
        u.addProperty("userPhone", phone);
        return ok("修改成功", profile(u));
    }

    private Out delUser(Req r) {
        list("users").remove(userRow(r));
        return ok("注销成功", null);
    }

    /** versionno and isUpdate from data.json; forced (isUpdate 1) and newer than the client ⇒ code 1006. */
    private Out version(Req r) {
        JsonObject v = data.getAsJsonObject("version");
        boolean forced = v.get("isUpdate").getAsInt() == 1 && v.get("versionno").getAsInt() > i(r, "versionno", 0);
        return forced ? new Out(1006, "发现新版本，请更新", v) : ok(v);
    }

    // ---------------------------------------------------------------- family

    private Out familyList(Req r) {
        String owner = "" + userRow(r).get("userId").getAsInt();
        JsonArray a = new JsonArray();
        for (JsonObject f : where(list("families"), "userId", owner)) {
            JsonObject o = f.deepCopy();
            JsonObject member = find(list("users"), "userPhone", f.get("userPhone").getAsString());
            o.addProperty("RYUserId", member == null ? "" : member.get("RYUserId").getAsString());
            a.add(o);
        }
        return ok(a);
    }

    private Out addFamily(Req r) {
        JsonObject u = userRow(r);
        String name = need(r, "familyUsername", "请输入家属姓名");
        String phone = need(r, "familyUserPhone", "请输入家属手机号");
        JsonObject type = find(data.getAsJsonArray("familyTypes"), "wk_code", s(r, "familyId", ""));
        if (type == null) throw fail(5001, "请选择家属关系");
        Object[] photo = filePart(r, "familyUserPhoto");
        JsonObject f = obj("id", next("family"), "userPhoto", photo == null ? "" : store("family", photo), "userName", name,
                "familyName", type.get("wk_value").getAsString(), "familyId", type.get("wk_code").getAsString(),
                "userPhone", phone, "userId", u.get("userId").getAsInt());
        list("families").add(f);
        return ok("添加成功", f);
    }

    // ---------------------------------------------------------------- health

    /** Values seeded at registration (data.json), each with its own id, for this user and type, oldest first, paged. */
    private Out healthTypeData(Req r) {
        String uid = "" + userRow(r).get("userId").getAsInt();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : where(list("healthValues"), "userId", uid)) {
            if (v.get("typeId").getAsInt() == i(r, "type", i(r, "typeId", 0))) rows.add(v);
        }
        Collections.sort(rows, (x, y) -> x.get("appoDate").getAsString().compareTo(y.get("appoDate").getAsString()));
        int size = i(r, "pageSize", 20);
        return ok(slice(rows, (i(r, "pageNo", 1) - 1) * size, size));
    }

    /** data.json medical.slots, less the ones booked for that day. */
    private Out freeSlots(Req r) {
        String day = need(r, "appDate", "请选择日期");
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonObject("medical").getAsJsonArray("slots")) {
            JsonObject slot = e.getAsJsonObject();
            if (booking(day, slot.get("appoTimeid").getAsInt()) == null) {
                JsonObject o = slot.deepCopy();
                o.addProperty("appoTimeStatus", 0);
                a.add(o);
            }
        }
        return ok(a);
    }

    private JsonObject booking(String day, int slotId) {
        for (JsonObject b : where(list("bookings"), "appoDate", day)) {
            if (b.get("appoTimeid").getAsInt() == slotId) return b;
        }
        return null;
    }

    private Out book(Req r) {
        JsonObject u = userRow(r);
        String day = need(r, "appDate", "请选择日期");
        if (!day.matches("\\d{4}-\\d{2}-\\d{2}")) throw fail(5001, "日期格式错误");
        JsonObject slot = find(data.getAsJsonObject("medical").getAsJsonArray("slots"), "appoTimeid", "" + i(r, "appTimeId", 0));
        if (slot == null) throw fail(5001, "请选择医检时间");
        if (booking(day, slot.get("appoTimeid").getAsInt()) != null) throw fail(5002, "该时段已被预约");
        JsonObject b = obj("id", next("booking"), "userId", u.get("userId").getAsInt(), "dataType", 1, "appoStatus", 2,
                "appoDate", day, "appoName", data.getAsJsonObject("medical").get("appoName").getAsString(),
                "appoTimeid", slot.get("appoTimeid").getAsInt(), "appoTime", slot.get("appoTime").getAsString());
        list("bookings").add(b);
        return ok("预约成功", b);
    }

    /** A booking whose day is over has had its check: appoStatus 3 (已检查未上传), which opens its report. */
    private Out bookings(Req r) {
        List<JsonObject> rows = newestFirst(where(list("bookings"), "userId", "" + userRow(r).get("userId").getAsInt()));
        String today = String.format("%tF", Calendar.getInstance());
        for (JsonObject b : rows) if (b.get("appoDate").getAsString().compareTo(today) < 0) b.addProperty("appoStatus", 3);
        int type = i(r, "dataType", 0);
        if (type > 0) rows.removeIf(b -> b.get("dataType").getAsInt() != type);
        int size = i(r, "pageSize", 20);
        return ok(slice(rows, (i(r, "pageNo", 1) - 1) * size, size));
    }

    /** Files named hosPics; dataType (tab 1 体检, 2 心电, 3 手检) defaults to 1 when not sent. */
    private Out addHealthFile(Req r) {
        JsonObject u = userRow(r);
        String hos = need(r, "hosName", "请输入医院名称");
        if (r.files.isEmpty()) throw fail(5001, "请上传图片");
        JsonArray pics = new JsonArray();
        for (Object[] f : r.files) pics.add(store("health", f));
        JsonObject h = obj("id", next("healthFile"), "userId", u.get("userId").getAsInt(), "dataType", i(r, "dataType", 1),
                "appoStatus", 3, "appoDate", s(r, "appoDate", ""), "appoName", hos, "pics", pics);
        list("healthFiles").add(h);
        return ok("添加档案成功", h);
    }

    private Out healthFiles(Req r) {
        List<JsonObject> rows = newestFirst(where(list("healthFiles"), "userId", "" + userRow(r).get("userId").getAsInt()));
        int type = i(r, "dataType", i(r, "type", 0));
        if (type > 0) rows.removeIf(h -> h.get("dataType").getAsInt() != type);
        int size = i(r, "pageSize", 1000);
        return ok(slice(rows, (i(r, "pageNo", 1) - 1) * size, size));
    }

    // ---------------------------------------------------------------- voyages and antigen records

    /**
     * route_id 0 (or unknown) adds a voyage, unless this user already reported the same ports and
     * dates; a known route_id, or such a twin, is updated. Answers {"route_id":"N"}.
     */
    private Out addRoute(Req r) {
        JsonObject u = userRow(r);
        String[] keys = {"out_port", "out_time", "arrive_port", "arrive_time"};
        List<JsonObject> mine = where(list("routes"), "userId", "" + u.get("userId").getAsInt());
        JsonObject route = null;
        for (JsonObject x : mine) if (x.get("route_id").getAsInt() == i(r, "route_id", 0)) route = x;
        for (JsonObject x : mine) {
            boolean same = route == null;
            for (String k : keys) same &= x.get(k).getAsString().equals(s(r, k, ""));
            if (same) route = x;
        }
        if (route == null) {
            route = obj("route_id", next("route"), "userId", u.get("userId").getAsInt());
            list("routes").add(route);
        }
        for (String k : keys) route.addProperty(k, s(r, k, ""));
        route.addProperty("marine_id_one", i(r, "marine_id_one", 0));
        route.addProperty("marine_id", i(r, "marine_id", 0));
        route.add("username", arr(r, "username"));
        route.add("servicebook_num", arr(r, "servicebook_num"));
        return ok("上报成功", obj("route_id", "" + route.get("route_id").getAsInt()));
    }

    /**
     * data: a JSON array (as text) of records; id "0" adds, another id edits that record. Answers the
     * record ids in input order; -1 for a record whose consumNo another record already uses.
     */
    private Out addCorn(Req r) {
        JsonObject u = userRow(r);
        JsonArray in = arr(r, "data");
        if (in.size() == 0) throw fail(5001, "没有检测数据");
        JsonArray ids = new JsonArray();
        for (JsonElement e : in) {
            JsonObject x = e.getAsJsonObject();
            String no = x.has("consumNo") ? x.get("consumNo").getAsString() : "";
            JsonObject rec = x.has("id") ? find(list("covid"), "id", x.get("id").getAsString()) : null;
            JsonObject holder = find(list("covid"), "consumNo", no);
            if (no.isEmpty() || (holder != null && holder != rec)) {
                ids.add(-1);
                continue;
            }
            if (rec == null) {
                rec = obj("id", "" + next("covid"), "imagePath", "", "userId", u.get("userId").getAsInt());
                list("covid").add(rec);
            }
            for (String k : new String[]{"consumNo", "userName", "happen_time", "servicebook_num", "consumResult"}) {
                rec.addProperty(k, x.has(k) && !x.get(k).isJsonNull() ? x.get(k).getAsString() : "");
            }
            String img = x.has("imagePath") && !x.get("imagePath").isJsonNull() ? x.get("imagePath").getAsString() : "";
            if (img.contains("http")) rec.addProperty("imagePath", img);
            String route = x.has("route_id") && !x.get("route_id").isJsonNull() ? x.get("route_id").getAsString() : "";
            if (route.isEmpty() || "null".equals(route)) route = s(r, "route_id", "");
            rec.addProperty("route_id", route);
            ids.add(Integer.parseInt(rec.get("id").getAsString()));
        }
        return ok("提交成功", ids);
    }

    /** ids "[12, 13]" with files hosPics0, hosPics1, ... in order. Answers [] or the failed ones [{"Pics":..}]. */
    private Out addCovidPhotos(Req r) {
        userRow(r);
        String[] ids = s(r, "ids", "").replace("[", "").replace("]", "").split(",");
        JsonArray failed = new JsonArray();
        for (int k = 0; k < r.files.size(); k++) {
            Object[] f = r.files.get(k);
            JsonObject rec = k < ids.length ? find(list("covid"), "id", ids[k].trim()) : null;
            if (rec == null) failed.add(obj("Pics", f[1]));
            else rec.addProperty("imagePath", store("covid", f));
        }
        if (r.files.isEmpty()) failed.add(obj("Pics", ""));
        return ok(failed);
    }

    /** The user's records on route_id (0: all of the user's), newest first, page/limit. */
    private Out covidList(Req r) {
        List<JsonObject> rows = newestFirst(where(list("covid"), "userId", "" + userRow(r).get("userId").getAsInt()));
        int route = i(r, "route_id", 0);
        if (route != 0) rows.removeIf(x -> !x.get("route_id").getAsString().equals("" + route));
        int limit = i(r, "limit", 100);
        return ok(slice(rows, (i(r, "page", 1) - 1) * limit, limit));
    }

    private Out reporting(Req r) {
        JsonObject u = userRow(r);
        int record = i(r, "record_id", 0);
        if (find(list("routes"), "route_id", "" + record) == null) throw fail(5003, "航次不存在");
        JsonObject sum = obj("record_id", record, "userId", u.get("userId").getAsInt());
        for (String k : new String[]{"enter_name", "dept_name", "IMO", "dept_user", "enter_tel"}) sum.addProperty(k, s(r, k, ""));
        sum.add("user_info", arr(r, "user_info"));
        JsonObject old = find(list("summaries"), "record_id", "" + record);
        if (old != null) list("summaries").remove(old);
        list("summaries").add(sum);
        return ok("提交成功", sum);
    }

    /** The summary of record_id (a route id); data null until one is reported. */
    private Out reportInfo(Req r) {
        userRow(r);
        return ok(find(list("summaries"), "record_id", "" + i(r, "record_id", 0)));
    }

    /**
     * The user's latest voyage: data 1 (green) when none of its antigen records is positive
     * (consumResult "2"), else 2 (red); img_code is a PNG drawn from the code text (a picture, not
     * a scannable QR code).
     */
    private Out qrcode(Req r) throws Exception {
        JsonObject u = userRow(r);
        int route = 0;
        for (JsonObject x : where(list("routes"), "userId", "" + u.get("userId").getAsInt())) {
            route = Math.max(route, x.get("route_id").getAsInt());
        }
        int status = 1;
        for (JsonObject x : where(list("covid"), "route_id", "" + route)) {
            if (route > 0 && "2".equals(x.get("consumResult").getAsString())) status = 2;
        }
        String text = "CREWHEALTH;SHIP=" + u.get("userDeptid").getAsInt() + ";ROUTE=" + route + ";STATUS=" + status;
        String path = "/files/qrcode/route-" + route + "-" + status + ".png";
        files.put(path, new Object[]{"image/png", codeImage(text, status == 2)});
        return ok(obj("dept_name", shipName(u.get("userDeptid").getAsInt()), "img_code", path, "data", status, "routeId", route));
    }

    private static byte[] codeImage(String text, boolean red) throws Exception {
        int n = 25, px = 8, quiet = 2;
        byte[] h = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        BufferedImage img = new BufferedImage((n + 2 * quiet) * px, (n + 2 * quiet) * px, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) img.setRGB(x, y, 0xFFFFFF);
        for (int my = 0; my < n; my++) {
            for (int mx = 0; mx < n; mx++) {
                int fx = mx < 8 ? mx : mx >= n - 8 ? mx - (n - 7) : -9, fy = my < 8 ? my : my >= n - 8 ? my - (n - 7) : -9;
                boolean on;
                if (fx > -9 && fy > -9 && !(mx >= n - 8 && my >= n - 8)) {
                    on = fx >= 0 && fx < 7 && fy >= 0 && fy < 7 && Math.max(Math.abs(fx - 3), Math.abs(fy - 3)) != 2;
                } else {
                    int k = (my * n + mx) % 256;
                    on = ((h[k / 8] >> (k % 8)) & 1) == 1;
                }
                if (!on) continue;
                for (int y = 0; y < px; y++) for (int x = 0; x < px; x++) {
                    img.setRGB((mx + quiet) * px + x, (my + quiet) * px + y, red ? 0xC62828 : 0x2E7D32);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- ship account applications

    /** Every field sent except the common ones is kept; a new or changed application is pending (0). */
    private Out enterAdd(Req r) {
        JsonObject u = userRow(r);
        JsonObject app = find(list("enterApps"), "userId", "" + u.get("userId").getAsInt());
        if (app == null) {
            app = obj("id", next("enter"), "userId", u.get("userId").getAsInt(), "enter_name", "", "enter_alias", "",
                    "user_name", "", "social_code", "", "user_phone", "", "license", "", "email", "");
            list("enterApps").add(app);
        }
        for (Map.Entry<String, JsonElement> m : r.p.entrySet()) {
            if (!Arrays.asList("userId", "appId", "versionno", "id", "approve_status", "approve_conternt").contains(m.getKey())) {
                app.add(m.getKey(), m.getValue());
            }
        }
        JsonObject upload = find(list("licenses"), "userId", "" + u.get("userId").getAsInt());
        if (s(r, "license", "").isEmpty() && upload != null) app.addProperty("license", upload.get("license").getAsString());
        app.addProperty("approve_status", 0);
        app.addProperty("approve_conternt", "");
        return ok("提交成功", app);
    }

    /** Answers the licence image URL (data is that string); enter/add takes it when it sends no license. */
    private Out enterUpload(Req r) {
        JsonObject u = userRow(r);
        Object[] f = filePart(r, null);
        if (f == null) throw fail(5001, "请选择营业执照图片");
        String path = store("license", f);
        JsonObject upload = find(list("licenses"), "userId", "" + u.get("userId").getAsInt());
        if (upload == null) list("licenses").add(upload = obj("userId", u.get("userId").getAsInt()));
        upload.addProperty("license", path);
        JsonObject app = find(list("enterApps"), "userId", "" + u.get("userId").getAsInt());
        if (app != null) app.addProperty("license", path);
        return ok("上传成功", new JsonPrimitive(path));
    }

    // ---------------------------------------------------------------- PCR results

    private Out shipList(Req r) {
        JsonArray a = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("ships")) {
            a.add(obj("id", e.getAsJsonObject().get("id").getAsInt(), "dept_name", e.getAsJsonObject().get("dept_name").getAsString()));
        }
        return ok(obj("list", a));
    }

    /** data.json crew of the ship plus the registered users whose userDeptid is that ship. */
    private JsonArray crew(int shipId) {
        JsonObject s = ship(shipId);
        JsonArray a = s == null ? new JsonArray() : s.getAsJsonArray("crew").deepCopy();
        for (JsonObject u : where(list("users"), "userDeptid", "" + shipId)) {
            a.add(obj("id", u.get("userId").getAsInt(), "user_name", u.get("userName").getAsString()));
        }
        return a;
    }

    private Out crewList(Req r) {
        return ok(obj("list", crew(i(r, "deptId", 0))));
    }

    private Out addAcid(Req r) {
        JsonObject u = userRow(r);
        int dept = i(r, "dept", 0), result = i(r, "result", 0);
        if (ship(dept) == null) throw fail(5003, "船舶不存在");
        JsonObject seaman = find(crew(dept), "id", "" + i(r, "shipUserId", 0));
        if (seaman == null) throw fail(5003, "船员不存在");
        if (result != 1 && result != 2) throw fail(5001, "请选择检测结果");
        JsonObject a = obj("id", next("acid"), "acid_rst", result, "happen_time", need(r, "date", "请选择检测日期"),
                "dept_id", dept, "dept_name", shipName(dept), "ship_user_id", seaman.get("id").getAsInt(),
                "user_name", seaman.get("user_name").getAsString(), "add_user_id", u.get("userId").getAsInt());
        list("acids").add(a);
        return ok("上传成功", a);
    }

    /** role 2 (company level) sees every result; other roles the ones they added. page/limit. */
    private Out acidList(Req r) {
        String uid = "" + userRow(r).get("userId").getAsInt();
        List<JsonObject> rows = newestFirst(where(list("acids"), "add_user_id", i(r, "role", 0) >= 2 ? null : uid));
        int limit = i(r, "limit", 100);
        return ok(obj("list", slice(rows, (i(r, "page", 1) - 1) * limit, limit)));
    }

    // ---------------------------------------------------------------- crisis reports

    /** The same report (title, desc, scope, time, ship) sent again is not added twice. */
    private Out addCisd(Req r) {
        String title = need(r, "title", "请输入标题");
        String desc = s(r, "desc", ""), time = s(r, "time", "");
        int scope = i(r, "scope", 0), dept = i(r, "deptid", 0);
        for (JsonObject c : where(list("cisds"), "cisd_title", title)) {
            if (c.get("cisd_desc").getAsString().equals(desc) && c.get("happen_time").getAsString().equals(time)
                    && c.get("cisd_scope").getAsInt() == scope && c.get("cisd_deptid").getAsInt() == dept) {
                return ok("上报成功", c);
            }
        }
        JsonObject c = obj("id", next("cisd"), "cisd_title", title, "cisd_desc", desc, "cisd_scope", scope, "happen_time", time,
                "cisd_status", 1, "cisd_deptid", dept, "dept_name", shipName(dept));
        list("cisds").add(c);
        return ok("上报成功", c);
    }

    /** page is an offset from 1 (the app sends 1, 11, 21, ...), limit rows, newest first. */
    private Out cisdList(Req r) {
        return ok(obj("list", slice(newestFirst(where(list("cisds"), "id", null)), i(r, "page", 1) - 1, i(r, "limit", 10))));
    }

    /** The same note sent again for the same case is not added twice (ReportTask re-sends). */
    private Out addCisdProcess(Req r) {
        JsonObject c = find(list("cisds"), "id", "" + i(r, "cisdId", 0));
        if (c == null) throw fail(5003, "危机事件不存在");
        String desc = need(r, "desc", "请输入处置意见");
        for (JsonObject p : where(list("cisdProcesses"), "cisdId", c.get("id").getAsString())) {
            if (p.get("cisd_desc").getAsString().equals(desc)) return ok("提交成功", p);
        }
        JsonObject p = obj("id", next("cisdProcess"), "cisdId", c.get("id").getAsInt(), "cisd_desc", desc,
                "create_date", System.currentTimeMillis() / 1000);
        list("cisdProcesses").add(p);
        c.addProperty("cisd_status", 2);
        return ok("提交成功", p);
    }

    private Out cisdProcess(Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject p : where(list("cisdProcesses"), "cisdId", "" + i(r, "cisdId", 0))) {
            a.add(obj("id", p.get("id").getAsInt(), "cisd_desc", p.get("cisd_desc").getAsString(),
                    "create_date", p.get("create_date").getAsLong()));
        }
        return ok(a);
    }

    // ---------------------------------------------------------------- ReportTask uploads

    /** A consumNo already stored answers 5002 (the client then drops its row); else {"id":N}. */
    private Out addCovidDetail(Req r) {
        String no = need(r, "consumNo", "试剂编码不能为空");
        if (find(list("covidDetails"), "consumNo", no) != null) throw fail(5002, "试剂编码已经存在");
        JsonObject d = obj("id", next("covidDetail"), "consum_pic", "");
        for (Map.Entry<String, JsonElement> m : r.p.entrySet()) {
            if (!m.getKey().equals("id")) d.add(m.getKey(), m.getValue());
        }
        d.addProperty("local_id", s(r, "id", ""));
        list("covidDetails").add(d);
        return ok("上报成功", obj("id", d.get("id").getAsInt()));
    }

    /** The file (consumPic) goes to the record id (query or the unnamed form part); answers its URL. */
    private Out uploadDetailPhoto(Req r) {
        JsonObject d = find(list("covidDetails"), "id", "" + i(r, "id", 0));
        if (d == null) throw fail(5003, "检测记录不存在");
        Object[] f = filePart(r, null);
        if (f == null) throw fail(5001, "请选择图片");
        d.addProperty("consum_pic", store("detail", f));
        return ok("上传成功", d.get("consum_pic"));
    }
}
