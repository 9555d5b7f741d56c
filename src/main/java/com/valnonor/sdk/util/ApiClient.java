/*
 * Turns each server call into one blocking HTTP POST. A public method names its fields as
 * name-value pairs; the varargs post packs them into a JSONObject, and the string post sends that
 * as a UTF-8 JSON body, reads the whole answer and has Gson map it onto the requested class.
 * Account calls add the stored username through username(). submitRealName and sendSmsCode pass a
 * ready JSON body straight to the string post. Failures are logged with their URL.
 */
package com.valnonor.sdk.util;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.domain.DealResult;
import com.valnonor.sdk.domain.GongLueResult;
import com.valnonor.sdk.domain.LoginResult;
import com.valnonor.sdk.domain.MainfragmentResult;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.domain.SystemMessageResult;
import com.valnonor.sdk.domain.TrumpetResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/**
 * The SDK's calls to its server: each posts a JSON body and reads the JSON answer into its bean.
 * Calls block, so they run off the UI thread; a call that fails returns null.
 */
public class ApiClient {
    private static final String TAG = "ApiClient";
    private static ApiClient instance;
    /**
     * One Gson serves every call; Gson instances are thread-safe, so concurrent tasks can share
     * it.
     */
    private final Gson gson = new Gson();

    /**
     * One client serves every context.
     */
    public static synchronized ApiClient getInstance(Context context) {
        // getInstance is synchronized on the class, so concurrent first calls still create only
        // one instance.
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public LoginResult login(String username, String password) {
        // Unlike the account calls, login sends the username it is given rather than the stored
        // one.
        return post(Urls.login, LoginResult.class, "username", username, "password", password,
                "gameid", ValnonorSDKAppService.gameId, "z", ValnonorSDKAppService.clientParam);
    }

    public ResultCode setRole(String roleId, String roleName, String level, String serviceId, String serviceName, String ext) {
        return post(Urls.role, ResultCode.class, "username", username(), "gameid", ValnonorSDKAppService.gameId,
                "roleid", roleId, "rolename", roleName, "level", level, "serverid", serviceId, "servername", serviceName, "ext", ext);
    }

    public List<String> getNotices() {
        String[] notices = post(Urls.notices, String[].class, "gameid", ValnonorSDKAppService.gameId);
        // Gson reads the answer as a bare JSON array of strings; Arrays.asList wraps it as a
        // fixed-size list.
        return notices == null ? null : Arrays.asList(notices);
    }

    public ResultCode createOrder(String roleId, String money, String serviceId, String goodName, String goodDesc, String cpOrderId) {
        return post(Urls.createOrder, ResultCode.class, "username", username(), "gameid", ValnonorSDKAppService.gameId,
                "roleid", roleId, "money", money, "serverid", serviceId, "goodname", goodName, "gooddesc", goodDesc, "cporderid", cpOrderId);
    }

    public ResultCode queryOrder(String orderId) {
        return post(Urls.queryOrder, ResultCode.class, "orderid", orderId);
    }

    public MainfragmentResult getMainInfo() {
        return post(Urls.mainInfo, MainfragmentResult.class, "username", username(), "gameid", ValnonorSDKAppService.gameId);
    }

    public GongLueResult getStrategyList(String pagesize, String page) {
        // Same endpoint as getGongLueList but without catid, and pagesize arrives as a string
        // rather than an int.
        return post(Urls.posts, GongLueResult.class, "gameid", ValnonorSDKAppService.gameId, "pagesize", pagesize, "page", page);
    }

    public GongLueResult getGongLueList(String catid, String page, int pagesize) {
        return post(Urls.posts, GongLueResult.class, "gameid", ValnonorSDKAppService.gameId, "catid", catid, "page", page, "pagesize", String.valueOf(pagesize));
    }

    public DealResult getDeals(String page) {
        return post(Urls.deals, DealResult.class, "gameid", ValnonorSDKAppService.gameId, "page", page);
    }

    /**
     * A page of the user's messages; a keyword searches them instead, all matches at once.
     */
    public SystemMessageResult getMessages(int page, String keyword) {
        // Paging passes a null keyword, which the pair builder drops; e.g. page 2 for user u sends
        // {"username":"u","page":"2"}.
        return post(Urls.messages, SystemMessageResult.class, "username", username(), "page", String.valueOf(page), "keyword", keyword);
    }

    public ResultCode submitRealName(String json) {
        // The caller supplies the whole JSON body; no username or game id is added here.
        return post(Urls.realName, ResultCode.class, json);
    }

    public ResultCode sendSmsCode(String json) {
        return post(Urls.sendSms, ResultCode.class, json);
    }

    public ABCResult getVerifyCode(String type, String phone) {
        return post(Urls.verifyCode, ABCResult.class, "type", type, "phone", phone);
    }

    public ABCResult bindPhone(String phone, String code, String account) {
        return post(Urls.bindPhone, ABCResult.class, "username", account, "phone", phone, "code", code);
    }

    public ABCResult changePassword(String code, String phone, String password) {
        return post(Urls.changePassword, ABCResult.class, "username", username(), "phone", phone, "code", code, "password", password);
    }

    public TrumpetResult getTrumpetList() {
        return post(Urls.trumpets, TrumpetResult.class, "username", username(), "gameid", ValnonorSDKAppService.gameId);
    }

    public ABCResult setTrumpetNick(String id, String nickname) {
        return post(Urls.trumpetNick, ABCResult.class, "username", username(), "id", id, "nickname", nickname);
    }

    public ResultCode cancelAccount(String password) {
        return post(Urls.cancelAccount, ResultCode.class, "username", username(), "password", password);
    }

    /**
     * Null when nobody is logged in, so the pair builder drops the username field instead of
     * failing.
     */
    private static String username() {
        return ValnonorSDKAppService.userInfo == null ? null : ValnonorSDKAppService.userInfo.username;
    }

    /**
     * Posts the pairs (name, value, name, value, ...) as one JSON object; null values are left out.
     */
    private <T> T post(String url, Class<T> type, String... pairs) {
        JSONObject json = new JSONObject();
        try {
            // Reads the array two at a time: ("orderid", "42") becomes {"orderid":"42"}; a
            // repeated name keeps its later value.
            for (int i = 0; i < pairs.length; i += 2) {
                json.put(pairs[i], pairs[i + 1]);
            }
        } catch (JSONException e) {
            // With string values put fails only on a null name, so this is rethrown unchecked
            // rather than becoming a null result.
            throw new IllegalArgumentException(e);
        }
        return post(url, type, json.toString());
    }

    private <T> T post(String url, Class<T> type, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Connecting and each single read may each wait up to 10 seconds, so a slow answer can
            // take longer in total.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Opening the output stream connects, so method, headers and timeouts must be set
            // first; closing it ends the body before the answer is read.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws IOException on a 4xx or 5xx status, so an error body is never
            // parsed and the catch below handles it.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream answer = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies in 4 KB chunks until read returns -1; n is the count actually read, so a
                // short final chunk copies correctly.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, n);
                }
                // An empty answer makes fromJson return null; malformed JSON throws
                // JsonSyntaxException, a RuntimeException caught below.
                return gson.fromJson(answer.toString("UTF-8"), type);
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "request to " + url + " failed", e);
            return null;
        } finally {
            // Runs on every path; connection is null only when the URL or openConnection failed,
            // so nothing was opened.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
