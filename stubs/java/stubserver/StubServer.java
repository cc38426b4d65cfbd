// Stand-in for the app's REST server (RestClient's root URL, ".../app-mobile/") and for the web pages
// the app loads (merchants, join-us, protocols and contracts, bank limits, the company site). It is not
// part of the app: tests and the README's start command run it on 127.0.0.1. State is kept in memory,
// seeded from stubs/seed.json; pages come from stubs/web.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class StubServer {

    private static HttpServer server;
    private static String host;
    private static State state;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private StubServer() {
    }

    /** Starts the server once (127.0.0.1, ephemeral port), points the app at it and returns the base URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            host = "http://127.0.0.1:" + server.getAddress().getPort();
            state = new State(host);
            server.createContext("/", new Router());
            server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "stubserver");
                    t.setDaemon(true);
                    return t;
                }
            }));
            // Started from a daemon thread, so the server's own thread is a daemon too and does not
            // keep the JVM alive once the tests or the start command are done.
            Thread starter = new Thread(new Runnable() {
                @Override
                public void run() {
                    server.start();
                }
            });
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        System.setProperty("jjcm.rest.url", host + "/app-mobile/");
        System.setProperty("jjcm.web.host", host);
        return host;
    }

    /** The live state the answers are computed from (users, orders, SMS codes, feedback...). */
    public static synchronized State state() {
        start();
        return state;
    }

    /** Throws away every change and reloads the seed data; sessions end. */
    public static synchronized void reset() {
        start();
        state = new State(host);
    }

    public static void main(String[] args) throws InterruptedException {
        System.out.println("StubServer: " + start() + "  (rest " + System.getProperty("jjcm.rest.url") + ")");
        Thread.currentThread().join();
    }

    /**
     * The merchant signature on pay orders and on pay notifications: MD5 hex of the non-empty
     * fields other than "sign", sorted by key, as "k=v&k=v", followed by "&key=" and the merchant key.
     */
    public static String sign(Map<String, String> fields) {
        TreeMap<String, String> sorted = new TreeMap<String, String>(fields);
        sorted.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (e.getValue() == null || e.getValue().isEmpty()) {
                continue;
            }
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        sb.append("&key=").append(state().merchant.get("merchantKey").getAsString());
        return hex(digest("MD5", sb.toString().getBytes(StandardCharsets.UTF_8)), 32);
    }

    // ------------------------------------------------------------------------------------------
    // State

    /** All data of the stand-in. Seed collections are the JsonArrays of stubs/seed.json. */
    public static final class State {
        public final JsonObject merchant;
        public final JsonArray inviteCodes, users, banks, items, banners, progress, coupons, messages,
                orders, placements, profitRecords, tradeRecords, reserveOrders;
        public final JsonObject update, share, basicInfo;
        /** Pay orders made by getRechargeUrl/getBankcardUrl: tradeId, kind, userId, amount, status. */
        public final JsonArray payOrders = new JsonArray();
        public final JsonArray feedbacks = new JsonArray();
        /** URLs of the uploaded files, oldest first. */
        public final List<String> uploads = Collections.synchronizedList(new ArrayList<String>());
        /** Every request: path, cookie header, body text (multipart bodies are not kept). */
        public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());
        final Map<String, String> sessions = Collections.synchronizedMap(new HashMap<String, String>());
        final Map<String, String[]> smsCodes = Collections.synchronizedMap(new HashMap<String, String[]>());
        final File uploadDir;
        final File webDir;
        int serial = 5000;

        State(String host) {
            File stubs = new File(System.getProperty("jjcm.stubs.dir", "stubs"));
            webDir = new File(stubs, "web");
            String seed;
            try {
                seed = new String(Files.readAllBytes(new File(stubs, "seed.json").toPath()), StandardCharsets.UTF_8);
                uploadDir = Files.createTempDirectory("stubserver-uploads").toFile();
            } catch (IOException e) {
                throw new IllegalStateException("stubs/seed.json", e);
            }
            JsonObject root = JsonParser.parseString(seed.replace("${host}", host)).getAsJsonObject();
            merchant = root.getAsJsonObject("merchant");
            inviteCodes = root.getAsJsonArray("inviteCodes");
            users = root.getAsJsonArray("users");
            banks = root.getAsJsonArray("banks");
            items = root.getAsJsonArray("items");
            banners = root.getAsJsonArray("banners");
            progress = root.getAsJsonArray("progress");
            coupons = root.getAsJsonArray("coupons");
            messages = root.getAsJsonArray("messages");
            orders = root.getAsJsonArray("orders");
            placements = root.getAsJsonArray("placements");
            profitRecords = root.getAsJsonArray("profitRecords");
            tradeRecords = root.getAsJsonArray("tradeRecords");
            reserveOrders = root.getAsJsonArray("reserveOrders");
            update = root.getAsJsonObject("update");
            share = root.getAsJsonObject("share");
            basicInfo = root.getAsJsonObject("basicInfo");
        }

        public synchronized JsonObject user(String phone) {
            return find(users, "phoneNumber", phone);
        }

        public synchronized JsonObject userById(String userId) {
            return find(users, "userId", userId);
        }

        /** The last SMS code issued for the phone (any type), or null. */
        public String lastSmsCode(String phone) {
            String[] c = smsCodes.get(phone);
            return c == null ? null : c[0];
        }

        /** The last request whose path ends with the given endpoint path, or null. */
        public Map<String, String> lastRequest(String endpoint) {
            synchronized (requests) {
                for (int i = requests.size() - 1; i >= 0; i--) {
                    if (requests.get(i).get("path").endsWith(endpoint)) {
                        return requests.get(i);
                    }
                }
            }
            return null;
        }

        public synchronized List<JsonObject> of(JsonArray list, String userId) {
            List<JsonObject> r = new ArrayList<JsonObject>();
            for (JsonElement e : list) {
                if (userId.equals(str(e.getAsJsonObject(), "userId"))) {
                    r.add(e.getAsJsonObject());
                }
            }
            return r;
        }

        String next(String prefix) {
            return prefix + (++serial);
        }
    }

    // ------------------------------------------------------------------------------------------
    // HTTP

    static final class Router implements HttpHandler {
        @Override
        public void handle(HttpExchange ex) throws IOException {
            try {
                String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
                byte[] body = readAll(ex.getRequestBody());
                if (path.startsWith("/app-mobile/open/v1/") || path.startsWith("/app-mobile/confined/v1/")) {
                    api(ex, path, body);
                } else if (path.startsWith("/uploads/")) {
                    File f = new File(state.uploadDir, path.substring("/uploads/".length()).replace("/", ""));
                    file(ex, f);
                } else {
                    page(ex, path);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
            } finally {
                ex.close();
            }
        }
    }

    static void api(HttpExchange ex, String path, byte[] body) throws IOException {
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        boolean multipart = contentType.startsWith("multipart/");
        Map<String, String> log = new LinkedHashMap<String, String>();
        log.put("path", path);
        log.put("cookie", cookie);
        log.put("body", multipart ? "" : new String(body, StandardCharsets.UTF_8));
        state.requests.add(log);

        Map<String, String> cookies = cookies(cookie);
        // The app signs every POST body (sha256 hex in the Cookie "signature"); a wrong one is refused.
        String signature = cookies.get("signature");
        if (signature != null && !signature.isEmpty()
                && !new BigInteger(signature, 16).equals(new BigInteger(1, digest("SHA-256", body)))) {
            json(ex, 200, envelope("C_999", "签名校验失败", null), null);
            return;
        }
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        String setCookie = null;
        Reply reply;
        synchronized (StubServer.class) {
            JsonObject user = null;
            String sid = cookies.get("sid");
            if (sid != null && state.sessions.containsKey(sid)) {
                user = state.userById(state.sessions.get(sid));
            }
            // Logging out needs no session: the app clears its cookies before it posts logout.
            if (path.startsWith("/app-mobile/confined/") && user == null && !endpoint.equals("logout")) {
                json(ex, 401, envelope("C_401", "请先登录", null), null);
                return;
            }
            JsonObject in;
            Map<String, Object> parts = null;
            if (multipart) {
                parts = multipart(body, contentType);
                in = new JsonObject();
            } else if (contentType.startsWith("application/x-www-form-urlencoded")) {
                in = form(new String(body, StandardCharsets.UTF_8));
            } else {
                JsonElement e = body.length == 0 ? null : JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                in = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            }
            reply = Api.call(endpoint, in, parts, user);
            if (reply.login != null) {
                String newSid = token();
                state.sessions.put(newSid, str(reply.login, "userId"));
                setCookie = "sid=" + newSid + "; Path=/";
            } else if (reply.logout && sid != null) {
                state.sessions.remove(sid);
                setCookie = "sid=; Path=/; Max-Age=0";
            }
        }
        json(ex, 200, reply.envelope, setCookie);
    }

    static void page(HttpExchange ex, String path) throws IOException {
        String rel = path.equals("/") ? "index" : path.substring(1);
        File f = new File(state.webDir, rel);
        if (!f.isFile()) {
            f = new File(state.webDir, rel + ".html");
        }
        if (!f.isFile() || rel.contains("..")) {
            send(ex, 404, "text/html;charset=UTF-8", "<html><body>404</body></html>".getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        if (f.getName().endsWith(".html")) {
            String html = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            synchronized (StubServer.class) {
                html = html.replace("{{host}}", host).replace("{{banks}}", Api.bankRows()).replace("{{items}}", Api.itemRows());
            }
            send(ex, 200, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8), null);
        } else {
            file(ex, f);
        }
    }

    static void file(HttpExchange ex, File f) throws IOException {
        if (!f.isFile()) {
            send(ex, 404, "text/plain", new byte[0], null);
            return;
        }
        String name = f.getName().toLowerCase();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()), null);
    }

    static void json(HttpExchange ex, int status, JsonObject envelope, String setCookie) throws IOException {
        send(ex, status, "application/json;charset=UTF-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8), setCookie);
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes, String setCookie) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (setCookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", setCookie);
        }
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    // ------------------------------------------------------------------------------------------
    // Endpoints

    static final class Reply {
        JsonObject envelope;
        JsonObject login;
        boolean logout;

        Reply(JsonObject envelope) {
            this.envelope = envelope;
        }
    }

    static JsonObject envelope(String code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static Reply ok(JsonElement data) {
        return new Reply(envelope("C_000", "", data));
    }

    static Reply ok(String data) {
        return ok(new JsonPrimitive(data));
    }

    static Reply fail(String code, String msg) {
        return new Reply(envelope(code, msg, null));
    }

    static final class Api {

        static Reply call(String endpoint, JsonObject in, Map<String, Object> parts, JsonObject user) throws IOException {
            State s = state;
            switch (endpoint) {
                // ---- open
                case "getBasicInfo": {
                    JsonObject o = new JsonObject();
                    BigDecimal profit = BigDecimal.ZERO;
                    for (JsonElement e : s.profitRecords) {
                        profit = profit.add(dec(e.getAsJsonObject(), "profit"));
                    }
                    int machines = 0;
                    List<String> joined = new ArrayList<String>();
                    for (JsonElement e : s.orders) {
                        machines += e.getAsJsonObject().get("count").getAsInt();
                        if (!joined.contains(str(e.getAsJsonObject(), "userId"))) {
                            joined.add(str(e.getAsJsonObject(), "userId"));
                        }
                    }
                    o.addProperty("imageUrl", str(s.basicInfo, "imageUrl"));
                    o.addProperty("totalSalesVolume", String.valueOf(machines));
                    o.addProperty("totalProfit", money(profit));
                    o.addProperty("totalAdJoinIn", String.valueOf(joined.size()));
                    return ok(o);
                }
                case "banner":
                    return ok(s.banners.deepCopy());
                case "productProgress":
                    return ok(pageResponse(list(s.progress), in));
                case "productProgressDetail": {
                    JsonObject p = find(s.progress, "progressId", str(in, "progressId"));
                    return p == null ? fail("C_001", "进展不存在") : ok(p.deepCopy());
                }
                case "checkUpdate":
                    return ok(s.update.deepCopy());
                case "getShareInfo": {
                    JsonObject o = s.share.deepCopy();
                    String code = user == null ? "" : str(user, "inviteCode");
                    o.addProperty("url", host + "/mobile/open/join" + (code.isEmpty() ? "" : "?inviteCode=" + code));
                    if (!code.isEmpty()) {
                        o.addProperty("content", str(o, "content") + "推广码：" + code);
                    }
                    return ok(o);
                }
                case "queryPhoneNumber": {
                    String code = str(in, "inviteCode").isEmpty() ? str(in, "contact") : str(in, "inviteCode");
                    JsonObject inviter = find(s.users, "inviteCode", code);
                    if (inviter != null) {
                        return ok(mask(str(inviter, "phoneNumber")));
                    }
                    return contains(s.inviteCodes, code) ? ok("") : fail("C_003", "推广码不存在");
                }
                case "getVerifyCode":
                    return verifyCode(in, user);
                case "register":
                    return register(in);
                case "login":
                    return login(in);
                case "resetPassword":
                    return resetPassword(in);
                // ---- confined
                case "refreshUser":
                    return ok(loginResult(user));
                case "logout": {
                    Reply r = ok((JsonElement) null);
                    r.logout = true;
                    return r;
                }
                case "messageList": {
                    List<JsonObject> l = s.of(s.messages, uid(user));
                    sortDesc(l, "time");
                    return ok(pageDto(l, in));
                }
                case "messageDetail": {
                    JsonObject m = find(s.of(s.messages, uid(user)), "messageId", str(in, "messageId"));
                    if (m == null) {
                        return fail("C_001", "消息不存在");
                    }
                    m.addProperty("readed", true);
                    return ok(m.deepCopy());
                }
                case "messageRead":
                    for (JsonObject m : s.of(s.messages, uid(user))) {
                        m.addProperty("readed", true);
                    }
                    return ok((JsonElement) null);
                case "feedback": {
                    if (str(in, "feedback").trim().isEmpty()) {
                        return fail("C_001", "请填写反馈内容");
                    }
                    JsonObject f = new JsonObject();
                    f.addProperty("userId", uid(user));
                    f.addProperty("contact", str(in, "contact"));
                    f.addProperty("feedback", str(in, "feedback"));
                    f.add("images", in.has("images") && in.get("images").isJsonArray() ? in.get("images") : new JsonArray());
                    f.addProperty("time", System.currentTimeMillis());
                    s.feedbacks.add(f);
                    return ok((JsonElement) null);
                }
                case "upLoadImage":
                    return upload(parts, user);
                case "getWithdrawalStatus": {
                    JsonObject card = card(user);
                    if (card == null) {
                        return fail("C_301", "您尚未绑定银行卡");
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("bank", str(card, "bank"));
                    o.addProperty("bankIcon", str(card, "bankIcon"));
                    o.addProperty("cardNumber", str(card, "cardNumber"));
                    o.addProperty("limitDesc", limitDesc(str(card, "bank")));
                    o.addProperty("needCity", card.get("needCity").getAsBoolean());
                    return ok(o);
                }
                case "getRechargeUrl":
                    return rechargeUrl(in, user);
                case "getBankcardUrl":
                    return bankcardUrl(in, user);
                case "getRechargeOrderStatus": {
                    JsonObject p = find(s.of(s.payOrders, uid(user)), "tradeId", str(in, "orderId"));
                    if (p == null) {
                        return fail("C_001", "订单不存在");
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("status", p.get("status").getAsInt());
                    return ok(o);
                }
                case "payNotify":
                    return payNotify(in);
                case "withdrawal":
                    return withdrawal(in, user);
                case "itemAdress":
                    return ok(pageResponse(s.of(s.placements, uid(user)), in));
                case "myProfitRecord": {
                    List<JsonObject> l = new ArrayList<JsonObject>();
                    for (JsonObject r : s.of(s.profitRecords, uid(user))) {
                        JsonObject c = r.deepCopy();
                        c.remove("details");
                        l.add(c);
                    }
                    sortDesc(l, "yearMonth");
                    return ok(pageDto(l, in));
                }
                case "myProfitRecordDetail": {
                    JsonObject r = find(s.of(s.profitRecords, uid(user)), "recordId", str(in, "recordId"));
                    if (r == null) {
                        return fail("C_001", "记录不存在");
                    }
                    List<JsonObject> details = list(r.getAsJsonArray("details"));
                    List<String> types = new ArrayList<String>();
                    for (JsonObject d : details) {
                        if (!types.contains(str(d, "ownType"))) {
                            types.add(str(d, "ownType"));
                        }
                    }
                    BigDecimal total = BigDecimal.ZERO;
                    for (JsonObject d : details) {
                        total = total.add(dec(d, "profitTotal"));
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("types", join(types));
                    o.addProperty("monthProfit", str(r, "profit"));
                    o.addProperty("totalProfit", money(total));
                    o.add("profitRecordList", pageDto(details, in));
                    return ok(o);
                }
                case "orderRecord": {
                    List<JsonObject> l = new ArrayList<JsonObject>();
                    for (JsonObject o : s.of(s.orders, uid(user))) {
                        JsonObject c = o.deepCopy();
                        c.addProperty("tradeAccount", str(o, "paymentAmount"));
                        l.add(c);
                    }
                    sortDesc(l, "date");
                    return ok(pageDto(l, in));
                }
                case "getMyCoupons": {
                    int type = in.has("type") ? in.get("type").getAsInt() : 4;
                    List<JsonObject> l = new ArrayList<JsonObject>();
                    for (JsonObject c : s.of(s.coupons, uid(user))) {
                        if (type == 4 || couponState(c) == type) {
                            l.add(c.deepCopy());
                        }
                    }
                    return ok(pageDto(l, in));
                }
                case "getMyCouponsWith": {
                    Amount a = amount(in);
                    if (a.error != null) {
                        return a.error;
                    }
                    List<JsonObject> l = new ArrayList<JsonObject>();
                    for (JsonObject c : s.of(s.coupons, uid(user))) {
                        if (couponState(c) == 0 && a.payment.compareTo(dec(c, "minAmount")) >= 0) {
                            l.add(c.deepCopy());
                        }
                    }
                    return ok(pageDto(l, in));
                }
                case "resetPaymentPassword":
                case "modifyPaymentPassword":
                    return paymentPassword(in, user);
                case "mySaleAmount":
                case "salesDetail":
                case "myCustomers":
                case "companySalesSituation":
                case "salerSalesSituations":
                    return sales(endpoint, in, user);
                case "tradeRecords": {
                    String type = str(in, "type");
                    List<JsonObject> l = new ArrayList<JsonObject>();
                    for (JsonObject t : s.of(s.tradeRecords, uid(user))) {
                        if (type.isEmpty() || type.equals("99") || type.equals(str(t, "type"))
                                || (type.equals("00") && "处理中".equals(str(t, "status")))) {
                            l.add(t.deepCopy());
                        }
                    }
                    Collections.sort(l, new Comparator<JsonObject>() {
                        @Override
                        public int compare(JsonObject a, JsonObject b) {
                            return Long.valueOf(str(b, "date")).compareTo(Long.valueOf(str(a, "date")));
                        }
                    });
                    return ok(pageDto(l, in));
                }
                case "myReserveOrders": {
                    List<JsonObject> l = new ArrayList<JsonObject>();
                    for (JsonObject o : s.of(s.reserveOrders, uid(user))) {
                        JsonObject c = new JsonObject();
                        c.add("orderId", o.get("orderId"));
                        c.add("orderCode", o.get("orderCode"));
                        c.add("date", o.get("date"));
                        l.add(c);
                    }
                    sortDesc(l, "orderCode");
                    return ok(pageDto(l, in));
                }
                case "reserveOrderDetail": {
                    JsonObject o = find(s.of(s.reserveOrders, uid(user)), "orderId", str(in, "orderId"));
                    return o == null ? fail("C_001", "预售订单不存在") : ok(o.deepCopy());
                }
                case "prepareJoinIn":
                    return prepareJoinIn(in, user);
                case "getProductDetail": {
                    JsonObject item = in.has("itemId") ? find(s.items, "itemId", str(in, "itemId")) : null;
                    for (int i = 0; item == null && i < s.items.size(); i++) {
                        if (s.items.get(i).getAsJsonObject().get("buyable").getAsBoolean()) {
                            item = s.items.get(i).getAsJsonObject();
                        }
                    }
                    return item == null ? fail("C_202", "暂无可加盟的项目") : ok(item.deepCopy());
                }
                case "joinInCount": {
                    Amount a = amount(in);
                    if (a.error != null) {
                        return a.error;
                    }
                    JsonObject o = new JsonObject();
                    o.addProperty("count", String.valueOf(a.count + a.gift));
                    o.addProperty("amount", money(a.amount));
                    o.addProperty("paymentAmount", money(a.payment));
                    o.addProperty("content", a.gift > 0 ? "购买" + a.count + "台，赠送" + a.gift + "台" : "购买" + a.count + "台");
                    o.addProperty("items", a.desc);
                    return ok(o);
                }
                case "querySalerName": {
                    JsonObject saler = s.user(str(in, "phone"));
                    if (saler == null || !saler.get("isSaler").getAsBoolean()) {
                        return fail("C_203", "推荐人不存在");
                    }
                    return ok(str(saler, "nickname"));
                }
                case "joinIn":
                    return joinIn(in, user);
                default:
                    return fail("C_404", "未知接口: " + endpoint);
            }
        }

        // ---- users

        static Reply verifyCode(JsonObject in, JsonObject user) {
            String phone = str(in, "phone");
            int type = in.has("type") ? in.get("type").getAsInt() : 0;
            if (!isPhone(phone)) {
                return fail("C_004", "手机号格式不正确");
            }
            JsonObject owner = state.user(phone);
            boolean data = true;
            if (type == 0 && owner != null) {
                return fail("C_007", "该手机号已注册");
            } else if (type == 1) {
                if (owner == null) {
                    return fail("701013", "该手机号尚未注册");
                }
                // Tells the reset screen whether the ID digits will be checked (a certified user).
                data = !str(owner, "idNumber").isEmpty();
            } else if (type == 2 && (owner == null || owner != user)) {
                return fail("C_004", "请使用绑定的手机号");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            state.smsCodes.put(phone, new String[]{code, String.valueOf(type), String.valueOf(System.currentTimeMillis())});
            // The SMS gateway of this stand-in is the console.
            System.out.println("StubServer SMS to " + phone + ": " + code);
            Reply r = ok(new JsonPrimitive(data));
            r.envelope.addProperty("msg", "验证码已发送");
            return r;
        }

        /** Checks and uses up the SMS code issued for the phone and type (valid 10 minutes). */
        static boolean useCode(String phone, int type, String code) {
            String[] c = state.smsCodes.get(phone);
            if (c == null || !c[0].equals(code) || Integer.parseInt(c[1]) != type
                    || System.currentTimeMillis() - Long.parseLong(c[2]) > 10 * 60 * 1000L) {
                return false;
            }
            state.smsCodes.remove(phone);
            return true;
        }

        static Reply register(JsonObject in) {
            String phone = str(in, "phone");
            String password = str(in, "password");
            String invite = str(in, "inviteCode");
            if (!isPhone(phone)) {
                return fail("C_004", "手机号格式不正确");
            }
            if (state.user(phone) != null) {
                return fail("C_002", "该手机号已注册");
            }
            if (!isPassword(password)) {
                return fail("C_001", "密码须为8-16位字母或数字");
            }
            if (!invite.isEmpty() && find(state.users, "inviteCode", invite) == null && !contains(state.inviteCodes, invite)) {
                return fail("C_003", "推广码不存在");
            }
            if (!useCode(phone, 0, str(in, "verifyCode"))) {
                return fail("C_005", "验证码错误或已过期");
            }
            JsonObject u = new JsonObject();
            u.addProperty("userId", String.valueOf(10000 + state.users.size() + 1));
            u.addProperty("phoneNumber", phone);
            u.addProperty("password", password);
            u.addProperty("nickname", "用户" + phone.substring(7));
            u.addProperty("avatar", "");
            u.addProperty("adress", "");
            u.addProperty("isSaler", false);
            u.addProperty("deptNo", "");
            String own;
            do {
                own = "JJ" + String.format("%04d", RANDOM.nextInt(10000));
            } while (find(state.users, "inviteCode", own) != null);
            u.addProperty("inviteCode", own);
            u.addProperty("invitedBy", invite);
            u.add("paymentPassword", JsonNull.INSTANCE);
            u.addProperty("realName", "");
            u.addProperty("idNumber", "");
            u.add("bankCard", JsonNull.INSTANCE);
            u.addProperty("availableBalance", 0);
            u.addProperty("frozenBalance", 0);
            u.addProperty("machineCount", 0);
            u.addProperty("failedLogins", 0);
            u.addProperty("lockedUntil", 0);
            state.users.add(u);
            message(u, "欢迎加入", "欢迎您注册成为会员。");
            Reply r = ok(loginResult(u));
            r.login = u;
            return r;
        }

        static Reply login(JsonObject in) {
            JsonObject u = state.user(str(in, "phone"));
            if (u == null) {
                return fail("701013", "该手机号尚未注册");
            }
            if (u.get("lockedUntil").getAsLong() > System.currentTimeMillis()) {
                return fail("C_506", "您的帐号已被锁定，请一小时后再试");
            }
            if (!str(u, "password").equals(str(in, "password"))) {
                int failed = u.get("failedLogins").getAsInt() + 1;
                u.addProperty("failedLogins", failed);
                if (failed >= 6) {
                    u.addProperty("failedLogins", 0);
                    u.addProperty("lockedUntil", System.currentTimeMillis() + 3600 * 1000L);
                    return fail("C_506", "密码连续输错6次，帐号已被锁定一小时");
                }
                return failed == 5 ? fail("C_507", "您的密码已连续输错5次")
                        : fail("C_505", "密码错误，您还可以尝试" + (6 - failed) + "次");
            }
            u.addProperty("failedLogins", 0);
            Reply r = ok(loginResult(u));
            r.login = u;
            return r;
        }

        static Reply resetPassword(JsonObject in) {
            String phone = str(in, "phone");
            JsonObject u = state.user(phone);
            if (u == null) {
                return fail("701013", "该手机号尚未注册");
            }
            if (!isPassword(str(in, "password"))) {
                return fail("C_001", "密码须为8-16位字母或数字");
            }
            if (!idTailMatches(u, str(in, "idCode"))) {
                return fail("C_006", "身份证号后六位不正确");
            }
            if (!useCode(phone, 1, str(in, "verifyCode"))) {
                return fail("C_005", "验证码错误或已过期");
            }
            u.addProperty("password", str(in, "password"));
            u.addProperty("failedLogins", 0);
            u.addProperty("lockedUntil", 0);
            return ok(loginResult(u));
        }

        static boolean idTailMatches(JsonObject u, String idCode) {
            String id = str(u, "idNumber");
            return id.isEmpty() || id.substring(id.length() - 6).equalsIgnoreCase(idCode);
        }

        /**
         * Both trade-password paths take either key set: {password, newPassword} changes a set
         * password; {password, idCode, verifyCode} sets a new one after the ID digits and SMS code
         * (the way a first trade password is set, once the card binding has certified the user).
         */
        static Reply paymentPassword(JsonObject in, JsonObject user) {
            if (in.has("newPassword")) {
                if (user.get("paymentPassword").isJsonNull()) {
                    return fail("C_508", "您尚未设置交易密码");
                }
                if (!str(user, "paymentPassword").equals(str(in, "password"))) {
                    return fail("C_109", "当前交易密码不正确");
                }
                if (!isPassword(str(in, "newPassword")) || str(in, "newPassword").equals(str(in, "password"))) {
                    return fail("C_001", "新交易密码须为8-16位字母或数字，且不能与原密码相同");
                }
                user.addProperty("paymentPassword", str(in, "newPassword"));
            } else {
                if (str(user, "idNumber").isEmpty()) {
                    return fail("C_302", "请先绑定银行卡完成实名认证");
                }
                if (!idTailMatches(user, str(in, "idCode"))) {
                    return fail("C_006", "身份证号后六位不正确");
                }
                if (!isPassword(str(in, "password"))) {
                    return fail("C_001", "交易密码须为8-16位字母或数字");
                }
                if (!useCode(str(user, "phoneNumber"), 2, str(in, "verifyCode"))) {
                    return fail("C_005", "验证码错误或已过期");
                }
                user.addProperty("paymentPassword", str(in, "password"));
            }
            return ok((JsonElement) null);
        }

        /** C_508 when no trade password is set, C_109 when it is wrong; null when it matches. */
        static Reply checkTradePassword(JsonObject user, String password) {
            if (user.get("paymentPassword").isJsonNull()) {
                return fail("C_508", "您尚未设置交易密码");
            }
            return str(user, "paymentPassword").equals(password) ? null : fail("C_109", "交易密码错误");
        }

        static JsonObject loginResult(JsonObject u) {
            JsonObject user = new JsonObject();
            for (String k : new String[]{"userId", "phoneNumber", "nickname", "avatar", "adress", "inviteCode", "realName"}) {
                user.addProperty(k, str(u, k));
            }
            user.addProperty("isSaler", u.get("isSaler").getAsBoolean());
            user.addProperty("paymentPasswordSet", !u.get("paymentPassword").isJsonNull());
            user.addProperty("bankCardBound", card(u) == null ? 0 : 1);
            user.addProperty("authStatus", str(u, "idNumber").isEmpty() ? 0 : 1);
            int unread = 0;
            for (JsonObject m : state.of(state.messages, uid(u))) {
                unread += m.get("readed").getAsBoolean() ? 0 : 1;
            }
            user.addProperty("messageCount", unread);
            JsonObject o = new JsonObject();
            o.add("user", user);
            o.add("balance", balance(u));
            return o;
        }

        static JsonObject balance(JsonObject u) {
            BigDecimal available = dec(u, "availableBalance");
            BigDecimal frozen = dec(u, "frozenBalance");
            BigDecimal held = BigDecimal.ZERO;
            for (JsonObject o : state.of(state.orders, uid(u))) {
                held = held.add(dec(o, "paymentAmount"));
            }
            List<JsonObject> records = state.of(state.profitRecords, uid(u));
            sortDesc(records, "yearMonth");
            BigDecimal income = BigDecimal.ZERO;
            for (JsonObject r : records) {
                income = income.add(dec(r, "profit"));
            }
            JsonObject b = new JsonObject();
            b.addProperty("totalAmount", money(available.add(frozen).add(held)));
            b.addProperty("availableBalance", available.doubleValue());
            b.addProperty("availableBalanceStr", money(available));
            b.addProperty("frozenBalance", money(frozen));
            b.addProperty("incomeTotal", money(income));
            b.addProperty("incomeMonth", records.isEmpty() ? "0.00" : str(records.get(0), "profit"));
            b.addProperty("machineCount", String.valueOf(u.get("machineCount").getAsInt()));
            return b;
        }

        static void message(JsonObject u, String title, String content) {
            JsonObject m = new JsonObject();
            long id = 1;
            for (JsonElement e : state.messages) {
                id = Math.max(id, e.getAsJsonObject().get("messageId").getAsLong() + 1);
            }
            m.addProperty("messageId", id);
            m.addProperty("userId", uid(u));
            m.addProperty("title", title);
            m.addProperty("content", content);
            m.addProperty("time", System.currentTimeMillis());
            m.addProperty("readed", false);
            state.messages.add(m);
        }

        static void trade(JsonObject u, String type, String name, BigDecimal amount, String status) {
            JsonObject t = new JsonObject();
            t.addProperty("userId", uid(u));
            t.addProperty("type", type);
            t.addProperty("tradeName", name);
            t.addProperty("date", String.valueOf(System.currentTimeMillis()));
            t.addProperty("profit", money(amount));
            t.addProperty("status", status);
            state.tradeRecords.add(t);
        }

        static Reply upload(Map<String, Object> parts, JsonObject user) throws IOException {
            Object file = parts == null ? null : parts.get("file");
            if (!(file instanceof byte[]) || ((byte[]) file).length == 0) {
                return fail("C_001", "请选择图片");
            }
            String orig = parts.get("file.filename") instanceof String ? (String) parts.get("file.filename") : "image.jpg";
            String ext = orig.contains(".") ? orig.substring(orig.lastIndexOf('.')).toLowerCase() : ".jpg";
            String stored = state.next("img") + (ext.matches("\\.[a-z0-9]{1,5}") ? ext : ".jpg");
            Files.write(new File(state.uploadDir, stored).toPath(), (byte[]) file);
            String url = host + "/uploads/" + stored;
            state.uploads.add(url);
            if ("1".equals(parts.get("type"))) {
                user.addProperty("avatar", url);
            }
            JsonObject o = new JsonObject();
            o.addProperty("fileSUrl", url);
            o.addProperty("fileOrgUrl", url);
            return ok(o);
        }

        // ---- bank card, recharge, withdrawal

        static JsonObject card(JsonObject u) {
            JsonElement c = u.get("bankCard");
            return c == null || c.isJsonNull() ? null : c.getAsJsonObject();
        }

        static String limitDesc(String bank) {
            JsonObject b = find(state.banks, "bank", bank);
            return b == null ? "" : bank + "单笔限额" + str(b, "singleLimit") + "，单日限额" + str(b, "dailyLimit");
        }

        static Reply rechargeUrl(JsonObject in, JsonObject user) {
            JsonObject card = card(user);
            if (card == null) {
                return fail("C_301", "您尚未绑定银行卡");
            }
            BigDecimal amount = amountOf(str(in, "amount"));
            if (amount == null) {
                return fail("C_001", "请输入正确的充值金额");
            }
            Reply bad = checkTradePassword(user, str(in, "paymentPassword"));
            if (bad != null) {
                return bad;
            }
            return ok(payOrder(user, "recharge", amount, str(user, "realName"), str(user, "idNumber"), str(card, "cardNumber"), null));
        }

        static Reply bankcardUrl(JsonObject in, JsonObject user) {
            String name = str(in, "realName").trim();
            String id = str(in, "idNumber").trim().toUpperCase();
            String cardNo = str(in, "bankCardNumber").replace(" ", "");
            if (card(user) != null) {
                return fail("C_303", "您已绑定银行卡");
            }
            if (!name.matches("[\\u4e00-\\u9fa5·]{2,15}")) {
                return fail("C_001", "请输入正确的姓名");
            }
            if (!isIdNumber(id)) {
                return fail("C_001", "请输入正确的身份证号");
            }
            if (!cardNo.matches("\\d{16,19}") || !luhn(cardNo)) {
                return fail("C_001", "请输入正确的银行卡号");
            }
            BigDecimal amount = amountOf(str(in, "amount"));
            if (amount == null) {
                return fail("C_001", "金额有误");
            }
            JsonObject pending = new JsonObject();
            pending.addProperty("realName", name);
            pending.addProperty("idNumber", id);
            pending.addProperty("cardNumber", cardNo);
            return ok(payOrder(user, "bind", amount, name, id, cardNo, pending));
        }

        /** Records a pay order and answers the signed order fields for the payment SDK. */
        static JsonObject payOrder(JsonObject user, String kind, BigDecimal amount, String name, String id, String cardNo,
                JsonObject pending) {
            String tradeId = state.next("T" + new SimpleDateFormat("yyyyMMdd").format(new Date()));
            Map<String, String> f = new LinkedHashMap<String, String>();
            f.put("busi_partner", str(state.merchant, "busiPartner"));
            f.put("no_order", tradeId);
            f.put("dt_order", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()));
            f.put("name_goods", "recharge".equals(kind) ? "账户充值" : "银行卡认证");
            f.put("notify_url", host + "/app-mobile/open/v1/payNotify");
            f.put("sign_type", "MD5");
            f.put("valid_order", "30");
            f.put("user_id", uid(user));
            f.put("id_no", id);
            f.put("acct_name", name);
            f.put("money_order", money(amount));
            f.put("card_no", cardNo);
            f.put("oid_partner", str(state.merchant, "oidPartner"));
            f.put("risk_item", "{\"user_info_bind_phone\":\"" + str(user, "phoneNumber") + "\"}");
            f.put("sign", sign(f));
            JsonObject p = new JsonObject();
            p.addProperty("tradeId", tradeId);
            p.addProperty("userId", uid(user));
            p.addProperty("kind", kind);
            p.addProperty("amount", money(amount));
            p.addProperty("status", 0);
            if (pending != null) {
                p.add("card", pending);
            }
            state.payOrders.add(p);
            JsonObject o = new JsonObject();
            o.addProperty("tradeId", tradeId);
            JsonArray keys = new JsonArray();
            JsonArray values = new JsonArray();
            for (Map.Entry<String, String> e : f.entrySet()) {
                keys.add(e.getKey());
                values.add(e.getValue());
            }
            o.add("paramKeys", keys);
            o.add("paramValues", values);
            return o;
        }

        /**
         * The payment service's notification (the order's notify_url): {oid_partner, no_order,
         * money_order, result_pay, oid_paybill, sign_type, sign} signed as in {@link #sign}. A
         * SUCCESS for an unpaid order marks it paid: a recharge adds the amount to the balance, a
         * card binding binds the card, certifies the user and adds the amount.
         */
        static Reply payNotify(JsonObject in) {
            Map<String, String> f = new HashMap<String, String>();
            for (Map.Entry<String, JsonElement> e : in.entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    f.put(e.getKey(), e.getValue().getAsString());
                }
            }
            if (!sign(f).equals(f.get("sign"))) {
                return fail("C_999", "签名校验失败");
            }
            JsonObject p = find(state.payOrders, "tradeId", f.get("no_order"));
            BigDecimal paid = amountOf(f.get("money_order"));
            if (p == null || paid == null || dec(p, "amount").compareTo(paid) != 0) {
                return fail("C_001", "订单不存在");
            }
            if (p.get("status").getAsInt() == 1 || !"SUCCESS".equals(f.get("result_pay"))) {
                return ok((JsonElement) null);
            }
            p.addProperty("status", 1);
            JsonObject u = state.userById(str(p, "userId"));
            BigDecimal amount = dec(p, "amount");
            u.addProperty("availableBalance", dec(u, "availableBalance").add(amount));
            if ("bind".equals(str(p, "kind"))) {
                JsonObject pending = p.getAsJsonObject("card");
                JsonObject card = new JsonObject();
                card.addProperty("bank", bankOf(str(pending, "cardNumber")));
                card.addProperty("bankIcon", "");
                card.addProperty("cardNumber", str(pending, "cardNumber"));
                card.addProperty("needCity", true);
                u.add("bankCard", card);
                u.addProperty("realName", str(pending, "realName"));
                u.addProperty("idNumber", str(pending, "idNumber"));
                message(u, "实名认证成功", "您的银行卡已绑定，实名认证已完成。");
            } else {
                message(u, "充值成功", "您已成功充值" + money(amount) + "元。");
            }
            trade(u, "01", "充值", amount, "成功");
            return ok((JsonElement) null);
        }

        static String bankOf(String cardNo) {
            String[][] bins = {{"622202", "中国工商银行"}, {"621700", "中国建设银行"}, {"622848", "中国农业银行"}, {"622588", "招商银行"}};
            for (String[] b : bins) {
                if (cardNo.startsWith(b[0])) {
                    return b[1];
                }
            }
            return "银行卡";
        }

        static Reply withdrawal(JsonObject in, JsonObject user) {
            JsonObject card = card(user);
            if (card == null) {
                return fail("C_301", "您尚未绑定银行卡");
            }
            BigDecimal amount = amountOf(str(in, "amount"));
            if (amount == null) {
                return fail("C_001", "请输入正确的提现金额");
            }
            if (amount.compareTo(dec(user, "availableBalance")) > 0) {
                return fail("C_201", "可用余额不足");
            }
            boolean branch = card.get("needCity").getAsBoolean();
            if (branch && (str(in, "bankName").trim().isEmpty() || str(in, "bankProvinceCode").isEmpty() || str(in, "bankCityCode").isEmpty())) {
                return fail("C_001", "请填写开户行所在地区及支行名称");
            }
            Reply bad = checkTradePassword(user, str(in, "paymentPassword"));
            if (bad != null) {
                return bad;
            }
            if (branch) {
                card.addProperty("bankName", str(in, "bankName"));
                card.addProperty("bankProvinceCode", str(in, "bankProvinceCode"));
                card.addProperty("bankCityCode", str(in, "bankCityCode"));
                card.addProperty("needCity", false);
            }
            user.addProperty("availableBalance", dec(user, "availableBalance").subtract(amount));
            user.addProperty("frozenBalance", dec(user, "frozenBalance").add(amount));
            trade(user, "03", "提现", amount, "处理中");
            return ok(balance(user));
        }

        // ---- items and orders

        static final class Amount {
            Reply error;
            JsonObject item;
            Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
            int count;
            int gift;
            BigDecimal amount = BigDecimal.ZERO;
            BigDecimal payment = BigDecimal.ZERO;
            String desc = "";
        }

        /**
         * Prices the "items" map (type name to count) of the item "itemId": the payment is the
         * price of the units bought; every giftEvery units bought add one unit free, which counts
         * in the amount (the value of all units) but not in the payment.
         */
        static Amount amount(JsonObject in) {
            Amount a = new Amount();
            a.item = find(state.items, "itemId", str(in, "itemId"));
            if (a.item == null) {
                a.error = fail("C_202", "项目不存在");
                return a;
            }
            JsonElement items = in.get("items");
            if (items != null && items.isJsonPrimitive()) {
                items = JsonParser.parseString(items.getAsString());
            }
            BigDecimal cheapest = null;
            List<String> parts = new ArrayList<String>();
            if (items != null && items.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : items.getAsJsonObject().entrySet()) {
                    JsonObject type = find(a.item.getAsJsonArray("itemTypes"), "typeName", e.getKey());
                    int n = e.getValue().getAsInt();
                    if (type == null || n < 0) {
                        a.error = fail("C_001", "机型有误");
                        return a;
                    }
                    if (n == 0) {
                        continue;
                    }
                    BigDecimal price = dec(type, "price");
                    cheapest = cheapest == null || price.compareTo(cheapest) < 0 ? price : cheapest;
                    a.counts.put(e.getKey(), n);
                    a.count += n;
                    a.payment = a.payment.add(price.multiply(BigDecimal.valueOf(n)));
                    parts.add(e.getKey() + n + "台");
                }
            }
            if (a.count == 0) {
                a.error = fail("C_001", "请选择机型和台数");
                return a;
            }
            int every = a.item.has("giftEvery") ? a.item.get("giftEvery").getAsInt() : 0;
            a.gift = every > 0 ? a.count / every : 0;
            a.amount = a.payment.add(cheapest.multiply(BigDecimal.valueOf(a.gift)));
            a.desc = join(parts);
            return a;
        }

        static Reply joinIn(JsonObject in, JsonObject user) {
            Amount a = amount(in);
            if (a.error != null) {
                return a.error;
            }
            if (!a.item.get("buyable").getAsBoolean()) {
                return fail("C_202", "该项目暂不可加盟");
            }
            String saler = str(in, "salerPhone");
            if (!saler.isEmpty() && (state.user(saler) == null || !state.user(saler).get("isSaler").getAsBoolean())) {
                return fail("C_203", "推荐人不存在");
            }
            Reply bad = checkTradePassword(user, str(in, "paymentPassword"));
            if (bad != null) {
                return bad;
            }
            JsonObject coupon = null;
            BigDecimal pay = a.payment;
            if (!str(in, "couponId").isEmpty()) {
                coupon = find(state.of(state.coupons, uid(user)), "couponId", str(in, "couponId"));
                if (coupon == null || couponState(coupon) != 0 || pay.compareTo(dec(coupon, "minAmount")) < 0) {
                    return fail("C_204", "抵扣券不可用");
                }
                pay = pay.subtract(dec(coupon, "money")).max(BigDecimal.ZERO);
            }
            if (pay.compareTo(dec(user, "availableBalance")) > 0) {
                return fail("C_201", "可用余额不足，请先充值");
            }
            user.addProperty("availableBalance", dec(user, "availableBalance").subtract(pay));
            user.addProperty("machineCount", user.get("machineCount").getAsInt() + a.count + a.gift);
            if (coupon != null) {
                coupon.addProperty("used", true);
            }
            String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
            JsonObject o = new JsonObject();
            o.addProperty("orderId", state.next("O"));
            o.addProperty("orderCode", "JJ" + day + state.serial);
            o.addProperty("userId", uid(user));
            o.addProperty("itemId", str(a.item, "itemId"));
            JsonObject counts = new JsonObject();
            for (Map.Entry<String, Integer> e : a.counts.entrySet()) {
                counts.addProperty(e.getKey(), e.getValue());
            }
            o.add("items", counts);
            o.addProperty("ownTypes", a.desc + (a.gift > 0 ? "，赠送" + a.gift + "台" : ""));
            o.addProperty("count", a.count + a.gift);
            o.addProperty("amount", money(a.amount));
            o.addProperty("paymentAmount", money(pay));
            o.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            o.addProperty("contractId", "HT" + day + state.serial);
            o.addProperty("couponId", str(in, "couponId"));
            o.addProperty("salerPhone", saler);
            o.addProperty("billTitle", str(in, "billTitle"));
            o.addProperty("adress", str(in, "adress"));
            state.orders.add(o);
            trade(user, "37", "加盟易粉智能终端", pay, "成功");
            message(user, "加盟成功", "您已成功加盟" + str(a.item, "itemName") + "：" + str(o, "ownTypes") + "，支付" + money(pay) + "元。");
            JsonObject r = new JsonObject();
            r.add("orderId", o.get("orderId"));
            r.add("contractId", o.get("contractId"));
            r.add("orderCode", o.get("orderCode"));
            return ok(r);
        }

        /** A presale reservation a saler makes for a customer: {itemCount: {type: n}, customerNumber}. */
        static Reply prepareJoinIn(JsonObject in, JsonObject user) {
            if (!user.get("isSaler").getAsBoolean()) {
                return fail("C_205", "仅销售人员可申请预售");
            }
            if (!isPhone(str(in, "customerNumber"))) {
                return fail("C_004", "请输入正确的客户手机号");
            }
            JsonObject q = new JsonObject();
            q.addProperty("itemId", in.has("itemId") ? str(in, "itemId") : str(state.items.get(0).getAsJsonObject(), "itemId"));
            q.add("items", in.get("itemCount"));
            Amount a = amount(q);
            if (a.error != null) {
                return a.error;
            }
            String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
            JsonObject o = new JsonObject();
            o.addProperty("orderId", state.next("Y"));
            o.addProperty("orderCode", "YS" + day + state.serial);
            o.addProperty("userId", uid(user));
            o.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            o.addProperty("customerNumber", str(in, "customerNumber"));
            o.add("items", q.get("items"));
            o.addProperty("salesContractId", "XS" + day + state.serial);
            o.addProperty("entrustContractId", "WT" + day + state.serial);
            o.addProperty("machineCount", String.valueOf(a.count + a.gift));
            o.addProperty("machineDesc", a.desc);
            JsonArray nums = new JsonArray();
            for (int i = 0; i < a.count + a.gift; i++) {
                nums.add(state.next("YF"));
            }
            o.add("machineNums", nums);
            o.addProperty("totalCount", money(a.payment));
            state.reserveOrders.add(o);
            return ok(str(o, "orderId"));
        }

        // ---- sales overview (salers)

        /** Orders credited to a saler: referred by the saler's phone, or by customers the saler invited. */
        static List<JsonObject> salesOf(JsonObject saler) {
            List<JsonObject> r = new ArrayList<JsonObject>();
            for (JsonElement e : state.orders) {
                JsonObject o = e.getAsJsonObject();
                JsonObject buyer = state.userById(str(o, "userId"));
                String referee = str(o, "salerPhone");
                if (referee.equals(str(saler, "phoneNumber"))
                        || (referee.isEmpty() && buyer != null && str(buyer, "invitedBy").equals(str(saler, "inviteCode")))) {
                    r.add(o);
                }
            }
            return r;
        }

        static int machines(List<JsonObject> orders, String month) {
            int n = 0;
            for (JsonObject o : orders) {
                if (month == null || str(o, "date").startsWith(month)) {
                    n += o.get("count").getAsInt();
                }
            }
            return n;
        }

        static Reply sales(String endpoint, JsonObject in, JsonObject user) {
            if (!user.get("isSaler").getAsBoolean()) {
                return fail("C_205", "仅销售人员可查看");
            }
            String month = new SimpleDateFormat("yyyy-MM").format(new Date());
            if (endpoint.equals("mySaleAmount")) {
                List<JsonObject> mine = salesOf(user);
                JsonObject o = new JsonObject();
                o.addProperty("totalCount", String.valueOf(machines(mine, null)));
                o.addProperty("monthCount", String.valueOf(machines(mine, month)));
                o.addProperty("customerCount", String.valueOf(customers(user).size()));
                return ok(o);
            } else if (endpoint.equals("salesDetail")) {
                TreeMap<String, Integer> byDate = new TreeMap<String, Integer>(Collections.<String>reverseOrder());
                for (JsonObject o : salesOf(user)) {
                    Integer n = byDate.get(str(o, "date"));
                    byDate.put(str(o, "date"), (n == null ? 0 : n) + o.get("count").getAsInt());
                }
                List<JsonObject> l = new ArrayList<JsonObject>();
                for (Map.Entry<String, Integer> e : byDate.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("salesDate", e.getKey());
                    o.addProperty("count", String.valueOf(e.getValue()));
                    l.add(o);
                }
                return ok(pageDto(l, in));
            } else if (endpoint.equals("myCustomers")) {
                return ok(pageDto(customers(user), in));
            }
            // Department figures: type 1 this month, type 2 all time; current=true likewise for salers.
            boolean current = endpoint.equals("companySalesSituation")
                    ? !in.has("type") || in.get("type").getAsInt() == 1
                    : !in.has("current") || in.get("current").getAsBoolean();
            if (endpoint.equals("companySalesSituation")) {
                TreeMap<String, Integer> byDept = new TreeMap<String, Integer>();
                for (JsonElement e : state.users) {
                    JsonObject u = e.getAsJsonObject();
                    if (u.get("isSaler").getAsBoolean()) {
                        Integer n = byDept.get(str(u, "deptNo"));
                        byDept.put(str(u, "deptNo"), (n == null ? 0 : n) + machines(salesOf(u), current ? month : null));
                    }
                }
                JsonArray r = new JsonArray();
                for (Map.Entry<String, Integer> e : byDept.entrySet()) {
                    JsonObject o = new JsonObject();
                    o.addProperty("department", e.getKey());
                    o.addProperty("count", e.getValue());
                    r.add(o);
                }
                return ok(r);
            }
            String filter = in.has("filter") ? str(in, "filter") : "ALL";
            List<JsonObject> l = new ArrayList<JsonObject>();
            for (JsonElement e : state.users) {
                JsonObject u = e.getAsJsonObject();
                if (u.get("isSaler").getAsBoolean() && (filter.isEmpty() || filter.equals("ALL")
                        || filter.equals(str(u, "deptNo")) || deptName(str(u, "deptNo")).endsWith(filter))) {
                    JsonObject o = new JsonObject();
                    o.addProperty("userId", uid(u));
                    o.addProperty("nickname", str(u, "nickname"));
                    o.addProperty("avatar", str(u, "avatar"));
                    o.addProperty("phoneNumber", mask(str(u, "phoneNumber")));
                    o.addProperty("deptNo", str(u, "deptNo"));
                    o.addProperty("machineCount", String.valueOf(machines(salesOf(u), current ? month : null)));
                    l.add(o);
                }
            }
            Collections.sort(l, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    return Integer.valueOf(str(b, "machineCount")).compareTo(Integer.valueOf(str(a, "machineCount")));
                }
            });
            return ok(pageDto(l, in));
        }

        static String deptName(String deptNo) {
            String[] names = {"销售一部", "销售二部", "销售三部", "销售四部", "销售五部", "销售六部", "销售七部", "销售八部"};
            return deptNo.matches("D[1-8]") ? names[deptNo.charAt(1) - '1'] : "";
        }

        static List<JsonObject> customers(JsonObject saler) {
            List<JsonObject> r = new ArrayList<JsonObject>();
            for (JsonElement e : state.users) {
                JsonObject u = e.getAsJsonObject();
                List<JsonObject> bought = new ArrayList<JsonObject>();
                for (JsonObject o : salesOf(saler)) {
                    if (str(o, "userId").equals(uid(u))) {
                        bought.add(o);
                    }
                }
                if (!str(u, "invitedBy").equals(str(saler, "inviteCode")) && bought.isEmpty()) {
                    continue;
                }
                int gifts = 0;
                List<String> types = new ArrayList<String>();
                String last = "";
                for (JsonObject o : bought) {
                    for (Map.Entry<String, JsonElement> t : o.getAsJsonObject("items").entrySet()) {
                        gifts -= t.getValue().getAsInt();
                        if (!types.contains(t.getKey())) {
                            types.add(t.getKey());
                        }
                    }
                    gifts += o.get("count").getAsInt();
                    last = str(o, "date").compareTo(last) > 0 ? str(o, "date") : last;
                }
                JsonObject c = new JsonObject();
                c.addProperty("userId", uid(u));
                c.addProperty("phoneNumber", mask(str(u, "phoneNumber")));
                c.addProperty("nickname", str(u, "nickname"));
                c.addProperty("avatar", str(u, "avatar"));
                c.addProperty("ownCount", String.valueOf(machines(bought, null)));
                c.addProperty("ownTypes", join(types));
                c.addProperty("giftCount", String.valueOf(gifts));
                c.addProperty("orderDate", last);
                r.add(c);
            }
            return r;
        }

        // ---- coupons

        /** 0 unused, 1 used, 3 expired (the app's getMyCoupons types; 4 asks for all). */
        static int couponState(JsonObject c) {
            if (c.get("used").getAsBoolean()) {
                return 1;
            }
            return str(c, "expireDate").compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) < 0 ? 3 : 0;
        }

        // ---- pages

        static String bankRows() {
            StringBuilder sb = new StringBuilder();
            for (JsonElement e : state.banks) {
                JsonObject b = e.getAsJsonObject();
                sb.append("<tr><td>").append(str(b, "bank")).append("</td><td>").append(str(b, "singleLimit"))
                        .append("</td><td>").append(str(b, "dailyLimit")).append("</td></tr>\n");
            }
            return sb.toString();
        }

        static String itemRows() {
            StringBuilder sb = new StringBuilder();
            for (JsonElement e : state.items) {
                JsonObject i = e.getAsJsonObject();
                sb.append("<li>").append(str(i, "itemName")).append("（").append(str(i, "saleStatus")).append("）：");
                List<String> types = new ArrayList<String>();
                for (JsonElement t : i.getAsJsonArray("itemTypes")) {
                    types.add(str(t.getAsJsonObject(), "typeName") + " " + money(dec(t.getAsJsonObject(), "price")) + "元/台");
                }
                sb.append(join(types)).append("；").append(str(i, "discountInfo")).append("</li>\n");
            }
            return sb.toString();
        }
    }

    // ------------------------------------------------------------------------------------------
    // Helpers

    static String uid(JsonObject u) {
        return str(u, "userId");
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static BigDecimal dec(JsonObject o, String key) {
        String s = str(o, key).replace(",", "");
        return s.isEmpty() ? BigDecimal.ZERO : new BigDecimal(s);
    }

    static String money(BigDecimal d) {
        return d.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** A positive amount with at most two decimals, or null. */
    static BigDecimal amountOf(String s) {
        BigDecimal d;
        try {
            d = new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
        return d.signum() > 0 && d.stripTrailingZeros().scale() <= 2 ? d : null;
    }

    static JsonObject find(Iterable<? extends JsonElement> list, String key, String value) {
        for (JsonElement e : list) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static List<JsonObject> list(JsonArray a) {
        List<JsonObject> r = new ArrayList<JsonObject>();
        for (JsonElement e : a) {
            r.add(e.getAsJsonObject());
        }
        return r;
    }

    static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    static void sortDesc(List<JsonObject> l, final String key) {
        Collections.sort(l, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                JsonElement x = a.get(key);
                JsonElement y = b.get(key);
                if (x.getAsJsonPrimitive().isNumber() && y.getAsJsonPrimitive().isNumber()) {
                    return Long.valueOf(y.getAsLong()).compareTo(x.getAsLong());
                }
                return y.getAsString().compareTo(x.getAsString());
            }
        });
    }

    static String join(List<String> parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            sb.append(sb.length() == 0 ? "" : "，").append(p);
        }
        return sb.toString();
    }

    /** The "page" field the app sends: {pId: offset, size}; size 10 when not given. */
    static int[] page(JsonObject in) {
        int offset = 0;
        int size = 10;
        JsonElement p = in.get("page");
        if (p != null && p.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : p.getAsJsonObject().entrySet()) {
                if (e.getKey().equalsIgnoreCase("pId") && e.getValue().isJsonPrimitive()) {
                    offset = Math.max(0, e.getValue().getAsInt());
                } else if (e.getKey().equals("size") && e.getValue().isJsonPrimitive() && e.getValue().getAsInt() > 0) {
                    size = e.getValue().getAsInt();
                }
            }
        }
        return new int[]{offset, size};
    }

    static JsonObject pageDto(List<JsonObject> all, JsonObject in) {
        int[] p = page(in);
        JsonArray data = new JsonArray();
        for (int i = p[0]; i < all.size() && i < p[0] + p[1]; i++) {
            data.add(all.get(i).deepCopy());
        }
        JsonObject o = new JsonObject();
        o.add("dataList", data);
        o.addProperty("hasMore", p[0] + p[1] < all.size());
        o.addProperty("total", all.size());
        return o;
    }

    static JsonObject pageResponse(List<JsonObject> all, JsonObject in) {
        return pageDto(all, in);
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    static boolean isPassword(String s) {
        return s != null && s.matches("[A-Za-z0-9]{8,16}");
    }

    /** 15 digits, or 17 digits and the ISO 7064 check character. */
    static boolean isIdNumber(String id) {
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    static boolean luhn(String n) {
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    static String token() {
        return new BigInteger(130, RANDOM).toString(32);
    }

    static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes, int width) {
        StringBuilder sb = new StringBuilder(new BigInteger(1, bytes).toString(16));
        while (sb.length() < width) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }

    static Map<String, String> cookies(String header) {
        Map<String, String> r = new HashMap<String, String>();
        if (header != null) {
            for (String part : header.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    r.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }
        return r;
    }

    static JsonObject form(String body) throws IOException {
        JsonObject o = new JsonObject();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                o.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return o;
    }

    /** multipart/form-data parts: text parts as String, file parts as byte[] plus "name.filename". */
    static Map<String, Object> multipart(byte[] body, String contentType) {
        Map<String, Object> parts = new HashMap<String, Object>();
        int b = contentType.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = contentType.substring(b + 9).split(";")[0].replace("\"", "").trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, start);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            int dataStart = headersEnd + 4;
            int dataEnd = next - 2;
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = attr(headers, "name");
            String filename = attr(headers, "filename");
            if (name != null) {
                if (filename != null) {
                    parts.put(name, data);
                    parts.put(name + ".filename", filename);
                } else {
                    parts.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
        return parts;
    }

    static String attr(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
