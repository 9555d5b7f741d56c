package com.valnonor.sdk.ui;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.SdkTestCase;
import com.valnonor.sdk.ValnonorSDKManager;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Logs a new user in and opens the main panel from the float button, as a player would.
 */
abstract class PanelTestCase extends SdkTestCase {
    String user;
    Dialog panel;

    void openPanel() {
        if (user == null) {
            ValnonorSDKManager.showNotice = false;
            user = newUsername();
            login(user, "pw");
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(content.getChildCount() - 1).performClick();
        waitUntil(() -> ((TextView) find(MainPanel.rootView, "post_desc")).length() > 0
                && find(MainPanel.rootView, "strategy_item1").getVisibility() == View.VISIBLE);
        panel = ShadowDialog.getLatestDialog();
    }

    /** Taps a panel entry and returns what is then on top of the panel. */
    static View open(String entry) {
        find(MainPanel.rootView, entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return MainPanel.rootView.getChildAt(MainPanel.rootView.getChildCount() - 1);
    }

    static ListView loaded(View window, String id, int count) {
        ListView list = (ListView) find(window, id);
        waitUntil(() -> list.getCount() >= count && list.getChildCount() > 0);
        return list;
    }

    static String title(ListView list, int position, String id) {
        return ((TextView) find(list.getAdapter().getView(position, null, list), id)).getText().toString();
    }

    /** Taps the view and checks the window is gone once its out animation has played. */
    static void tapAndWaitGone(View window, String id) {
        find(window, id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(window.getParent());
    }

    /** Drags the list upwards by a finger on its last row, as far as it goes. */
    static void swipeUp(ListView list) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        float y = list.getChildAt(list.getChildCount() - 1).getBottom() - 2;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * 100, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 440, MotionEvent.ACTION_UP, x, y - 2000, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
