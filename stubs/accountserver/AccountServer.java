// Stand-in for the account server behind com.bravavio.ac18pro.http.BaseUrl_X_HttpInterface (the vendor's user/sharing web service), which can't be reached.
package accountserver;

import com.framework.common_lib.net.http.CustomRequestInterceptor;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small account server on this machine (127.0.0.1, a port the system picks) that answers the
 * endpoints of BaseUrl_X_HttpInterface from what it was told, all in memory: accounts that
 * registered (or were added with {@link #addAccount}) can log in with their password, login hands
 * out an access token that the other calls carry in the "AnjToken" header, and logout,
 * unregister and a password change end tokens. Registering, resetting a password and binding a
 * phone need the verification code that captcha sent for that account and action; the code is
 * printed on stdout, standing in for the mail or SMS that would carry it. thirdLogin signs in the
 * account bound to the WeChat user of an authorization code (asked of {@link wechat.WeChat}), or
 * binds a phone and a new account to that WeChat user. Sharing calls keep friends and device privileges
 * per account. Nothing is stored on disk; a new server starts empty. Its accounts are the
 * identities of the IoT cloud stand-in (openId, with the login name as alias), and a login signs
 * the app's IoT session in as that identity.
 *
 * <p>The app reaches it through the setting of CustomRequestInterceptor: {@link #pointAppHere()}
 * sets the system property "common_lib.http.server" to {@link #baseUrl()}, and every request of
 * RetrofitFactory's client then goes here instead of the host written in the code.
 *
 * <p>Every answer is JSON {success, code, message, data}. Refusals of the business (wrong
 * password, account exists, ...) come with HTTP 200; a missing or ended token with HTTP 401 and
 * code {@link #CODE_TOKEN_EXPIRED}, which the app treats as "sign in again".
 */
public class AccountServer {

    public static final int CODE_OK = 200;
    public static final int CODE_ACCOUNT_NOT_EXIST = 100000001;
    public static final int CODE_WRONG_PASSWORD = 100000002;
    public static final int CODE_ACCOUNT_EXISTS = 100000003;
    /**
     * The code the app checks for an access token that is no longer valid.
     */
    public static final int CODE_TOKEN_EXPIRED = 100000004;
    public static final int CODE_BAD_REQUEST = 100000005;
    public static final int CODE_WRONG_VERIFY_CODE = 100000006;
    public static final int CODE_UNSUPPORTED = 100000007;
    public static final int CODE_NOT_FOUND = 100000008;
    public static final int CODE_NO_PERMISSION = 100000009;

    public static final String TOKEN_HEADER = "AnjToken";
    /**
     * How long a token stays valid after login.
     */
    public static final long TOKEN_LIFETIME_SECONDS = 7 * 24 * 3600;

    private static final Gson GSON = new Gson();

    private final HttpServer mServer;
    private final ExecutorService mExecutor;
    private final SecureRandom mRandom = new SecureRandom();

    /** Accounts by login name. */
    private final Map<String, Account> mAccounts = new ConcurrentHashMap<>();
    /** Sessions by access token. */
    private final Map<String, Session> mSessions = new ConcurrentHashMap<>();
    /** The last verification code sent to each address (email, login name or phone) per action: "address/action". */
    private final Map<String, String> mVerifyCodes = new ConcurrentHashMap<>();
    /** The code printed last, for any account. */
    private volatile String mLastSentCode;

    private AccountServer(HttpServer server, ExecutorService executor) {
        mServer = server;
        mExecutor = executor;
    }

    /**
     * Starts a server on 127.0.0.1 at a free port.
     */
    public static AccountServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "account-server");
            t.setDaemon(true);
            return t;
        });
        AccountServer accountServer = new AccountServer(server, executor);
        server.createContext("/", accountServer::handle);
        server.setExecutor(executor);
        server.start();
        return accountServer;
    }

    /**
     * "http://127.0.0.1:port" of the running server.
     */
    public String baseUrl() {
        InetSocketAddress address = mServer.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    /**
     * Sends the app's account requests (RetrofitFactory's client) to this server.
     */
    public void pointAppHere() {
        System.setProperty(CustomRequestInterceptor.SERVER_PROPERTY, baseUrl());
    }

    /**
     * Stops the server; the setting is cleared if it points here.
     */
    public void stop() {
        if (baseUrl().equals(System.getProperty(CustomRequestInterceptor.SERVER_PROPERTY))) {
            System.clearProperty(CustomRequestInterceptor.SERVER_PROPERTY);
        }
        mServer.stop(0);
        mExecutor.shutdownNow();
    }

    /**
     * Creates an account as if it had registered. False when the name is taken.
     */
    public boolean addAccount(String loginName, String password) {
        return createAccount(loginName, password, null) != null;
    }

    /**
     * The verification code last sent to an email address, login name or phone for an action
     * ("register", "resetPassword", "bindPhone"), or null. (The real service mails it; here it is
     * only kept, and printed.)
     */
    public String lastVerifyCode(String address, String action) {
        return mVerifyCodes.get(address + "/" + action);
    }

    /**
     * The verification code printed last, for whichever account and action: what a person would
     * read in the mail or SMS and type. Null before any.
     */
    public String lastSentCode() {
        return mLastSentCode;
    }

    /**
     * True while the token belongs to a session that has not ended or expired.
     */
    public boolean isTokenValid(String token) {
        return sessionOf(token) != null;
    }

    // ------------------------------------------------------------------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Answer answer;
            try {
                answer = route(exchange);
            } catch (BadRequest e) {
                answer = Answer.fail(400, CODE_BAD_REQUEST, e.getMessage());
            }
            byte[] bytes = answer.body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(answer.status, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        } catch (RuntimeException e) {
            byte[] bytes = Answer.fail(500, 500, "server error: " + e).body.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(500, bytes.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private Answer route(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        switch (method + " " + path) {
            case "POST /api/users/account/login":
                return login(body(exchange));
            case "GET /api/users/account/logout":
                return logout(token(exchange));
            case "POST /api/users/account/captcha":
                return captcha(query.get("action"), body(exchange));
            case "POST /api/users/account/register":
                return register(body(exchange));
            case "PUT /api/users/account/changePassword":
                return changePassword(body(exchange));
            case "POST /api/users/account/thirdLogin":
                return thirdLogin(body(exchange));
            case "DELETE /api/users/account/unregister":
                return unregister(token(exchange), body(exchange));
            case "POST /api/users/friend/add":
                return addFriend(token(exchange), body(exchange));
            case "POST /api/users/device/sharedToMe":
                return sharedToMe(token(exchange), body(exchange));
            case "POST /api/users/device/sharedInfo":
                return sharedInfo(token(exchange), body(exchange));
            case "POST /api/users/device/share":
                return share(token(exchange), body(exchange));
            case "GET /api/users/device/iccidStatus":
                return iccidStatus(token(exchange), query);
            case "GET /api/users/device/cloudStorage/status":
                return cloudStorageStatus(token(exchange), query);
            default:
                return Answer.fail(404, CODE_NOT_FOUND, "no such endpoint: " + method + " " + path);
        }
    }

    // ---- account ---------------------------------------------------------------------------

    private Answer login(JsonObject body) {
        String loginName = string(body, "loginName");
        String password = string(body, "password");
        if (isEmpty(loginName) || isEmpty(password)) {
            throw new BadRequest("loginName and password are required");
        }
        Account account = mAccounts.get(loginName);
        if (account == null) {
            return Answer.fail(200, CODE_ACCOUNT_NOT_EXIST, "account does not exist");
        }
        if (!account.passwordMatches(password)) {
            return Answer.fail(200, CODE_WRONG_PASSWORD, "wrong password");
        }
        return sessionFor(account);
    }

    private Answer sessionFor(Account account) {
        String token = newToken();
        mSessions.put(token, new Session(account.loginName, System.currentTimeMillis() + TOKEN_LIFETIME_SECONDS * 1000));
        com.aliyun.iot.aep.sdk.apiclient.StandInCloud.signIn(account.openId, account.loginName);
        JsonObject data = new JsonObject();
        data.addProperty("accessToken", token);
        data.addProperty("loginName", account.loginName);
        data.addProperty("nickname", account.nickname);
        data.addProperty("openId", account.openId);
        data.addProperty("phone", account.phone);
        data.addProperty("expiresIn", TOKEN_LIFETIME_SECONDS);
        return Answer.ok(data);
    }

    /**
     * Signs in the account bound to the WeChat user of the body's "code". With no such account,
     * a body with "phone" and its "verifyCode" creates one ("loginName", else the phone, with
     * "password") bound to that user; without a phone the answer is the WeChat user's openId with
     * no token and no phone, which asks the app to bind one.
     */
    private Answer thirdLogin(JsonObject body) {
        String wechatUser = wechat.WeChat.openIdOf(string(body, "code"));
        if (wechatUser == null) {
            return Answer.fail(200, CODE_WRONG_VERIFY_CODE, "invalid WeChat authorization code");
        }
        for (Account account : mAccounts.values()) {
            if (wechatUser.equals(account.wechatOpenId)) {
                return sessionFor(account);
            }
        }
        String phone = string(body, "phone");
        if (isEmpty(phone)) {
            JsonObject data = new JsonObject();
            data.addProperty("openId", wechatUser);
            return Answer.ok(data);
        }
        if (isEmpty(string(body, "password"))) {
            throw new BadRequest("password is required");
        }
        if (!useVerifyCode(phone, "bindPhone", string(body, "verifyCode"))) {
            return Answer.fail(200, CODE_WRONG_VERIFY_CODE, "wrong verification code");
        }
        Account account = createAccount(firstNonEmpty(string(body, "loginName"), phone), string(body, "password"), null);
        if (account == null) {
            return Answer.fail(200, CODE_ACCOUNT_EXISTS, "account already exists");
        }
        account.phone = phone;
        account.wechatOpenId = wechatUser;
        return sessionFor(account);
    }

    /** True when the code is the one sent to the address for the action; it is then used up. */
    private boolean useVerifyCode(String address, String action, String code) {
        return !isEmpty(code) && mVerifyCodes.remove(address + "/" + action, code);
    }

    private Answer logout(String token) {
        Session session = sessionOf(token);
        if (session == null) {
            return tokenExpired();
        }
        mSessions.remove(token);
        return Answer.ok(null);
    }

    /**
     * Sends (keeps) a 6 digit code for the email, login name or phone of the body and the action:
     * "register" (the name must be free), "resetPassword" (the account must exist), "bindPhone".
     */
    private Answer captcha(String action, JsonObject body) {
        String address = firstNonEmpty(string(body, "email"), string(body, "loginName"), string(body, "phone"));
        if (isEmpty(address)) {
            throw new BadRequest("email, loginName or phone is required");
        }
        if (isEmpty(action)) {
            throw new BadRequest("action is required");
        }
        if ("register".equals(action) && mAccounts.containsKey(address)) {
            return Answer.fail(200, CODE_ACCOUNT_EXISTS, "account already exists");
        }
        if ("resetPassword".equals(action) && !mAccounts.containsKey(address)) {
            return Answer.fail(200, CODE_ACCOUNT_NOT_EXIST, "account does not exist");
        }
        String code = String.valueOf(100000 + mRandom.nextInt(900000));
        mVerifyCodes.put(address + "/" + action, code);
        mLastSentCode = code;
        System.out.println("[account server] verification code for " + address + " (" + action + "): " + code);
        return Answer.ok(null);
    }

    private Answer register(JsonObject body) {
        String loginName = firstNonEmpty(string(body, "loginName"), string(body, "email"));
        String password = string(body, "password");
        String email = string(body, "email");
        String verifyCode = firstNonEmpty(string(body, "verifyCode"), string(body, "code"));
        if (isEmpty(loginName) || isEmpty(password)) {
            throw new BadRequest("loginName and password are required");
        }
        if (mAccounts.containsKey(loginName)) {
            return Answer.fail(200, CODE_ACCOUNT_EXISTS, "account already exists");
        }
        // The account proves its address (email, else the login name) with the code sent to it.
        if (!useVerifyCode(isEmpty(email) ? loginName : email, "register", verifyCode)) {
            return Answer.fail(200, CODE_WRONG_VERIFY_CODE, "wrong verification code");
        }
        if (createAccount(loginName, password, email) == null) {
            return Answer.fail(200, CODE_ACCOUNT_EXISTS, "account already exists");
        }
        return Answer.ok(GSON.toJsonTree(loginName));
    }

    private Answer changePassword(JsonObject body) {
        String loginName = firstNonEmpty(string(body, "loginName"), string(body, "email"));
        String password = string(body, "password");
        String email = string(body, "email");
        String code = firstNonEmpty(string(body, "code"), string(body, "verifyCode"));
        if (isEmpty(loginName) || isEmpty(password)) {
            throw new BadRequest("loginName and password are required");
        }
        Account account = mAccounts.get(loginName);
        if (account == null) {
            return Answer.fail(200, CODE_ACCOUNT_NOT_EXIST, "account does not exist");
        }
        if (!useVerifyCode(isEmpty(email) ? loginName : email, "resetPassword", code)) {
            return Answer.fail(200, CODE_WRONG_VERIFY_CODE, "wrong verification code");
        }
        account.setPassword(password);
        endSessionsOf(loginName);
        return Answer.ok(GSON.toJsonTree(loginName));
    }

    private Answer unregister(String token, JsonObject body) {
        Session session = sessionOf(token);
        if (session == null) {
            return tokenExpired();
        }
        String user = string(body, "user");
        if (!isEmpty(user) && !user.equals(session.loginName)) {
            return Answer.fail(200, CODE_NO_PERMISSION, "only the signed-in account can be closed");
        }
        Account removed = mAccounts.remove(session.loginName);
        endSessionsOf(session.loginName);
        if (removed != null) {
            for (Account other : mAccounts.values()) {
                other.friends.remove(removed.openId);
                for (Map<String, String> byFriend : other.shares.values()) {
                    byFriend.remove(removed.openId);
                }
            }
        }
        return Answer.ok(null);
    }

    // ---- sharing -----------------------------------------------------------------------------

    /**
     * Makes the account named in the body (the text of its user QR code, "name;A9", or the bare
     * name) a friend of the signed-in account.
     */
    private Answer addFriend(String token, JsonObject body) {
        Account me = accountOf(token);
        if (me == null) {
            return tokenExpired();
        }
        String name = firstNonEmpty(string(body, "friendAccountName"), string(body, "account"),
                string(body, "loginName"), string(body, "userName"), string(body, "qrCode"), string(body, "friend"));
        if (isEmpty(name)) {
            throw new BadRequest("the friend's account name is required");
        }
        if (name.endsWith(";A9")) {
            name = name.substring(0, name.length() - 3);
        }
        Account friend = mAccounts.get(name);
        if (friend == null) {
            return Answer.fail(200, CODE_ACCOUNT_NOT_EXIST, "account does not exist");
        }
        if (friend == me) {
            return Answer.fail(200, CODE_BAD_REQUEST, "you can't add yourself");
        }
        me.friends.add(friend.openId);
        return Answer.ok(friendJson(friend));
    }

    /**
     * Sets what a friend may do with one of the signed-in account's devices (privilege is the JSON
     * list of {key, status} the app builds).
     */
    private Answer share(String token, JsonObject body) {
        Account me = accountOf(token);
        if (me == null) {
            return tokenExpired();
        }
        String iotId = string(body, "iotId");
        String friendOpenId = string(body, "friendOpenId");
        JsonElement privilegeElement = body.get("privilege");
        if (isEmpty(iotId) || isEmpty(friendOpenId) || privilegeElement == null || privilegeElement.isJsonNull()) {
            throw new BadRequest("iotId, friendOpenId and privilege are required");
        }
        String privilege = privilegeElement.isJsonPrimitive() ? privilegeElement.getAsString() : privilegeElement.toString();
        if (!me.friends.contains(friendOpenId) || accountByOpenId(friendOpenId) == null) {
            return Answer.fail(200, CODE_NOT_FOUND, "not a friend of this account");
        }
        me.shares.computeIfAbsent(iotId, k -> new ConcurrentHashMap<>()).put(friendOpenId, privilege);
        return Answer.ok(null);
    }

    /**
     * The friends one of the signed-in account's devices is shared with, and their privileges.
     */
    private Answer sharedInfo(String token, JsonObject body) {
        Account me = accountOf(token);
        if (me == null) {
            return tokenExpired();
        }
        String iotId = string(body, "iotId");
        if (isEmpty(iotId)) {
            throw new BadRequest("iotId is required");
        }
        com.google.gson.JsonArray friends = new com.google.gson.JsonArray();
        Map<String, String> byFriend = me.shares.get(iotId);
        if (byFriend != null) {
            for (Map.Entry<String, String> entry : byFriend.entrySet()) {
                Account friend = accountByOpenId(entry.getKey());
                if (friend == null) {
                    continue;
                }
                JsonObject item = friendJson(friend);
                item.addProperty("iotId", iotId);
                item.addProperty("privilege", entry.getValue());
                friends.add(item);
            }
        }
        return Answer.ok(friends);
    }

    /**
     * The privileges other accounts gave the signed-in account on the devices of iotIds (a JSON
     * array text, or names separated by commas).
     */
    private Answer sharedToMe(String token, JsonObject body) {
        Account me = accountOf(token);
        if (me == null) {
            return tokenExpired();
        }
        com.google.gson.JsonArray result = new com.google.gson.JsonArray();
        for (String iotId : idList(string(body, "iotIds"))) {
            for (Account owner : mAccounts.values()) {
                Map<String, String> byFriend = owner.shares.get(iotId);
                String privilege = byFriend == null ? null : byFriend.get(me.openId);
                if (privilege == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("iotId", iotId);
                item.addProperty("identityId", owner.openId);
                item.addProperty("privilege", privilege);
                item.addProperty("friendOpenId", owner.openId);
                item.addProperty("friendAccountName", owner.loginName);
                item.addProperty("friendNickname", owner.nickname);
                result.add(item);
            }
        }
        return Answer.ok(result);
    }

    // ---- device services -------------------------------------------------------------------

    /**
     * The data plan of a 4G card, as the simulated device holding the card keeps it; a card that
     * no device holds is unknown.
     */
    private Answer iccidStatus(String token, Map<String, String> query) {
        if (accountOf(token) == null) {
            return tokenExpired();
        }
        String iccid = query.get("iccid");
        if (isEmpty(iccid)) {
            throw new BadRequest("iccid is required");
        }
        double[] plan = com.aliyun.alink.linksdk.tmp.device.panel.SimulatedDevice.dataPlan(iccid);
        if (plan == null) {
            return Answer.fail(200, CODE_NOT_FOUND, "no data plan is known for card " + iccid);
        }
        JsonObject data = new JsonObject();
        data.addProperty("iccid", iccid);
        data.addProperty("usedFlow", plan[0]);
        data.addProperty("totalFlow", plan[1]);
        data.addProperty("surplusFlow", plan[1] - plan[0]);
        data.addProperty("expiryDate", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date((long) plan[2])));
        data.addProperty("clientKinds", plan[0] < plan[1] ? "Android,iOS" : "");
        return Answer.ok(data);
    }

    /**
     * Each device of iotIds with whether cloud storage runs for it. The IoT cloud stand-in keeps that
     * state, so both servers agree: not bought unless a test's own call bought it.
     */
    private Answer cloudStorageStatus(String token, Map<String, String> query) {
        if (accountOf(token) == null) {
            return tokenExpired();
        }
        com.google.gson.JsonArray result = new com.google.gson.JsonArray();
        for (String iotId : idList(query.get("iotIds"))) {
            JsonObject item = new JsonObject();
            item.addProperty("iotId", iotId);
            item.addProperty("status", com.aliyun.iot.aep.sdk.apiclient.StandInCloud.isCloudStoragePurchased(iotId));
            result.add(item);
        }
        return Answer.ok(result);
    }

    // ---- state helpers ---------------------------------------------------------------------

    private Account createAccount(String loginName, String password, String email) {
        if (isEmpty(loginName) || isEmpty(password)) {
            return null;
        }
        Account account = new Account(loginName, email, newToken().substring(0, 16));
        account.setPassword(password);
        if (mAccounts.putIfAbsent(loginName, account) != null) {
            return null;
        }
        com.aliyun.iot.aep.sdk.apiclient.StandInCloud.addIdentity(account.openId, loginName);
        return account;
    }

    private Session sessionOf(String token) {
        if (isEmpty(token)) {
            return null;
        }
        Session session = mSessions.get(token);
        if (session == null) {
            return null;
        }
        if (session.expiresAt < System.currentTimeMillis() || !mAccounts.containsKey(session.loginName)) {
            mSessions.remove(token);
            return null;
        }
        return session;
    }

    private Account accountOf(String token) {
        Session session = sessionOf(token);
        return session == null ? null : mAccounts.get(session.loginName);
    }

    private Account accountByOpenId(String openId) {
        for (Account account : mAccounts.values()) {
            if (account.openId.equals(openId)) {
                return account;
            }
        }
        return null;
    }

    private void endSessionsOf(String loginName) {
        mSessions.values().removeIf(session -> session.loginName.equals(loginName));
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        mRandom.nextBytes(bytes);
        return hex(bytes);
    }

    private static JsonObject friendJson(Account friend) {
        JsonObject item = new JsonObject();
        item.addProperty("friendOpenId", friend.openId);
        item.addProperty("identityId", friend.openId);
        item.addProperty("friendAccountName", friend.loginName);
        item.addProperty("friendNickname", friend.nickname);
        item.addProperty("identityAlias", friend.loginName);
        return item;
    }

    private static Answer tokenExpired() {
        return Answer.fail(401, CODE_TOKEN_EXPIRED, "token expired, please sign in again");
    }

    // ---- request helpers -------------------------------------------------------------------

    private static String token(HttpExchange exchange) {
        return exchange.getRequestHeaders().getFirst(TOKEN_HEADER);
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        String text = out.toString(StandardCharsets.UTF_8.name()).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement element = JsonParser.parseString(text);
            if (!element.isJsonObject()) {
                throw new BadRequest("the body must be a JSON object");
            }
            return element.getAsJsonObject();
        } catch (com.google.gson.JsonParseException e) {
            throw new BadRequest("the body is not JSON");
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
                query.put(key, value);
            }
        }
        return query;
    }

    /**
     * Ids from a JSON array text ("[\"a\",\"b\"]") or a comma separated list ("a,b").
     */
    private static java.util.List<String> idList(String text) {
        java.util.List<String> ids = new java.util.ArrayList<>();
        if (isEmpty(text)) {
            return ids;
        }
        String trimmed = text.trim();
        if (trimmed.startsWith("[")) {
            try {
                for (JsonElement e : JsonParser.parseString(trimmed).getAsJsonArray()) {
                    if (e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
                        ids.add(e.getAsString());
                    }
                }
                return ids;
            } catch (RuntimeException e) {
                throw new BadRequest("iotIds is not a JSON array");
            }
        }
        for (String id : trimmed.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    private static String string(JsonObject body, String key) {
        JsonElement element = body.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    private static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!isEmpty(value)) {
                return value;
            }
        }
        return null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // ---- model -----------------------------------------------------------------------------

    private static final class Account {
        final String loginName;
        final String email;
        final String openId;
        final String nickname;
        /** The bound phone and WeChat user (openId), set by thirdLogin. */
        volatile String phone;
        volatile String wechatOpenId;
        private byte[] salt;
        private String passwordHash;
        /** openIds of the accounts this one added as friends. */
        final java.util.Set<String> friends = ConcurrentHashMap.newKeySet();
        /** iotId -> friend openId -> privilege JSON text. */
        final Map<String, Map<String, String>> shares = new ConcurrentHashMap<>();

        Account(String loginName, String email, String openId) {
            this.loginName = loginName;
            this.email = email;
            this.openId = openId;
            this.nickname = loginName;
        }

        synchronized void setPassword(String password) {
            salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            passwordHash = hash(salt, password);
        }

        synchronized boolean passwordMatches(String password) {
            return MessageDigest.isEqual(passwordHash.getBytes(StandardCharsets.UTF_8),
                    hash(salt, password).getBytes(StandardCharsets.UTF_8));
        }

        private static String hash(byte[] salt, String password) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                digest.update(salt);
                return hex(digest.digest(password.getBytes(StandardCharsets.UTF_8)));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static final class Session {
        final String loginName;
        final long expiresAt;

        Session(String loginName, long expiresAt) {
            this.loginName = loginName;
            this.expiresAt = expiresAt;
        }
    }

    private static final class Answer {
        final int status;
        final JsonObject body;

        private Answer(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }

        static Answer ok(JsonElement data) {
            JsonObject body = new JsonObject();
            body.addProperty("success", true);
            body.addProperty("code", CODE_OK);
            body.addProperty("message", "success");
            if (data != null) {
                body.add("data", data);
            }
            return new Answer(200, body);
        }

        static Answer fail(int status, int code, String message) {
            JsonObject body = new JsonObject();
            body.addProperty("success", false);
            body.addProperty("code", code);
            body.addProperty("message", message);
            return new Answer(status, body);
        }
    }

    private static final class BadRequest extends RuntimeException {
        BadRequest(String message) {
            super(message);
        }
    }
}
