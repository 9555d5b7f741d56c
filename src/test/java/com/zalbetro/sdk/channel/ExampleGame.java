/*
 * Runs the plug-in's init-and-login path against a local server and prints the callbacks and
 * whatever the SDK dialog shows; it makes no assertions.
 */
package com.zalbetro.sdk.channel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.juefengbase.bean.ChannelLoginResult;
import com.juefengbase.bean.ChannelPayResult;
import com.juefengbase.inter.ICallBack2Manager;
import com.valnonor.server.SdkServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The example: plays the game's part around the plug-in. It starts the server stand-in, creates
 * ChannelImp on a game activity, calls init and doLogin, and prints each callback and what the SDK
 * shows. Run it with: mvn test -Dtest=ExampleGame
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    @Test
    public void run() throws Exception {
        SdkServer server = new SdkServer();
        // start returns the address that is put in the valnonor.server property before ChannelImp
        // is created or init runs.
        System.setProperty("valnonor.server", server.start());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ChannelImp channel = new ChannelImp();
        channel.setCallback(new PrintingCallback());
        Map<String, String> params = new HashMap<String, String>();
        params.put("AppID", "10001");
        // AppID is the only parameter; ChannelImpTest expects it to come back in onInitSuccess.
        channel.init(activity, params);
        channel.doLogin(activity);
        // Login work posted to the main looper runs only when the looper is idled, so the dialog
        // exists after this line.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is printed even if it has already closed, in which case it is marked
        // (closed).
        System.out.println("SDK shows " + dialog.getClass().getSimpleName() + (dialog.isShowing() ? "" : " (closed)") + ":");
        print(dialog.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Walks the view tree depth first. An EditText prints its text and hint, a TextView with text
     * prints that text, and a ViewGroup recurses into its children. Views that are not visible are
     * skipped along with everything beneath them, as are empty TextViews.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            EditText field = (EditText) view;
            System.out.println("  [" + field.getText() + "] (" + field.getHint() + ")");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Prints each callback with its main values; onLoginSuccess shows the user id and the age from
     * the login result.
     */
    private static class PrintingCallback implements ICallBack2Manager {
        @Override
        public void onInitSuccess(String appId) {
            System.out.println("onInitSuccess(" + appId + ")");
        }

        @Override
        public void onLoginSuccess(ChannelLoginResult result) {
            System.out.println("onLoginSuccess(" + result.getUserId() + ", age " + result.getAge() + ")");
        }

        @Override
        public void onLoginFail(String msg) {
            System.out.println("onLoginFail(" + msg + ")");
        }

        @Override
        public void onPaySuccess(ChannelPayResult result) {
            System.out.println("onPaySuccess(" + result.getOrderId() + ")");
        }

        @Override
        public void onPayFailure(String code, String msg) {
            System.out.println("onPayFailure(" + code + ", " + msg + ")");
        }

        @Override
        public void onLogout() {
            System.out.println("onLogout()");
        }

        @Override
        public void onExit() {
            System.out.println("onExit()");
        }
    }
}
