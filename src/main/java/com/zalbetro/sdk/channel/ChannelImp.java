/*
 * Connects a game to the channel SDK reached through ValnonorSDKManager, behind the
 * ChannelBaseProxy contract. The manager first hands in its callback through setCallback, and init
 * then reads the AppID. Login, role sync, payment and floating-view requests are forwarded to the
 * SDK singleton fetched for the given Activity. SDK results return through three listener fields,
 * which turn them into ChannelLoginResult or ChannelPayResult objects and report them to
 * mCallback2Manager. The latest payment request is kept in a field so the success listener can
 * describe the order.
 */
package com.zalbetro.sdk.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.juefengbase.annotation.ChannelName;
import com.juefengbase.base.ChannelBaseProxy;
import com.juefengbase.bean.ChannelLoginResult;
import com.juefengbase.bean.ChannelPayBean;
import com.juefengbase.bean.ChannelPayResult;
import com.juefengbase.bean.ChannelRoleInfo;
import com.juefengbase.inter.ICallBack2Manager;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.domain.LoginErrorMsg;
import com.valnonor.sdk.domain.LogincallBack;
import com.valnonor.sdk.domain.LogoutErrorMsg;
import com.valnonor.sdk.domain.LogoutcallBack;
import com.valnonor.sdk.domain.OnLoginListener;
import com.valnonor.sdk.domain.OnLogoutListener;
import com.valnonor.sdk.domain.OnPaymentListener;
import com.valnonor.sdk.domain.PaymentCallbackInfo;
import com.valnonor.sdk.domain.PaymentErrorMsg;

import java.util.Calendar;
import java.util.Map;

@ChannelName(name = "zhibaowan")
public class ChannelImp extends ChannelBaseProxy {

    public static final String TAG = "CHANNEL_ZHIBAOWAN";
    /**
     * Holds only the most recent payBean passed to showPay; a later showPay replaces it, and a
     * payment success reported afterwards then carries the later order's details.
     */
    private ChannelPayBean mPayBean;

    @Override
    public void setCallback(ICallBack2Manager callback2Manager) {
        this.mCallback2Manager = callback2Manager;
    }

    @Override
    public void init(Activity context, Map<String, String> params) {
        super.init(context, params);

        Log.d(TAG, String.format("SDK 初始化 param = %s", mGson.toJson(params)));

        // Map.get yields null when the "AppID" key is absent, and that null is then passed on to
        // onInitSuccess.
        this.appId = params.get("AppID");


        // Success is reported straight away without any SDK call, so mCallback2Manager must
        // already have been set through setCallback.
        this.mCallback2Manager.onInitSuccess(appId);
    }

    @Override
    public void doLogin(Activity context) {
        Log.d(TAG, "SDK 登录调用");
        // The outcome arrives later through loginCallback rather than as a return value.
        ValnonorSDKManager.getInstance(context).showLogin(context, loginCallback);
    }

    @Override
    public void syncUserId(String userId) {

    }

    @Override
    public void syncInfo(ChannelRoleInfo roleInfo) {

        // The JSON is built only for the log line; the SDK receives the individual role fields.
        String roleJson = mGson.toJson(roleInfo);
        Log.d(TAG, String.format("sdk 同步角色信息 param = %s",roleJson));

        //sdk 同步角色信息
        ValnonorSDKManager.getInstance(this.mActivity).setRoleDate(
                this.mActivity,
                roleInfo.getRoleId(),   //角色id
                roleInfo.getRoleName(), //角色名称
                roleInfo.getLevel(),    //等级
                roleInfo.getServiceId(),    //服务器id
                roleInfo.getServiceName(),  //服务器名称
                null);//扩展字段
    }

    @Override
    public void showPay(Activity context, ChannelPayBean payBean) {

        // Stored before the SDK call so that payCallback can read the order details when the SDK
        // reports success.
        this.mPayBean = payBean;

        ValnonorSDKManager.getInstance(context).showPay(
                context,
                payBean.getRoleId(),    //角色id
                payBean.getMoney(), //商品金额
                payBean.getServiceId(), //服务器id
                payBean.getGoodName(),  //商品名称
                payBean.getGoodDesc(),  //商品描述
                payBean.getCpOrderId(), //商品订单
                payCallback);//支付回调
    }

    @Override
    public void logoutLogin() {
        Log.d(TAG, "sdk 退出登录");
        // Only notifies the manager; the SDK itself is not asked to log out here.
        this.mCallback2Manager.onLogout();
    }

    @Override
    public void exitLogin(Activity context) {
        this.mCallback2Manager.onExit();
    }

    @Override
    public void onCreate(Activity context) {
    }

    @Override
    public void onResume(Activity context) {
        Log.d(TAG,"onResume call");
    }

    @Override
    public void onPause(Activity context) {
        Log.d(TAG,"onPause call");
    }

    @Override
    public void onStart(Activity context) {
    }
    @Override
    public void onRestart(Activity context) {
        // Forwards the activity restart to the SDK's ReStartServer on the singleton for this
        // context.
        ValnonorSDKManager.getInstance(context).ReStartServer();
    }

    @Override
    public void onStop(Activity context) {
    }

    @Override
    public void onDestroy(Activity context) {
        Log.d(TAG,"onDestroy call");
        //当应用关闭时调用，启动SDK的弹窗
        ValnonorSDKManager.getInstance(context).showdialog();
    }

    @Override
    public void onNewIntent(Activity context, Intent intent) {

    }

    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onBackPressed(Activity context) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void appOnCreate(Application application, Context context) {

    }

    @Override
    public void appAttachBaseContext(Context base) {

    }

    @Override
    public void onConfigurationChanged(Application application, Configuration newConfig) {

    }

    @Override
    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {

    }

    //sdk 显示悬浮球
    @Override
    public void showFloatView(Activity context) {

        // Passing logoutListener means a logout started from the floating view is reported to the
        // manager as onLogout.
        ValnonorSDKManager.getInstance(context).showFloatView(logoutListener);
    }

    //sdk 隐藏悬浮球
    @Override
    public void removeFloatView() {

    }

    //登录回调信息
    private final OnLoginListener loginCallback = new OnLoginListener() {

        @Override
        public void loginSuccess(LogincallBack mLogincallBack) {
            Log.d(TAG, String.format("SDK 登录成功 result = %s", mGson.toJson(mLogincallBack)));

            // The user id is the SDK username, and the token is the login time turned into a
            // string.
            ChannelLoginResult channelLoginResult = new ChannelLoginResult()
                    .setUserId(mLogincallBack.username)
                    .setToken(String.valueOf(mLogincallBack.logintime));

            // RealNameType is compared as a double: 1 maps to age 19 and 2 to age 17. Any other
            // value leaves age and birthday unset on the result.
            double realNameType = mLogincallBack.RealNameType;
            if (realNameType == 1) {
                channelLoginResult.setAge(19).setBirthday(getBirthdayToAge(19));
            } else if (realNameType == 2) {
                channelLoginResult.setAge(17).setBirthday(getBirthdayToAge(17));
            }

            mCallback2Manager.onLoginSuccess(channelLoginResult);
            // Runs after the manager has been told of the login and uses the base class's
            // mActivity, not an Activity passed to the listener.
            showFloatView(mActivity);
        }

        private String getBirthdayToAge(int age) {

            int nowYear = Calendar.getInstance().get(Calendar.YEAR);

            // Gives January 1st of the year nowYear - age as a year followed by "0101". For age 17
            // in current year Y, this is (Y-17) followed by "0101".
            return String.format("%s0101", nowYear - age);
        }

        @Override
        public void loginError(LoginErrorMsg mLoginErrorMsg) {
            Log.d(TAG, String.format("SDK 登录失败 msg = %s", mGson.toJson(mLoginErrorMsg)));
            // Only the message text is forwarded; the rest of the error object appears only in the
            // log.
            mCallback2Manager.onLoginFail(mLoginErrorMsg.msg);
        }

    };

    // 支付回调信息
    private final OnPaymentListener payCallback = new OnPaymentListener() {

        @Override
        public void paymentSuccess(PaymentCallbackInfo mPaymentCallbackInfo) {
            Log.d(TAG, String.format("sdk 支付成功 result = %s", mGson.toJson(mPaymentCallbackInfo)));

            // Every field comes from mPayBean as set by showPay, not from mPaymentCallbackInfo,
            // which is used only for logging. showPay must therefore have run before this
            // callback.
            ChannelPayResult payResult = new ChannelPayResult()
                    .setOrderId(mPayBean.getCpOrderId())
                    .setRoleId(mPayBean.getRoleId())
                    .setServiceId(mPayBean.getServiceId())
                    .setGoodName(mPayBean.getGoodName())
                    .setGoodDesc(mPayBean.getGoodDesc());

            mCallback2Manager.onPaySuccess(payResult);
        }

        @Override
        public void paymentError(PaymentErrorMsg mPaymentErrorMsg) {
            Log.d(TAG, String.format("sdk 支付失败 msg = %s", mGson.toJson(mPaymentErrorMsg)));
            // The numeric error code is passed to the manager as a string, together with the
            // message.
            mCallback2Manager.onPayFailure(String.valueOf(mPaymentErrorMsg.code), mPaymentErrorMsg.msg);
        }
    };

    //退出登录回调
    private final OnLogoutListener logoutListener = new OnLogoutListener() {

        @Override
        public void logoutSuccess(LogoutcallBack logoutcallBack) {

            Log.d(TAG, String.format("SDK 登录退出 params = %s", mGson.toJson(logoutcallBack)));

            mCallback2Manager.onLogout();
        }

        @Override
        public void logoutError(LogoutErrorMsg logoutErrorMsg) {
            // A failed logout is only logged; the manager receives no callback.
            Log.d(TAG, String.format("SDK 登录退出失败 msg = %s", mGson.toJson(logoutErrorMsg)));
        }
    };

    /**
     * Not an override: it only reports a logout to the manager and makes no SDK call.
     */
    public void switchAccount(){

        mCallback2Manager.onLogout();
    }
}
