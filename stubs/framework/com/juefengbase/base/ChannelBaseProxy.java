/*
 * Stand-in for the game's channel framework (com.juefengbase), which no registry serves:
 * the base of a channel plug-in, which the framework creates and calls. init keeps the game's
 * activity; every other call is the plug-in's to answer.
 */
package com.juefengbase.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.google.gson.Gson;
import com.juefengbase.bean.ChannelPayBean;
import com.juefengbase.bean.ChannelRoleInfo;
import com.juefengbase.inter.ICallBack2Manager;

import java.util.Map;

public abstract class ChannelBaseProxy {
    protected ICallBack2Manager mCallback2Manager;
    protected Activity mActivity;
    protected Gson mGson = new Gson();
    protected String appId;

    public void init(Activity context, Map<String, String> params) {
        this.mActivity = context;
    }

    public abstract void setCallback(ICallBack2Manager callback2Manager);

    public abstract void doLogin(Activity context);

    public abstract void syncUserId(String userId);

    public abstract void syncInfo(ChannelRoleInfo roleInfo);

    public abstract void showPay(Activity context, ChannelPayBean payBean);

    public abstract void logoutLogin();

    public abstract void exitLogin(Activity context);

    public abstract void onCreate(Activity context);

    public abstract void onResume(Activity context);

    public abstract void onPause(Activity context);

    public abstract void onStart(Activity context);

    public abstract void onRestart(Activity context);

    public abstract void onStop(Activity context);

    public abstract void onDestroy(Activity context);

    public abstract void onNewIntent(Activity context, Intent intent);

    public abstract void onActivityResult(Activity context, int requestCode, int resultCode, Intent data);

    public abstract void onBackPressed(Activity context);

    public abstract void onWindowFocusChanged(boolean hasFocus);

    public abstract void appOnCreate(Application application, Context context);

    public abstract void appAttachBaseContext(Context base);

    public abstract void onConfigurationChanged(Application application, Configuration newConfig);

    public abstract void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults);

    public abstract void showFloatView(Activity context);

    public abstract void removeFloatView();
}
