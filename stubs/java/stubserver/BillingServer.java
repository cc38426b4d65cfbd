// Stand-in for the payment SDK's billing server (com.zenbevio.secure, UrlConfig's roots). It is not
// part of the app: tests and the README's start command run it on 127.0.0.1. It answers the SDK's
// transactions in its JSON protocol (ret_code/ret_msg/token...): card data and card-number lookups,
// SMS codes (kept in an outbox instead of being sent), card binding and removal, the ID-tail and
// gesture-password checks. Every payment answers unpaid. It also serves the SDK's web pages
// (jjcm.pay.web): the agreements, the supported banks and the intro page. State is kept in memory,
// seeded from stubs/billing.json (banks, saved cards, set gestures, users who must set one, the help
// flags a refused new card's answer carries).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * start loads billing.json and binds both handlers; Router checks the MD5 sign, then answer
 * dispatches on the last path segment, one transaction at a time, since answer is static and
 * synchronized. cardData and cardInfo open a session under a fresh token. Every other transaction
 * must name that token, or, with none, falls back to the user's latest one. sendSms stores its
 * code in the session and in the outbox, and signPay, sign and verifySms compare against the
 * session's code. Every Router answer is HTTP 200 carrying a ret_code, and the static maps keep
 * their state across requests.
 */
public final class BillingServer {

    /** The keys the SDK signs its requests with (RequestHelper). */
    private static final String[] SIGN_KEYS = {"YOUR_SIGN_KEY", "YOUR_TEST_SIGN_KEY"};

    private static HttpServer server;
    private static String root;
    private static JsonObject data;
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Open payments by token: the order, the user, the SMS code sent and the card it was sent for. */
    private static final Map<String, Map<String, Object>> sessions = Collections.synchronizedMap(new HashMap<String, Map<String, Object>>());
    /** The token of each user's latest payment. */
    private static final Map<String, String> latest = Collections.synchronizedMap(new HashMap<String, String>());
    /** SMS codes "sent", by phone number, oldest first. */
    private static final Map<String, List<String>> outbox = Collections.synchronizedMap(new HashMap<String, List<String>>());
    /** Gesture passwords by user id (seeded from billing.json's patterns). */
    private static final Map<String, String> patterns = Collections.synchronizedMap(new HashMap<String, String>());

    private BillingServer() {
    }

    /** Starts the server once (127.0.0.1, ephemeral port), points the SDK at it and returns its root URL. */
    public static synchronized String start() {
        if (server == null) {
            File stubs = new File(System.getProperty("jjcm.stubs.dir", "stubs"));
            try {
                data = JsonParser.parseString(new String(Files.readAllBytes(new File(stubs, "billing.json").toPath()),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("patterns").entrySet()) {
                    patterns.put(e.getKey(), e.getValue().getAsString());
                }
            } catch (IOException e) {
                throw new IllegalStateException("stubs/billing.json", e);
            }
            root = "http://127.0.0.1:" + server.getAddress().getPort() + "/secure_server/";
            server.createContext("/secure_server/", new Router());
            server.createContext("/", new Pages());
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "billingserver");
                t.setDaemon(true);
                return t;
            }));
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        System.setProperty("jjcm.pay.url", root);
        System.setProperty("jjcm.pay.web", root.replace("/secure_server/", ""));
        return root;
    }

    /** The SMS codes "sent" to a phone number, oldest first (the last one is the one in force). */
    public static synchronized List<String> smsSent(String phone) {
        List<String> codes = outbox.get(phone);
        return codes == null ? new ArrayList<String>() : new ArrayList<String>(codes);
    }

    /** The saved cards (agreements) of a user; the live list. */
    public static synchronized JsonArray agreements(String userId) {
        JsonObject all = data.getAsJsonObject("agreements");
        if (!all.has(userId)) {
            all.add(userId, new JsonArray());
        }
        return all.getAsJsonArray(userId);
    }

    private static final class Router implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            JsonObject answer;
            try {
                String body = read(exchange.getRequestBody());
                JsonObject req = JsonParser.parseString(body).getAsJsonObject();
                String path = exchange.getRequestURI().getPath();
                path = path.substring(path.lastIndexOf('/') + 1);
                if (!signed(req)) {
                    answer = error("600103", "签名验证失败");
                } else {
                    answer = answer(path, req);
                }
            } catch (RuntimeException e) {
                answer = error("999995", "请求格式错误");
            }
            byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
    }

    /** The SDK's web pages: the agreements, the banks of billing.json, the intro ("more") page. */
    private static final class Pages implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String path = exchange.getRequestURI().getPath();
            String title;
            StringBuilder body = new StringBuilder();
            if (path.equals("/agreement.html") || path.equals("/agreement_vp.html") || path.equals("/ysqxy.html")) {
                title = path.equals("/ysqxy.html") ? "用户授权协议" : "快捷支付服务协议";
                body.append("<p>用户同意以本人银行卡开通快捷支付，支付时凭短信验证码确认。</p>");
            } else if (path.equals("/h5/bank_list.html") || path.equals("/llpayh5/bank_list.html")) {
                title = "支持的银行";
                for (JsonElement e : data.getAsJsonArray("banks")) {
                    body.append("<p>").append(str(e.getAsJsonObject(), "bank_name"))
                            .append("1".equals(str(e.getAsJsonObject(), "card_type")) ? " 信用卡" : " 储蓄卡").append("</p>");
                }
            } else if (path.equals("/llpayh5/more.html") || path.equals("/about.html")) {
                title = "快捷支付说明";
                String phone = data.get("servicePhone").getAsString();
                body.append("<p>绑定银行卡后，支付只需短信验证码。客服电话 <a href=\"tel:").append(phone).append("\">")
                        .append(phone).append("</a></p>");
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] out = ("<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                    + "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html;charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        }
    }

    static synchronized JsonObject answer(String path, JsonObject req) {
        switch (path) {
            case "cardData.htm":
                return cardData(req);
            case "cardInfo.htm":
                return cardInfo(req);
            case "cardnoCheck.htm":
                return cardNoCheck(req);
        }
        // A non-empty token that matches no session gives 600104 at once, without trying the
        // user's latest payment.
        Map<String, Object> session = sessions.get(str(req, "token"));
        if (session == null && str(req, "token").isEmpty()) {
            // a quick sign keeps no token: its requests go to the user's latest payment
            session = sessions.get(latest.get(str(req, "user_id")));
        }
        if (session == null) {
            return error("600104", "支付会话已失效，请重新支付");
        }
        switch (path) {
            case "bankcardSignPay.htm":
                return signPay(session, req);
            case "bankcardSign.htm":
                return sign(session, req);
            case "bankcardRemove.htm":
                return remove(session, req);
            case "sendSms.htm":
                sendSms(session, str(req, "bind_mob"), null);
                return ok();
            case "verifySms.htm":
                return codeMatches(session, req) ? ok() : error("700311", "短信验证码错误");
            case "verifyIdcard.htm":
                return idTailMatches(session, str(req, "id_tail")) ? ok() : error("700330", "身份证号不符");
            case "verifyPattern.htm":
                return str(req, "pwd_pattern").equals(patterns.get(session.get("user_id")))
                        ? ok() : error("700340", "手势密码错误");
            case "savePattern.htm":
                if (str(req, "pwd_pattern").length() < 4) {
                    return error("700341", "手势密码至少连接4个点");
                }
                patterns.put((String) session.get("user_id"), str(req, "pwd_pattern"));
                return ok();
            default:
                return error("999996", "未知交易");
        }
    }

    /** Opens a payment: the merchant order in pay_param gives the user; answers the user's cards and the banks. */
    private static JsonObject cardData(JsonObject req) {
        JsonObject order = JsonParser.parseString(str(req, "pay_param")).getAsJsonObject();
        String userId = str(order, "user_id");
        if (userId.isEmpty()) {
            return error("600105", "缺少用户编号");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> session = new HashMap<String, Object>();
        session.put("user_id", userId);
        session.put("order", order);
        sessions.put(token, session);
        latest.put(str(order, "user_id"), token);
        JsonObject answer = ok();
        answer.addProperty("token", token);
        answer.addProperty("oid_userno", "U" + userId);
        answer.addProperty("user_login", userId);
        answer.addProperty("bank_code", "");
        // a user who must pay with a gesture password and has none yet verifies the ID first and sets one
        answer.addProperty("flag_idauth", String.valueOf(!patterns.containsKey(userId)
                && data.getAsJsonArray("gesture_users").contains(new JsonPrimitive(userId))));
        answer.addProperty("pay_type", patterns.containsKey(userId) ? "2" : "1");
        answer.addProperty("sign_type", "1");
        answer.addProperty("trade_type", "1");
        answer.addProperty("request_id", UUID.randomUUID().toString().replace("-", ""));
        answer.addProperty("service_phone", data.get("servicePhone").getAsString());
        answer.addProperty("contact_info", data.get("servicePhone").getAsString());
        answer.add("agreement_list", agreements(userId).deepCopy());
        JsonArray banks = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("banks")) {
            JsonObject bank = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("bank_code", bank.get("bank_code"));
            item.add("bank_name", bank.get("bank_name"));
            item.add("card_type", bank.get("card_type"));
            item.add("bank_para", bank.get("bank_para"));
            banks.add(item);
        }
        answer.add("bank_list", banks);
        return answer;
    }

    private static JsonObject cardInfo(JsonObject req) {
        String cardNo = str(req, "card_no");
        // without a card number the user enters the card later; the answer has no bank then
        JsonObject bank = cardNo.isEmpty() ? new JsonObject() : bankOf(cardNo);
        if (bank == null) {
            return error("600201", "无法识别的卡号");
        }
        JsonObject order = JsonParser.parseString(str(req, "pay_param")).getAsJsonObject();
        String token = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> session = new HashMap<String, Object>();
        session.put("user_id", str(order, "user_id"));
        session.put("order", order);
        sessions.put(token, session);
        latest.put(str(order, "user_id"), token);
        JsonObject answer = ok();
        answer.addProperty("token", token);
        answer.addProperty("card_no", cardNo);
        answer.addProperty("bank_code", str(bank, "bank_code"));
        answer.addProperty("bank_name", str(bank, "bank_name"));
        answer.addProperty("card_type", str(bank, "card_type"));
        answer.addProperty("bank_para", str(bank, "bank_para"));
        answer.addProperty("contact_info", data.get("servicePhone").getAsString());
        return answer;
    }

    private static JsonObject cardNoCheck(JsonObject req) {
        JsonObject bank = bankOf(str(req, "cardno"));
        if (bank == null) {
            return error("600201", "无法识别的卡号");
        }
        JsonObject answer = ok();
        answer.add("bankcode", bank.get("bank_code"));
        answer.add("bankname", bank.get("bank_name"));
        answer.add("cardtype", bank.get("card_type"));
        answer.add("bank_para", bank.get("bank_para"));
        answer.add("cardlength", bank.get("card_length"));
        answer.addProperty("idtype_list", "{\"0\":\"身份证\"}");
        return answer;
    }

    /**
     * Pays with a saved card (agreementno) or a new one. Without a verify code an SMS code is sent
     * to the card's phone (ret_code ending 888888); with the right code a new card is saved and the
     * payment is answered unpaid.
     */
    private static JsonObject signPay(Map<String, Object> session, JsonObject req) {
        String userId = (String) session.get("user_id");
        JsonObject card = null;
        if (!str(req, "agreementno").isEmpty()) {
            for (JsonElement e : agreements(userId)) {
                if (str(e.getAsJsonObject(), "no_agree").equals(str(req, "agreementno"))) {
                    card = e.getAsJsonObject();
                }
            }
            if (card == null) {
                return error("700302", "签约协议不存在");
            }
        } else {
            JsonObject bad = checkNewCard(req, (JsonObject) session.get("order"));
            if (bad != null) {
                // the fields the SDK offers help on (their help icons and the intro link)
                if (data.getAsJsonObject("binary_help").has(str(bad, "ret_code"))) {
                    bad.add("binary_help", data.getAsJsonObject("binary_help").get(str(bad, "ret_code")));
                }
                return bad;
            }
        }
        String phone = card != null ? str(card, "bind_mob") : str(req, "bind_mob");
        if (str(req, "verify_code").isEmpty()) {
            sendSms(session, phone, str(req, "cardno"));
            return error("888888", "短信验证码已发送");
        }
        if (!codeMatches(session, req)) {
            return error("700311", "短信验证码错误");
        }
        if (card == null) {
            card = saveCard(userId, req);
        }
        JsonObject order = (JsonObject) session.get("order");
        JsonObject answer = error("0F1009", "订单未支付");
        answer.addProperty("no_order", str(order, "no_order"));
        answer.addProperty("dt_order", str(order, "dt_order"));
        answer.addProperty("money_order", str(order, "money_order"));
        answer.addProperty("oid_partner", str(order, "oid_partner"));
        answer.addProperty("info_order", str(order, "name_goods"));
        answer.addProperty("result_pay", "FAILURE");
        answer.addProperty("agreementno", str(card, "no_agree"));
        return answer;
    }

    /** Binds a card without paying: with an empty verify code an SMS code is sent first. */
    private static JsonObject sign(Map<String, Object> session, JsonObject req) {
        JsonObject bank = bankOf(str(req, "card_no"));
        if (bank == null) {
            return error("600201", "无法识别的卡号");
        }
        if (!str(req, "bind_mob").matches("1\\d{10}")) {
            return error("700303", "手机号格式错误");
        }
        if (req.has("verify_code")) {
            if (str(req, "verify_code").isEmpty()) {
                sendSms(session, str(req, "bind_mob"), str(req, "card_no"));
                return error("888888", "短信验证码已发送");
            }
            if (!codeMatches(session, req)) {
                return error("700311", "短信验证码错误");
            }
        }
        JsonObject signReq = new JsonObject();
        signReq.addProperty("cardno", str(req, "card_no"));
        signReq.addProperty("bind_mob", str(req, "bind_mob"));
        signReq.addProperty("acctname", str(req, "acct_name"));
        signReq.addProperty("idno", str(req, "id_no"));
        JsonObject card = saveCard((String) session.get("user_id"), signReq);
        JsonObject order = (JsonObject) session.get("order");
        JsonObject answer = ok();
        answer.addProperty("oid_partner", str(order, "oid_partner"));
        answer.addProperty("user_id", (String) session.get("user_id"));
        answer.addProperty("result_sign", "SUCCESS");
        answer.addProperty("no_agree", str(card, "no_agree"));
        return answer;
    }

    private static JsonObject remove(Map<String, Object> session, JsonObject req) {
        JsonArray cards = agreements((String) session.get("user_id"));
        for (int i = 0; i < cards.size(); i++) {
            if (str(cards.get(i).getAsJsonObject(), "no_agree").equals(str(req, "agreementno"))) {
                cards.remove(i);
                return ok();
            }
        }
        return error("700320", "签约协议不存在");
    }

    /** The card fields a new card needs: a known card number of the bank's length, holder, ID (the order's, if it names one) and phone. */
    private static JsonObject checkNewCard(JsonObject req, JsonObject order) {
        String cardNo = str(req, "cardno");
        JsonObject bank = bankOf(cardNo);
        if (bank == null || cardNo.length() != Integer.parseInt(str(bank, "card_length"))) {
            return error("600201", "无法识别的卡号");
        }
        // The order's id_no, when it has one, is compared ignoring case, so IDs ending in x and in
        // X match.
        if (str(req, "acctname").isEmpty() || !str(req, "idno").matches("\\d{17}[0-9xX]")
                || !str(order, "id_no").isEmpty() && !str(order, "id_no").equalsIgnoreCase(str(req, "idno"))) {
            return error("700304", "持卡人信息有误");
        }
        if (!str(req, "bind_mob").matches("1\\d{10}")) {
            return error("700303", "手机号格式错误");
        }
        return null;
    }

    private static JsonObject saveCard(String userId, JsonObject req) {
        String cardNo = str(req, "cardno");
        // A card number the user already has returns the saved card, so binding it again keeps its
        // no_agree.
        for (JsonElement e : agreements(userId)) {
            if (str(e.getAsJsonObject(), "card_no").equals(cardNo)) {
                return e.getAsJsonObject();
            }
        }
        JsonObject bank = bankOf(cardNo);
        JsonObject card = new JsonObject();
        // The agreement number is "AG" followed by a number from 100000 to 999999.
        card.addProperty("no_agree", "AG" + (100000 + RANDOM.nextInt(900000)));
        card.addProperty("card_no", cardNo);
        card.add("bank_code", bank.get("bank_code"));
        card.add("bank_name", bank.get("bank_name"));
        card.add("card_type", bank.get("card_type"));
        card.addProperty("bind_mob", str(req, "bind_mob"));
        card.addProperty("acct_name", str(req, "acctname"));
        card.addProperty("id_no", str(req, "idno"));
        card.addProperty("card_status", "1");
        card.addProperty("flag_quick", "1");
        agreements(userId).add(card);
        return card;
    }

    private static void sendSms(Map<String, Object> session, String phone, String cardNo) {
        // nextInt(1000000) gives 0 to 999999, padded to six digits, so 4217 becomes "004217".
        // Putting it in the session replaces the earlier code, which then fails codeMatches.
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        session.put("sms_code", code);
        if (!outbox.containsKey(phone)) {
            outbox.put(phone, new ArrayList<String>());
        }
        outbox.get(phone).add(code);
    }

    private static boolean codeMatches(Map<String, Object> session, JsonObject req) {
        Object code = session.get("sms_code");
        return code != null && code.equals(str(req, "verify_code"));
    }

    /** The tail must be the end of the ID number on the order, or of one of the user's cards. */
    private static boolean idTailMatches(Map<String, Object> session, String tail) {
        // Tails shorter than 4 characters are refused. When the order names an ID, only that ID is
        // checked and the cards are not.
        if (tail.length() < 4) {
            return false;
        }
        String orderId = str((JsonObject) session.get("order"), "id_no");
        if (!orderId.isEmpty()) {
            return orderId.toUpperCase().endsWith(tail.toUpperCase());
        }
        for (JsonElement e : agreements((String) session.get("user_id"))) {
            if (str(e.getAsJsonObject(), "id_no").toUpperCase().endsWith(tail.toUpperCase())) {
                return true;
            }
        }
        return false;
    }

    /** The bank whose BIN is the longest prefix of the number, or null. */
    private static JsonObject bankOf(String cardNo) {
        JsonObject best = null;
        for (JsonElement e : data.getAsJsonArray("banks")) {
            String bin = str(e.getAsJsonObject(), "bin");
            // With bins "62" and "6222", the number 62220001 gets the "6222" bank. An empty bin
            // matches every number but loses to any longer match.
            if (cardNo.startsWith(bin) && (best == null || bin.length() > str(best, "bin").length())) {
                best = e.getAsJsonObject();
            }
        }
        return best;
    }

    /** Checks the request's sign the way the SDK makes it (res.SignHelper) with one of its keys. */
    static boolean signed(JsonObject req) {
        // Null and empty values are dropped and the keys are sorted, so {b:"2", a:"1", c:""} gives
        // "a=1&b=2". Then "&key=" and each key in turn is appended, and the result is hashed to
        // lowercase MD5 hex; a match with either key passes.
        TreeMap<String, String> sorted = new TreeMap<String, String>();
        for (Map.Entry<String, JsonElement> e : req.entrySet()) {
            if (!e.getKey().equals("sign") && !e.getValue().isJsonNull()) {
                sorted.put(e.getKey(), e.getValue().getAsString());
            }
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (e.getValue().isEmpty()) {
                continue;
            }
            sb.append(sb.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        for (String key : SIGN_KEYS) {
            if (md5(sb + "&key=" + key).equals(str(req, "sign"))) {
                return true;
            }
        }
        return false;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject ok() {
        return error("000000", "交易成功");
    }

    private static JsonObject error(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("ret_code", code);
        o.addProperty("ret_msg", msg);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
