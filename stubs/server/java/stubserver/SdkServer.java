/*
 * Answers every request on one HttpServer with four worker threads. handle sends /pics/ and /faq/
 * paths straight to their readers and the rest to dispatch. dispatch rejects a wrong http-token,
 * then a body that is not Base64 JSON, then a bad md5_sign, logs the request for requests(),
 * requires a known user-token on /sdk/auth/ paths and switches on the path to its handler.
 * dispatch is synchronized, so the handlers share the maps under the server's lock; servePicture
 * takes that lock only to read the list. A RuntimeException from a handler comes back as a
 * BAD_PARAMS envelope, still with HTTP status 200.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Executors;

/**
 * Stand-in for the game's SDK server (sign-in, billing, feedback, anti-addiction), run on
 * 127.0.0.1 at the port of sdk_config's sdk_host. It speaks the SDK's protocol: each request body
 * is the Base64 of a JSON object (in multipart uploads, the form field "data"), signed in md5_sign
 * with the app secret; the http-token header must match; every /sdk/auth/ path needs a valid
 * user-token. Replies are {code, message, data}, code 1 for success. Users, tokens, bindings,
 * orders, questions and answers live in memory and come from what the requests sent; a few FAQ
 * entries per category are kept there too, each answer a plain page under /faq/ that, like the
 * pictures under /pics/, needs no http-token. Payment verification always answers unpaid: no
 * payment is ever confirmed here.
 */
public class SdkServer {
    public static final int OK = 1;
    public static final int TOKEN_INVALID = 402;
    public static final int HTTP_TOKEN_INVALID = 10001;
    public static final int BAD_BODY = 10002;
    public static final int SIGN_INVALID = 10003;
    public static final int BAD_PARAMS = 10004;
    public static final int ID_INVALID = 10020;
    public static final int EMAIL_EXISTS = 20003;
    public static final int NO_ACCOUNT = 20005;
    public static final int WRONG_PASSWORD = 20006;
    public static final int WRONG_SMS_CODE = 20011;
    public static final int ALREADY_BOUND = 20009;
    public static final int NOT_BOUND = 20010;
    public static final int BIND_EXISTS = 20025;
    public static final int PAY_UNDER_8 = 30023;
    public static final int PAY_OVER_LIMIT = 30024;
    public static final int PAY_NEED_VERIFY = 30029;
    public static final int NO_ORDER = 30031;
    public static final int NOT_PAID = 30034;
    public static final int TRANSLATE_FAIL = 50001;
    public static final int ADDICTION_VERIFY = 40010;
    public static final int ADDICTION_NO_PLAY = 40006;
    public static final int ADDICTION_MINOR_NO_PLAY = 40008;
    public static final int ADDICTION_TEN_MIN = 40013;
    public static final int ADDICTION_MINOR_TEN_MIN = 40014;
    /** Minutes a day that a guest without real name, or a minor, may play. */
    public static final long DAILY_MINUTES = 60;
    static final String[] BIND_TYPES = {"account", "gp", "fc", "phone_code"};
    static final String[] LANGUAGES = {"en", "zh", "ja", "ko", "fr", "de", "es"};

    public static class User {
        String id, token, nick, email, password, deviceId;
        boolean yk, register, adult;
        int authenticationStatus;
        long playedSeconds;
        final Map<String, String> bindings = new LinkedHashMap<>();
    }

    static class Order {
        String number, userId, payWay, amount, currency, extend;
        int payStatus = 1;
    }

    static class Question {
        int id, type;
        String userId, title, email;
        int status;
        final List<JsonObject> messages = new ArrayList<>();
    }

    static class Faq {
        final String question, answer;

        Faq(String question, String answer) {
            this.question = question;
            this.answer = answer;
        }
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final String secret, httpToken;
    private final HttpServer http;
    private long clockOffsetSeconds;
    final Map<String, User> users = new HashMap<>();
    final Map<String, User> byToken = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Order> orders = new HashMap<>();
    final Map<Integer, Question> questions = new LinkedHashMap<>();
    final List<byte[]> pictures = new ArrayList<>();
    final List<JsonObject> received = new ArrayList<>();
    final Map<String, String> pushTokens = new HashMap<>();
    final Map<String, String> deviceRealName = new HashMap<>();
    /** FAQ entries by category (type_id): game 1, payment 2, account 3. */
    final Map<String, List<Faq>> faqs = new HashMap<>();

    public SdkServer(int port, String secret, String httpToken) throws IOException {
        this.secret = secret;
        this.httpToken = httpToken;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        faqs.put("1", List.of(
                new Faq("The game does not start", "Free some storage on the device and restart the game."),
                new Faq("How do I keep my progress on a new device?", "Bind your account in the person centre, then sign in with it on the new device.")));
        faqs.put("2", List.of(
                new Faq("I paid but got no items", "Items arrive within a few minutes; if not, send us a question with the order number."),
                new Faq("How do I get a refund?", "Refunds are made by the store you paid through.")));
        faqs.put("3", List.of(
                new Faq("I forgot my password", "Tap Forgot password on the login screen and follow the email."),
                new Faq("How do I change account?", "Open the person centre and tap change account.")));
    }

    /** A server with the port, secret and HTTP token of an sdk_config.json. */
    public static SdkServer fromConfig(File sdkConfig) throws IOException {
        JsonObject config = JsonParser.parseString(Files.readString(sdkConfig.toPath())).getAsJsonObject();
        int port = URI.create(config.get("sdk_host").getAsString()).getPort();
        return new SdkServer(port, config.get("secret").getAsString(), config.get("http_token").getAsString());
    }

    public static void main(String[] args) throws IOException {
        File config = new File(args.length > 0 ? args[0] : "src/main/res/raw/sdk_config.json");
        SdkServer server = fromConfig(config).start();
        System.out.println("SDK stand-in server on " + server.url());
    }

    public SdkServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The SMS code last sent to a phone, as the phone's owner would read it. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Moves the server's clock on, as time passing between anti-addiction checks. */
    public synchronized void advanceClock(long seconds) {
        clockOffsetSeconds += seconds;
    }

    /** The decoded requests received on a path, oldest first. */
    public synchronized List<JsonObject> requests(String path) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : received) {
            if (path.equals(r.get("path").getAsString())) list.add(r.getAsJsonObject("params"));
        }
        return list;
    }

    long now() {
        return System.currentTimeMillis() / 1000 + clockOffsetSeconds;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject reply;
        try {
            if (path.startsWith("/pics/")) {
                servePicture(exchange, path);
                return;
            }
            if (path.startsWith("/faq/")) {
                serveFaq(exchange, path);
                return;
            }
            reply = dispatch(exchange, path);
        } catch (RuntimeException e) {
            reply = envelope(BAD_PARAMS, String.valueOf(e.getMessage()), null);
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private void servePicture(HttpExchange exchange, String path) throws IOException {
        int index = Integer.parseInt(path.substring("/pics/".length()));
        byte[] picture;
        synchronized (this) {
            picture = index < pictures.size() ? pictures.get(index) : null;
        }
        if (picture == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.sendResponseHeaders(200, picture.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(picture);
        }
    }

    /** The web page of one FAQ entry, /faq/<type>/<n>; a browser page carries no http-token. */
    private void serveFaq(HttpExchange exchange, String path) throws IOException {
        String[] parts = path.split("/");
        List<Faq> list = faqs.get(parts.length == 4 ? parts[2] : "");
        int n = parts.length == 4 && parts[3].matches("\\d{1,9}") ? Integer.parseInt(parts[3]) : 0;
        if (list == null || n < 1 || n > list.size()) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        Faq faq = list.get(n - 1);
        byte[] out = ("<html><body><h1>" + faq.question + "</h1><p>" + faq.answer + "</p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private synchronized JsonObject dispatch(HttpExchange exchange, String path) throws IOException {
        if (!httpToken.equals(exchange.getRequestHeaders().getFirst("http-token"))) {
            return envelope(HTTP_TOKEN_INVALID, "http token invalid", null);
        }
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        List<byte[]> files = new ArrayList<>();
        String encoded = contentType.startsWith("multipart/form-data")
                ? parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), files)
                : new String(body, StandardCharsets.UTF_8);
        JsonObject params;
        try {
            params = JsonParser.parseString(new String(Base64.getDecoder().decode(encoded.trim()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            return envelope(BAD_BODY, "body is not signed JSON", null);
        }
        if (!sign(params).equals(str(params, "md5_sign"))) {
            return envelope(SIGN_INVALID, "sign error", null);
        }
        JsonObject record = new JsonObject();
        record.addProperty("path", path);
        record.add("params", params);
        received.add(record);
        User user = null;
        if (path.startsWith("/sdk/auth/")) {
            user = byToken.get(exchange.getRequestHeaders().getFirst("user-token"));
            if (user == null) {
                return envelope(TOKEN_INVALID, "token invalid", null);
            }
        }
        switch (path) {
            case "/sdk/system_config/list": return systemConfig();
            case "/sdk/user/yk_register": return register(params);
            case "/sdk/user/third_auth_login": return thirdLogin(params);
            case "/sdk/user/yk_account": {
                User guest = newUser(true);
                realName(guest, params);
                return loginResult(guest, true);
            }
            case "/sdk/user/find_password": return findPassword(params);
            case "/sdk/user/send_sms_code": return sendSms(params);
            case "/sdk/v2/age_verified": return verifyAgeByDevice(params);
            case "/sdk/auth/user/yk_bind_user": return bind(user, params);
            case "/sdk/auth/user/token_refresh":
            case "/sdk/auth/user/token_refresh_v2": return refreshToken(user);
            case "/sdk/auth/user/update_password": return updatePassword(user, params);
            case "/sdk/auth/user/age_verified": return verifyAge(user, params);
            case "/sdk/auth/user/bind_third_list_v2": return bindList(user);
            case "/sdk/auth/user/unbind_third_login": return unbind(user, params);
            case "/sdk/auth/user/register_token":
                pushTokens.put(user.id + ":" + str(params, "type_id"), str(params, "token_str"));
                return envelope(OK, "ok", null);
            case "/sdk/pay/type/list": return payTypes();
            case "/sdk/pay/user/open_pay": return openPay(exchange, params);
            case "/sdk/pay/user/verify_pay":
            case "/sdk/pay/user/h5_verify_pay": return verifyPay(params);
            case "/sdk/pay/user/pay_fail":
                return orders.containsKey(str(params, "pay_order_number")) ? envelope(OK, "ok", null) : envelope(NO_ORDER, "no such order", null);
            case "/sdk/age_auti_addiction/user": return addiction(exchange, params);
            case "/sdk/auth/debug/upload_log":
            case "/sdk/auth/player/report_info": return envelope(OK, "ok", null);
            case "/sdk/translate/action": return translate(params);
            case "/sdk/auth/faq/get_faq_list": return faqList(exchange, params);
            case "/sdk/auth/question/get_question_list": return questionList(user);
            case "/sdk/auth/question/get_question_ask_list": return questionMessages(user, params);
            case "/sdk/auth/question/push_question": return pushQuestion(exchange, user, params, files);
            case "/sdk/auth/question/push_question_ask": return pushAnswer(exchange, user, params, files);
            case "/remote_config/game/parames": {
                JsonObject data = new JsonObject();
                data.addProperty("game_version", str(params, "game_version"));
                return envelope(OK, "ok", data);
            }
            default: return envelope(404, "no such path " + path, null);
        }
    }

    /** md5 of the values sorted by key, joined without separators, trimmed, then the secret. */
    String sign(JsonObject params) {
        StringBuilder values = new StringBuilder();
        for (Map.Entry<String, JsonElement> entry : new TreeMap<>(params.asMap()).entrySet()) {
            if (!entry.getKey().equals("md5_sign")) values.append(entry.getValue().getAsString());
        }
        return md5(values.toString().trim() + secret);
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject systemConfig() {
        JsonObject data = new JsonObject();
        data.addProperty("auti_addiction_status", 1);
        data.addProperty("judge_url", "http://127.0.0.1:" + http.getAddress().getPort() + "/judge");
        data.addProperty("var_code_login_status", 1);
        return envelope(OK, "ok", data);
    }

    private User newUser(boolean guest) {
        User user = new User();
        user.id = String.valueOf(100000 + users.size() + 1);
        user.nick = (guest ? "guest" : "player") + user.id;
        user.yk = guest;
        users.put(user.id, user);
        issueToken(user);
        return user;
    }

    private void issueToken(User user) {
        if (user.token != null) byToken.remove(user.token);
        user.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(user.token, user);
    }

    private User findByBinding(String type, String openId) {
        for (User u : users.values()) {
            if (openId.equals(u.bindings.get(type))) return u;
        }
        return null;
    }

    private User findByEmail(String email) {
        for (User u : users.values()) {
            if (email.equalsIgnoreCase(String.valueOf(u.email))) return u;
        }
        return null;
    }

    private JsonObject register(JsonObject params) {
        String email = str(params, "email"), password = str(params, "password");
        if (email.isEmpty() || password.isEmpty()) return envelope(BAD_PARAMS, "email and password required", null);
        if (findByEmail(email) != null) return envelope(EMAIL_EXISTS, "email already registered", null);
        User user = newUser(false);
        user.email = email;
        user.password = password;
        user.bindings.put("account", email);
        realName(user, params);
        return loginResult(user, true);
    }

    private JsonObject thirdLogin(JsonObject params) {
        String type = str(params, "login_type"), openId = str(params, "open_id");
        if ("account".equals(type)) {
            User user = findByEmail(str(params, "email"));
            if (user == null) return envelope(NO_ACCOUNT, "account does not exist", null);
            if (!user.password.equals(str(params, "password"))) return envelope(WRONG_PASSWORD, "wrong password", null);
            issueToken(user);
            return loginResult(user, false);
        }
        if (openId.isEmpty() || type.isEmpty()) return envelope(BAD_PARAMS, "open_id and login_type required", null);
        if ("phone_code".equals(type)) {
            JsonObject phone = JsonParser.parseString(openId).getAsJsonObject();
            String number = str(phone, "phone");
            if (smsCodes.get(number) == null || !smsCodes.get(number).equals(str(phone, "code"))) {
                return envelope(WRONG_SMS_CODE, "wrong sms code", null);
            }
            smsCodes.remove(number);
            openId = number;
        }
        User user = findByBinding(type, openId);
        boolean created = user == null;
        if (created) {
            user = newUser(false);
            user.bindings.put(type, openId);
            if ("device_id".equals(type)) user.deviceId = openId;
            realName(user, params);
        } else {
            issueToken(user);
        }
        return loginResult(user, created);
    }

    private void realName(User user, JsonObject params) {
        LocalDate birth = birthDate(str(params, "identification_number"));
        if (birth != null && !str(params, "user_name").isEmpty()) {
            user.authenticationStatus = 1;
            user.adult = Period.between(birth, LocalDate.now()).getYears() >= 18;
        }
    }

    private JsonObject findPassword(JsonObject params) {
        // No mail is sent here; the reply only tells whether the email belongs to an account.
        return findByEmail(str(params, "email")) == null ? envelope(NO_ACCOUNT, "account does not exist", null) : envelope(OK, "mail sent", null);
    }

    private JsonObject sendSms(JsonObject params) {
        String phone = str(params, "phone");
        if (!phone.matches("\\d{6,15}")) return envelope(BAD_PARAMS, "bad phone number", null);
        // The code is only stored, for smsCode() to hand out; no text message is sent, as a real
        // SMS endpoint would send one.
        smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return envelope(OK, "code sent", null);
    }

    private JsonObject bind(User user, JsonObject params) {
        String type = str(params, "login_type"), openId = str(params, "open_id");
        if (!user.id.equals(str(params, "bind_user_id"))) return envelope(BAD_PARAMS, "bind_user_id is not the signed-in user", null);
        if ("account".equals(type)) {
            String email = str(params, "email");
            if (email.isEmpty() || str(params, "password").isEmpty()) return envelope(BAD_PARAMS, "email and password required", null);
            if (findByEmail(email) != null || user.email != null) return envelope(BIND_EXISTS, "email already bound", null);
            user.email = email;
            user.password = str(params, "password");
            openId = email;
        } else if ("phone_code".equals(type)) {
            JsonObject phone = JsonParser.parseString(openId).getAsJsonObject();
            openId = str(phone, "phone");
            if (smsCodes.get(openId) == null || !smsCodes.get(openId).equals(str(phone, "code"))) {
                return envelope(WRONG_SMS_CODE, "wrong sms code", null);
            }
            smsCodes.remove(openId);
        } else if (openId.isEmpty()) {
            return envelope(BAD_PARAMS, "open_id required", null);
        }
        User owner = findByBinding(type, openId);
        if (owner != null || user.bindings.containsKey(type)) return envelope(ALREADY_BOUND, "already bound", null);
        user.bindings.put(type, openId);
        user.yk = false;
        return loginResult(user, false);
    }

    private JsonObject refreshToken(User user) {
        issueToken(user);
        return envelope(OK, "ok", userJson(user, false));
    }

    private JsonObject updatePassword(User user, JsonObject params) {
        if (user.password == null || !user.password.equals(str(params, "password"))) return envelope(WRONG_PASSWORD, "wrong password", null);
        if (str(params, "npassword").isEmpty()) return envelope(BAD_PARAMS, "new password required", null);
        user.password = str(params, "npassword");
        issueToken(user);
        return loginResult(user, false);
    }

    private JsonObject verifyAge(User user, JsonObject params) {
        LocalDate birth = birthDate(str(params, "identification_number"));
        JsonObject data = new JsonObject();
        if (birth == null || str(params, "user_name").isEmpty()) {
            data.addProperty("age_status", false);
            return envelope(ID_INVALID, "identification number invalid", data);
        }
        user.authenticationStatus = 1;
        user.adult = Period.between(birth, LocalDate.now()).getYears() >= 18;
        data.addProperty("age_status", user.adult);
        return envelope(OK, "ok", data);
    }

    private JsonObject verifyAgeByDevice(JsonObject params) {
        LocalDate birth = birthDate(str(params, "identification_number"));
        JsonObject data = new JsonObject();
        if (birth == null || str(params, "user_name").isEmpty() || str(params, "device_id").isEmpty()) {
            data.addProperty("age_status", false);
            return envelope(ID_INVALID, "identification number invalid", data);
        }
        deviceRealName.put(str(params, "device_id"), str(params, "identification_number"));
        data.addProperty("age_status", Period.between(birth, LocalDate.now()).getYears() >= 18);
        return envelope(OK, "ok", data);
    }

    /** The birth date in a valid 15- or 18-digit ID number (18 digits with its check digit), else null. */
    static LocalDate birthDate(String id) {
        try {
            if (id.matches("\\d{15}")) {
                return LocalDate.parse("19" + id.substring(6, 12), DateTimeFormatter.BASIC_ISO_DATE);
            }
            if (!id.matches("\\d{17}[\\dXx]")) return null;
            int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
            int sum = 0;
            for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
            if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) return null;
            return LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private JsonObject bindList(User user) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < BIND_TYPES.length; i++) {
            JsonObject row = new JsonObject();
            String type = BIND_TYPES[i];
            row.addProperty("type_name", type);
            row.addProperty("type_id", i + 1);
            row.addProperty("type_full_name", type);
            row.addProperty("report_status", user.bindings.containsKey(type) ? 1 : 0);
            row.addProperty("string_number", user.bindings.getOrDefault(type, ""));
            list.add(row);
        }
        return envelope(OK, "ok", list);
    }

    private JsonObject unbind(User user, JsonObject params) {
        String type = str(params, "login_type");
        if (user.bindings.remove(type) == null) return envelope(NOT_BOUND, "not bound", null);
        if ("account".equals(type)) {
            user.email = null;
            user.password = null;
        }
        return envelope(OK, "ok", userJson(user, false));
    }

    private JsonObject payTypes() {
        JsonArray list = new JsonArray();
        for (String type : new String[]{"googlepay", "h5"}) {
            JsonObject row = new JsonObject();
            row.addProperty("type", type);
            list.add(row);
        }
        return envelope(OK, "ok", list);
    }

    private JsonObject openPay(HttpExchange exchange, JsonObject params) {
        User user = byToken.get(exchange.getRequestHeaders().getFirst("user-token"));
        if (user == null) return envelope(TOKEN_INVALID, "token invalid", null);
        String amount = str(params, "pay_amount"), payWay = str(params, "pay_way");
        if (amount.isEmpty() || payWay.isEmpty() || str(params, "props_id").isEmpty()) {
            return envelope(BAD_PARAMS, "pay_amount, pay_way and props_id required", null);
        }
        double value = Double.parseDouble(amount);
        if (user.authenticationStatus == 0) return envelope(PAY_NEED_VERIFY, "real-name verification is needed to pay", null);
        if (!user.adult && value > 50) return envelope(PAY_OVER_LIMIT, "a minor may pay at most 50 at a time", null);
        Order order = new Order();
        order.number = "P" + System.currentTimeMillis() + orders.size();
        order.userId = user.id;
        order.payWay = payWay;
        order.amount = amount;
        order.currency = str(params, "pay_currency");
        order.extend = str(params, "extend");
        orders.put(order.number, order);
        JsonObject data = new JsonObject();
        data.addProperty("pay_order_number", order.number);
        data.addProperty("pay_way", payWay);
        if ("h5".equals(payWay)) data.addProperty("pay_web_url", url() + "/pay/h5?order=" + order.number);
        if ("tou_tiao".equals(payWay)) {
            JsonObject toutiao = new JsonObject();
            toutiao.addProperty("call_back_url", url() + "/pay/toutiao/notify");
            toutiao.addProperty("extra_info", order.number);
            toutiao.addProperty("sdk_open_id", user.bindings.getOrDefault("tou_tiao", user.id));
            data.add("toutiao_unifiedorder_result", toutiao);
        }
        return envelope(OK, "ok", data);
    }

    /** No payment is confirmed by this stand-in: a known order is answered unpaid. */
    private JsonObject verifyPay(JsonObject params) {
        Order order = orders.get(str(params, "pay_order_number"));
        if (order == null) return envelope(NO_ORDER, "no such order", null);
        JsonObject data = new JsonObject();
        data.addProperty("pay_order_number", order.number);
        data.addProperty("order_number", "");
        data.addProperty("pay_way", order.payWay);
        data.addProperty("pay_status", order.payStatus);
        data.addProperty("pay_game_status", 0);
        return envelope(NOT_PAID, "order is not paid", data);
    }

    private JsonObject addiction(HttpExchange exchange, JsonObject params) {
        User user = byToken.get(exchange.getRequestHeaders().getFirst("user-token"));
        long now = now();
        long last = Long.parseLong(str(params, "last_time").isEmpty() ? "0" : str(params, "last_time"));
        JsonObject reply = envelope(OK, "ok", null);
        reply.addProperty("server_time", now);
        if (user == null) {
            reply.addProperty("code", TOKEN_INVALID);
            return reply;
        }
        if (last > 0 && last <= now) user.playedSeconds += Math.min(now - last, 3600);
        long left = DAILY_MINUTES * 60 - user.playedSeconds;
        int code = OK;
        if (user.authenticationStatus == 0) {
            code = left <= 0 ? ADDICTION_NO_PLAY : left <= 600 ? ADDICTION_TEN_MIN : ADDICTION_VERIFY;
        } else if (!user.adult) {
            code = left <= 0 ? ADDICTION_MINOR_NO_PLAY : left <= 600 ? ADDICTION_MINOR_TEN_MIN : OK;
        }
        reply.addProperty("code", code);
        return reply;
    }

    /** Stands in for a translation service: marks the text with the target language. */
    private JsonObject translate(JsonObject params) {
        String text = str(params, "message"), target = str(params, "target_language_code");
        if (text.isEmpty() || !java.util.Arrays.asList(LANGUAGES).contains(target)) {
            return envelope(TRANSLATE_FAIL, "cannot translate to " + target, null);
        }
        JsonObject data = new JsonObject();
        data.addProperty("tran_result", "[" + target + "] " + text);
        return envelope(OK, "ok", data);
    }

    private JsonObject faqList(HttpExchange exchange, JsonObject params) {
        String type = str(params, "type_id");
        JsonArray list = new JsonArray();
        List<Faq> entries = faqs.getOrDefault(type, List.of());
        for (int i = 1; i <= entries.size(); i++) {
            JsonObject row = new JsonObject();
            row.addProperty("title", entries.get(i - 1).question);
            row.addProperty("web_url", url() + "/faq/" + type + "/" + i);
            list.add(row);
        }
        return envelope(OK, "ok", list);
    }

    private JsonObject questionList(User user) {
        JsonArray list = new JsonArray();
        for (Question q : questions.values()) {
            if (!q.userId.equals(user.id)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", q.id);
            row.addProperty("title", q.title);
            row.addProperty("status", q.status);
            list.add(row);
        }
        return envelope(OK, "ok", list);
    }

    private JsonObject questionMessages(User user, JsonObject params) {
        Question q = question(user, params);
        if (q == null) return envelope(BAD_PARAMS, "no such question", null);
        JsonArray list = new JsonArray();
        q.messages.forEach(list::add);
        return envelope(OK, "ok", list);
    }

    private Question question(User user, JsonObject params) {
        try {
            Question q = questions.get(Integer.parseInt(str(params, "question_id")));
            return q != null && q.userId.equals(user.id) ? q : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private JsonObject pushQuestion(HttpExchange exchange, User user, JsonObject params, List<byte[]> files) {
        String message = str(params, "message");
        if (message.isEmpty() || str(params, "type_id").isEmpty()) return envelope(BAD_PARAMS, "message and type_id required", null);
        Question q = new Question();
        q.id = questions.size() + 1;
        q.userId = user.id;
        q.type = Integer.parseInt(str(params, "type_id"));
        q.email = str(params, "phone_number");
        q.title = message.length() > 20 ? message.substring(0, 20) : message;
        q.messages.add(message(message, files));
        questions.put(q.id, q);
        JsonObject data = new JsonObject();
        data.addProperty("question_id", q.id);
        return envelope(OK, "ok", data);
    }

    private JsonObject pushAnswer(HttpExchange exchange, User user, JsonObject params, List<byte[]> files) {
        Question q = question(user, params);
        if (q == null) return envelope(BAD_PARAMS, "no such question", null);
        if (str(params, "message").isEmpty() && files.isEmpty()) return envelope(BAD_PARAMS, "message required", null);
        q.messages.add(message(str(params, "message"), files));
        return envelope(OK, "ok", null);
    }

    /** A message the user sent (message_type 0), its pictures kept and served under /pics/. */
    private JsonObject message(String text, List<byte[]> files) {
        JsonObject m = new JsonObject();
        m.addProperty("message", text);
        m.addProperty("message_type", 0);
        JsonArray pics = new JsonArray();
        for (byte[] file : files) {
            pictures.add(file);
            pics.add(url() + "/pics/" + (pictures.size() - 1));
        }
        m.add("pics", pics);
        return m;
    }

    private JsonObject loginResult(User user, boolean register) {
        return envelope(OK, "ok", userJson(user, register));
    }

    private JsonObject userJson(User user, boolean register) {
        JsonObject data = new JsonObject();
        data.addProperty("user_id", user.id);
        data.addProperty("user_token", user.token);
        data.addProperty("nick_name", user.nick);
        data.addProperty("head_img", "");
        data.addProperty("is_register", register);
        data.addProperty("is_account", user.email != null ? 1 : 0);
        data.addProperty("authentication_status", user.authenticationStatus);
        data.addProperty("age_status", user.adult);
        data.addProperty("is_yk", user.yk ? 1 : 0);
        return data;
    }

    static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        if (data != null) reply.add("data", data);
        return reply;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Returns the "data" field and adds each file part's bytes to files. */
    static String parseMultipart(byte[] body, String boundary, List<byte[]> files) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String data = "";
        for (String part : raw.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (head.contains("filename=")) {
                files.add(content.getBytes(StandardCharsets.ISO_8859_1));
            } else if (head.contains("name=\"data\"")) {
                data = new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            }
        }
        return data;
    }
}
