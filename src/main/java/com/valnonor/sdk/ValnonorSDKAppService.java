package com.valnonor.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.valnonor.sdk.domain.OnPaymentListener;
import com.valnonor.sdk.domain.ValnonorUserInfo;

/**
 * The SDK's service, which ValnonorSDKManager starts; it holds the SDK's shared state.
 */
public class ValnonorSDKAppService extends Service {
    /** The logged-in user, set at login. */
    public static ValnonorUserInfo userInfo;
    /** The game's id, from the manifest's meta-data VALNONOR_GAMEID. */
    public static String gameId;
    /** The client, as JSON, sent with login and SMS requests. */
    public static String clientParam;
    public static boolean landscape;
    /** 1 while an order waits for its payment, 2 once it is paid, else 0. */
    public static int confirmState;
    /** The waiting order and whom to tell how it ends. */
    public static String orderId;
    public static OnPaymentListener paymentListener;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
