/*
 * Stand-in for the SDK's own server, which can't be had: a small HTTP server on loopback that does
 * the work behind each call of com.valnonor.sdk.util.ApiClient. An account is created by its first
 * login; SMS codes are random and logged; real-name data sets adult or minor from the ID number's
 * birth date; lists are paged and searched from data.json beside this class. Billing records each
 * order and never marks one paid: only code among the tests sets Order.paid.
 */
package com.valnonor.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class SdkServer {
    /** the key that the SDK signs its customer-service address with */
    static final String APP_KEY = "YOUR_APP_KEY";
    static final int MESSAGE_PAGE_SIZE = 10;
    static final int DEAL_PAGE_SIZE = 4;

    public static class Account {
        public String password;
        public String phone;
        public int realNameType;
        public final Map<String, Map<String, String>> roles = new LinkedHashMap<>();
        public final Map<String, String> trumpets = new LinkedHashMap<>();
    }

    public static class Order {
        public final String username;
        public final String money;
        /** set by tests alone: this stand-in never takes a payment */
        public volatile boolean paid;

        Order(String username, String money) {
            this.username = username;
            this.money = money;
        }
    }

    /** the posts, activities and messages in data.json */
    static class Data {
        List<String> notices;
        Map<String, Object> ginfo;
        List<Map<String, String>> posts;
        List<Map<String, String>> deals;
        List<Map<String, String>> messages;
    }

    public final Map<String, Account> accounts = new HashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** the last code sent to each phone */
    public final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Function<JsonObject, Object>> routes = new HashMap<>();
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Data data;
    private HttpServer http;
    private String address;

    public SdkServer() {
        try (InputStreamReader in = new InputStreamReader(SdkServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = gson.fromJson(in, Data.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        routes.put("/login", this::login);
        routes.put("/role", this::role);
        routes.put("/notices", body -> data.notices);
        routes.put("/order/create", this::createOrder);
        routes.put("/order/query", this::queryOrder);
        routes.put("/main", this::mainInfo);
        routes.put("/posts", this::posts);
        routes.put("/deals", body -> page(data.deals, intOf(body, "page"), DEAL_PAGE_SIZE));
        routes.put("/messages", this::messages);
        routes.put("/realname", this::realName);
        routes.put("/sms/send", body -> sendCode(str(body, "b")) ? code(1, "发送成功", null) : code(0, "手机号码无效", null));
        routes.put("/sms/code", body -> sendCode(str(body, "phone")) ? ab("1", "发送成功") : ab("0", "手机号码无效"));
        routes.put("/phone/bind", this::bindPhone);
        routes.put("/password/change", this::changePassword);
        routes.put("/trumpet/list", this::trumpets);
        routes.put("/trumpet/nick", this::trumpetNick);
        routes.put("/cancel", this::cancel);
    }

    /**
     * Starts on a free loopback port and returns the address to point the SDK at.
     */
    public synchronized String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
        address = "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort();
        return address;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        String type = "application/json; charset=utf-8";
        String answer;
        synchronized (this) {
            Function<JsonObject, Object> route = routes.get(path);
            if (route != null && exchange.getRequestMethod().equals("POST")) {
                JsonObject body;
                try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    body = gson.fromJson(in, JsonObject.class);
                }
                answer = gson.toJson(route.apply(body == null ? new JsonObject() : body));
            } else {
                type = "text/html; charset=utf-8";
                answer = page(path, query(exchange.getRequestURI()));
                if (answer == null) {
                    status = path.equals("/kefu") || path.equals("/feedback") ? 403 : 404;
                    answer = "<html><body>" + status + "</body></html>";
                }
            }
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object login(JsonObject body) {
        String username = str(body, "username");
        String password = str(body, "password");
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            return code(0, "账号或密码不能为空", null);
        }
        Account account = accounts.get(username);
        if (account == null) {
            account = new Account();
            account.password = password;
            account.trumpets.put(username + "_1", "");
            account.trumpets.put(username + "_2", "");
            accounts.put(username, account);
        } else if (!account.password.equals(password)) {
            return code(0, "密码错误", null);
        }
        Map<String, Object> user = new HashMap<>();
        user.put("username", username);
        user.put("logintime", System.currentTimeMillis() / 1000);
        user.put("RealNameType", account.realNameType);
        return code(1, "登录成功", user);
    }

    private Object role(JsonObject body) {
        Account account = accounts.get(str(body, "username"));
        if (account == null) {
            return code(0, "用户不存在", null);
        }
        Map<String, String> role = new HashMap<>();
        for (String key : new String[]{"gameid", "roleid", "rolename", "level", "serverid", "servername", "ext"}) {
            role.put(key, str(body, key));
        }
        account.roles.put(str(body, "serverid") + "/" + str(body, "roleid"), role);
        return code(1, "同步成功", null);
    }

    private Object createOrder(JsonObject body) {
        String username = str(body, "username");
        String money = str(body, "money");
        if (!accounts.containsKey(username)) {
            return code(0, "用户不存在", null);
        }
        try {
            if (Double.parseDouble(money) <= 0) {
                return code(0, "金额无效", null);
            }
        } catch (NumberFormatException | NullPointerException e) {
            return code(0, "金额无效", null);
        }
        String orderId = "O" + (orders.size() + 1) + "-" + str(body, "cporderid");
        orders.put(orderId, new Order(username, money));
        return code(1, "下单成功", orderId);
    }

    private Object queryOrder(JsonObject body) {
        Order order = orders.get(str(body, "orderid"));
        if (order == null) {
            return code(0, "订单不存在", null);
        }
        return order.paid ? code(1, "已支付", order.money) : code(0, "未支付", order.money);
    }

    private Object mainInfo(JsonObject body) {
        String username = str(body, "username");
        Account account = accounts.get(username);
        Map<String, Object> result = new HashMap<>();
        if (account == null) {
            result.put("a", "0");
            return result;
        }
        Map<String, Object> uinfo = new HashMap<>();
        uinfo.put("nicename", username);
        uinfo.put("supermember", "0");
        uinfo.put("monthcard", 0);
        uinfo.put("weidu", String.valueOf(data.messages.size()));
        uinfo.put("avatar", "");
        uinfo.put("money", "0");
        uinfo.put("id_card", account.realNameType == 0 ? "0" : "1");
        uinfo.put("mobile", account.phone == null ? "0" : "1");
        Map<String, Object> post = new HashMap<>();
        post.put("count", data.posts.size());
        post.put("t_desc", data.posts.isEmpty() ? "" : data.posts.get(0).get("post_title"));
        Map<String, Object> c = new HashMap<>();
        c.put("uinfo", uinfo);
        c.put("ginfo", data.ginfo);
        c.put("post", post);
        result.put("a", "1");
        result.put("c", c);
        return result;
    }

    private Object posts(JsonObject body) {
        String catid = str(body, "catid");
        List<Map<String, String>> posts = new ArrayList<>();
        for (Map<String, String> post : data.posts) {
            if (catid == null || catid.equals(post.get("catid"))) {
                posts.add(post);
            }
        }
        return page(posts, intOf(body, "page"), intOf(body, "pagesize"));
    }

    /**
     * One page of posts, each with the address of its page here.
     */
    private Map<String, Object> page(List<Map<String, String>> all, int page, int size) {
        int total = Math.max(1, (all.size() + size - 1) / size);
        List<Map<String, String>> lists = new ArrayList<>();
        for (Map<String, String> item : slice(all, page, size)) {
            Map<String, String> post = new HashMap<>(item);
            post.put("url", address + "/post?title=" + URLEncoder.encode(post.get("post_title"), StandardCharsets.UTF_8));
            lists.add(post);
        }
        Map<String, Object> result = new HashMap<>();
        result.put("now_page", page);
        result.put("total_page", total);
        result.put("lists", lists);
        return result;
    }

    /**
     * The items of page (from 1) at size items a page; none past the last page.
     */
    private static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return page < 1 || from >= all.size() ? new ArrayList<T>() : all.subList(from, Math.min(all.size(), page * size));
    }

    private Object messages(JsonObject body) {
        String keyword = str(body, "keyword");
        List<Map<String, String>> found = new ArrayList<>();
        if (keyword != null) {
            for (Map<String, String> message : data.messages) {
                if (message.get("title").contains(keyword) || message.get("content").contains(keyword)) {
                    found.add(message);
                }
            }
        } else {
            found.addAll(slice(data.messages, intOf(body, "page"), MESSAGE_PAGE_SIZE));
        }
        Map<String, Object> result = new HashMap<>();
        result.put("c", found);
        return result;
    }

    /**
     * Takes the real name and ID number; the number's birth date (digits 7 to 14) tells an adult
     * from a minor.
     */
    private Object realName(JsonObject body) {
        Account account = accounts.get(str(body, "i"));
        String name = str(body, "r");
        String id = str(body, "id");
        if (account == null) {
            return code(0, null, "用户不存在");
        }
        if (name == null || name.trim().isEmpty() || id == null || !id.matches("\\d{17}[\\dXx]")) {
            return code(0, null, "姓名或身份证号无效");
        }
        LocalDate birth;
        try {
            birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            return code(0, null, "身份证号无效");
        }
        if (birth.isAfter(LocalDate.now())) {
            return code(0, null, "身份证号无效");
        }
        account.realNameType = Period.between(birth, LocalDate.now()).getYears() >= 18 ? 1 : 2;
        return code(1, null, "认证成功");
    }

    private boolean sendCode(String phone) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            return false;
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[SdkServer] SMS code for " + phone + ": " + code);
        return true;
    }

    /**
     * Whether the code is the one sent to the phone; a right code is used up.
     */
    private boolean useCode(String phone, String code) {
        if (code == null || phone == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    private Object bindPhone(JsonObject body) {
        Account account = accounts.get(str(body, "username"));
        if (account == null) {
            return ab("0", "用户不存在");
        }
        if (!useCode(str(body, "phone"), str(body, "code"))) {
            return ab("0", "验证码错误");
        }
        account.phone = str(body, "phone");
        return ab("1", "绑定成功");
    }

    private Object changePassword(JsonObject body) {
        Account account = accounts.get(str(body, "username"));
        String password = str(body, "password");
        if (account == null) {
            return ab("0", "用户不存在");
        }
        if (password == null || password.isEmpty()) {
            return ab("0", "密码不能为空");
        }
        if (!useCode(str(body, "phone"), str(body, "code"))) {
            return ab("0", "验证码错误");
        }
        account.password = password;
        return ab("1", "密码已修改");
    }

    private Object trumpets(JsonObject body) {
        Account account = accounts.get(str(body, "username"));
        List<Map<String, String>> list = new ArrayList<>();
        if (account != null) {
            for (Map.Entry<String, String> trumpet : account.trumpets.entrySet()) {
                Map<String, String> item = new HashMap<>();
                item.put("id", trumpet.getKey());
                item.put("nickname", trumpet.getValue());
                list.add(item);
            }
        }
        Map<String, Object> result = new HashMap<>();
        result.put("c", list);
        return result;
    }

    private Object trumpetNick(JsonObject body) {
        Account account = accounts.get(str(body, "username"));
        String id = str(body, "id");
        String nickname = str(body, "nickname");
        if (account == null || !account.trumpets.containsKey(id)) {
            return ab("0", "小号不存在");
        }
        if (nickname == null || nickname.trim().isEmpty()) {
            return ab("0", "昵称不能为空");
        }
        account.trumpets.put(id, nickname.trim());
        return ab("1", "修改成功");
    }

    private Object cancel(JsonObject body) {
        String username = str(body, "username");
        Account account = accounts.get(username);
        if (account == null) {
            return code(0, "用户不存在", null);
        }
        if (!account.password.equals(str(body, "password"))) {
            return code(0, "密码错误", null);
        }
        accounts.remove(username);
        return code(1, "账号已注销", null);
    }

    /**
     * The web pages: the customer-service and feedback pages answer only an address signed as the
     * SDK signs it; the others show what they were asked for.
     */
    private String page(String path, Map<String, String> query) {
        if (path.equals("/kefu") || path.equals("/feedback")) {
            String raw = "username=" + query.get("username") + "&appkey=" + APP_KEY + "&logintime=" + query.get("logintime");
            if (!md5(raw).equals(query.get("sign"))) {
                return null;
            }
            return html((path.equals("/kefu") ? "客服 " : "反馈 ") + query.get("username"));
        }
        if (path.equals("/post")) {
            return html(query.get("title"));
        }
        if (path.equals("/action")) {
            return html("活动 " + query.get("actionId") + " 游戏 " + query.get("gid"));
        }
        if (path.equals("/agreement/cancellation")) {
            return html("账号注销协议");
        }
        return null;
    }

    private static String html(String text) {
        return "<html><body><p>" + text.replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>";
    }

    private static Map<String, String> query(URI uri) {
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                query.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int intOf(JsonObject body, String key) {
        try {
            return Integer.parseInt(str(body, key));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static Map<String, Object> code(int code, String msg, Object data) {
        Map<String, Object> result = new HashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return result;
    }

    private static Map<String, String> ab(String a, String b) {
        Map<String, String> result = new HashMap<>();
        result.put("a", a);
        result.put("b", b);
        return result;
    }
}
