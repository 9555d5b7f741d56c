package com.valnonor.sdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.juefengbase.bean.ChannelLoginResult;
import com.juefengbase.bean.ChannelPayResult;
import com.juefengbase.inter.ICallBack2Manager;
import com.valnonor.sdk.database.UserLoginDao;
import com.valnonor.sdk.ui.MainPanel;
import com.valnonor.sdk.util.MResource;
import com.valnonor.server.SdkServer;
import com.zalbetro.sdk.channel.ChannelImp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Plays the game around the SDK: the server stand-in, a game activity, and ChannelImp with a
 * callback that records each call.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {
    /**
     * Counter behind newUsername, so names are distinct within a run.
     */
    private static final AtomicInteger USERS = new AtomicInteger();
    /**
     * Static, so one server and the accounts on it are shared by every test in the run; tests need
     * fresh user names because of this.
     */
    protected static SdkServer server;

    protected Activity activity;
    protected ChannelImp channel;
    /** each ICallBack2Manager call, as its name and arguments */
    protected final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Filled in by the Recorder; these are the results of the latest success callbacks.
     */
    protected ChannelLoginResult loginResult;
    protected ChannelPayResult payResult;

    @Before
    public void startGame() throws Exception {
        // The property must be set before the SDK first loads Urls, which reads it only once. This
        // is why the server starts before channel.init.
        if (server == null) {
            server = new SdkServer();
            System.setProperty("valnonor.server", server.start());
        }
        // the SDK's singletons and shared state outlive a test; each test starts afresh
        setStatic(UserLoginDao.class, "userLoginDao", null);
        setStatic(ValnonorSDKManager.class, "instance", null);
        setStatic(MainPanel.class, "dialog", null);
        // Set back to true so the first login of each test shows the announcement.
        ValnonorSDKManager.showNotice = true;
        ValnonorSDKAppService.userInfo = null;
        ValnonorSDKAppService.confirmState = 0;
        // setup() takes the activity to the resumed state, so dialogs can be shown over it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        channel = new ChannelImp();
        // The callback must be set before init, or the init callback would go unrecorded.
        channel.setCallback(new Recorder());
        Map<String, String> params = new HashMap<String, String>();
        params.put("AppID", "10001");
        channel.init(activity, params);
    }

    /**
     * Reflection reaches private static fields, such as the singletons reset above.
     */
    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static String newUsername() {
        // Gives names like "player3x41727": the counter makes them distinct, and the time suffix
        // varies them between runs.
        return "player" + USERS.incrementAndGet() + "x" + System.nanoTime() % 100000;
    }

    /**
     * Runs the UI thread until the condition holds, while background tasks and the server work.
     */
    protected static void waitUntil(BooleanSupplier condition) {
        // Allows up to 15 seconds before the test fails.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Runs the tasks posted to the main thread, which is where background results are
            // delivered.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The short sleep lets the background threads and the server make progress between
                // polls.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting");
    }

    protected boolean called(String prefix) {
        // Iterating a synchronizedList needs its lock held, or a callback thread adding a call
        // could break the loop.
        synchronized (calls) {
            for (String call : calls) {
                if (call.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    protected static View find(Dialog dialog, String id) {
        // Ids are looked up by name at run time, the same way the SDK looks up its own views.
        return dialog.findViewById(MResource.getIdByName(dialog.getContext(), "id", id));
    }

    protected static View find(View root, String id) {
        return root.findViewById(MResource.getIdByName(root.getContext(), "id", id));
    }

    protected static void type(Dialog dialog, String id, String text) {
        ((TextView) find(dialog, id)).setText(text);
    }

    /**
     * Logs in through the SDK's login dialog and waits for the game to hear how it went.
     */
    protected void login(String username, String password) {
        // Any new call counts, so the wait ends on success or on failure alike.
        int before = calls.size();
        channel.doLogin(activity);
        // The dialog is shown through the looper, so the looper is run before the latest dialog is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, "et_username", username);
        type(dialog, "et_password", password);
        find(dialog, "btn_in").performClick();
        waitUntil(() -> calls.size() > before);
    }

    /**
     * Records each callback as its name plus a key argument, and keeps the latest result objects
     * for the tests to inspect.
     */
    private class Recorder implements ICallBack2Manager {
        @Override
        public void onInitSuccess(String appId) {
            calls.add("onInitSuccess " + appId);
        }

        @Override
        public void onLoginSuccess(ChannelLoginResult result) {
            loginResult = result;
            calls.add("onLoginSuccess " + result.getUserId());
        }

        @Override
        public void onLoginFail(String msg) {
            calls.add("onLoginFail " + msg);
        }

        @Override
        public void onPaySuccess(ChannelPayResult result) {
            payResult = result;
            calls.add("onPaySuccess " + result.getOrderId());
        }

        @Override
        public void onPayFailure(String code, String msg) {
            calls.add("onPayFailure " + code + " " + msg);
        }

        @Override
        public void onLogout() {
            calls.add("onLogout");
        }

        @Override
        public void onExit() {
            calls.add("onExit");
        }
    }
}
