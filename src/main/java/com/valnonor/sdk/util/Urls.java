/*
 * Holds the server endpoints as static strings, each made by appending a fixed path to the base
 * address read from a system property. All the fields are static finals, so they are computed
 * once, when the class is first initialized. The property must therefore be set before any code
 * first touches this class; setting it later changes nothing. SdkTestCase sets it before it
 * initializes the SDK.
 */
package com.valnonor.sdk.util;

/**
 * The SDK's server addresses. The server is set by the system property valnonor.server
 * (scheme, host and port, such as http://127.0.0.1:8080); no address is built in.
 */
public class Urls {
    /**
     * Read only once, at class initialization, so later changes to the property are not seen.
     */
    public static final String BASE = System.getProperty("valnonor.server", "");

    public static final String login = BASE + "/login";
    public static final String role = BASE + "/role";
    public static final String notices = BASE + "/notices";
    public static final String createOrder = BASE + "/order/create";
    public static final String queryOrder = BASE + "/order/query";
    public static final String mainInfo = BASE + "/main";
    public static final String posts = BASE + "/posts";
    public static final String deals = BASE + "/deals";
    public static final String messages = BASE + "/messages";
    public static final String realName = BASE + "/realname";
    public static final String sendSms = BASE + "/sms/send";
    public static final String verifyCode = BASE + "/sms/code";
    public static final String bindPhone = BASE + "/phone/bind";
    public static final String changePassword = BASE + "/password/change";
    public static final String trumpets = BASE + "/trumpet/list";
    public static final String trumpetNick = BASE + "/trumpet/nick";
    public static final String cancelAccount = BASE + "/cancel";

    /**
     * Unlike the request endpoints above, these are pages that are opened for viewing.
     */
    public static final String customerServiceUrl = BASE + "/kefu";
    public static final String feedbackUrl = BASE + "/feedback";
    public static final String cancellationAgreementUrl = BASE + "/agreement/cancellation";
    public static final String actionUrl = BASE + "/action";
}
