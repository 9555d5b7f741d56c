/*
 * The first getInstance builds a single shared manager. Building it reads the game id from the
 * manifest, stores a JSON description of the client and starts the SDK service. After that, the
 * manager passes the game's calls on to the login dialog, role sync, payment, service restart,
 * announcement re-arming and the float button. Each getInstance call replaces the held context and
 * recomputes landscape from it. ReStartServer and showFloatView therefore act on whatever context
 * was passed last, and showFloatView casts that context to Activity.
 */
package com.valnonor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.valnonor.sdk.dialog.LoginDialog;
import com.valnonor.sdk.domain.OnLoginListener;
import com.valnonor.sdk.domain.OnLogoutListener;
import com.valnonor.sdk.domain.OnPaymentListener;
import com.valnonor.sdk.util.MResource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's entry point for a channel plug-in.
 */
public class ValnonorSDKManager {
    private static ValnonorSDKManager instance;
    /**
     * Armed at first start and by showdialog(): the next successful login shows the announcement,
     * whose dismissal disarms it.
     */
    public static boolean showNotice = true;
    private Context context;
    /**
     * The last float button added, kept so that the same activity does not get a second one.
     */
    private View floatView;

    private ValnonorSDKManager(Context context) {
        try {
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // With no meta-data block, gameId stays null. Otherwise the value is turned into a
            // string, so a missing key gives the text "null".
            ValnonorSDKAppService.gameId = metaData == null ? null : String.valueOf(metaData.get("VALNONOR_GAMEID"));
            JSONObject client = new JSONObject();
            client.put("os", "android");
            client.put("version", Build.VERSION.RELEASE);
            client.put("model", Build.MODEL);
            client.put("package", context.getPackageName());
            ValnonorSDKAppService.clientParam = client.toString();
        } catch (PackageManager.NameNotFoundException | JSONException e) {
            // A failure here makes construction throw, so instance stays null and the next
            // getInstance tries again.
            throw new IllegalStateException(e);
        }
        // The service starts only after the shared fields above have been filled.
        context.startService(new Intent(context, ValnonorSDKAppService.class));
    }

    /**
     * Synchronized, so two threads calling at once cannot build two managers.
     */
    public static synchronized ValnonorSDKManager getInstance(Context context) {
        if (instance == null) {
            instance = new ValnonorSDKManager(context);
        }
        instance.context = context;
        // landscape follows the latest context passed; for example, a context in landscape
        // orientation sets it true.
        ValnonorSDKAppService.landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        return instance;
    }

    public void showLogin(Activity activity, OnLoginListener listener) {
        new LoginDialog(activity, listener).show();
    }

    public void setRoleDate(Context context, String roleId, String roleName, String level, String serviceId, String serviceName, String ext) {
        new RoleTask(context, roleId, roleName, level, serviceId, serviceName, ext).execute();
    }

    /**
     * Creates the order on the server, then waits for its payment in WaitConfirmationDialog.
     */
    public void showPay(Context context, String roleId, String money, String serviceId, String goodName, String goodDesc, String cpOrderId, OnPaymentListener listener) {
        // The listener is stored before the task starts, because PayTask's failure path and the
        // confirmation dialog read it from the service's shared field. A second showPay replaces
        // it.
        ValnonorSDKAppService.paymentListener = listener;
        new PayTask(context, roleId, money, serviceId, goodName, goodDesc, cpOrderId).execute();
    }

    public void ReStartServer() {
        // Stop then start, both through the context held from the last getInstance.
        Intent service = new Intent(context, ValnonorSDKAppService.class);
        context.stopService(service);
        context.startService(service);
    }

    public void showdialog() {
        showNotice = true;
    }

    /**
     * Puts the float button on the game's activity, once; a tap opens the main panel.
     */
    public void showFloatView(OnLogoutListener listener) {
        Activity activity = (Activity) context;
        // Adding is skipped only when the old button belongs to this same activity and is still
        // attached. A different activity or a detached button gets a new one.
        if (floatView != null && floatView.getContext() == activity && floatView.getParent() != null) {
            return;
        }
        ImageView button = new ImageView(activity);
        button.setImageResource(MResource.getIdByName(activity, "drawable", "valnonor_fload"));
        button.setOnClickListener(new FloatClickListener(activity, listener));
        // addContentView lays the button over the existing content, pinned to the start edge and
        // centred vertically.
        activity.addContentView(button, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        floatView = button;
    }
}
