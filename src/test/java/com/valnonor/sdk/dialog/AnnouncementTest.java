/*
 * Checks the announcement dialog that the first login shows. Its pages must match the notices in
 * the server's data.json. The next and previous buttons move one page at a time and stop at either
 * end, and the indicators and scroll offset stay in step. Any of the three close controls clears
 * ValnonorSDKManager.showNotice, so later logins open no announcement until channel.onDestroy sets
 * it again.
 */
package com.valnonor.sdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.valnonor.sdk.SdkTestCase;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.util.MResource;
import com.valnonor.server.SdkServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AnnouncementTest extends SdkTestCase {

    @Test
    public void theFirstLoginShowsTheServersNoticesPagedByNextAndPrevious() {
        String user = newUsername();
        login(user, "secret");
        // Because showNotice is true after startGame, the announcement is the latest dialog once
        // the login succeeds.
        AnnouncementDialog dialog = (AnnouncementDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup pages = (ViewGroup) find(dialog, "lin_container");
        List<String> texts = new ArrayList<String>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            texts.add(((TextView) find(pages.getChildAt(i), "notice_text")).getText().toString());
        }
        assertEquals(serverNotices(), texts);
        // The server's data.json holds three notices.
        assertEquals(3, texts.size());

        assertPage(dialog, 0);
        String[] clicks = {"next_page", "next_page", "next_page", "last_page", "last_page", "last_page"};
        int[] expected = {1, 2, 2, 1, 0, 0}; // stops at either end
        for (int i = 0; i < clicks.length; i++) {
            find(dialog, clicks[i]).performClick();
            assertPage(dialog, expected[i]);
        }
        // a finger's drag does not move the pages out of step with the indicators
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // The drag runs leftward from x 300 to x 20, passing through 260, 220 and so on down to
        // 20, as if the user were swiping to the next page.
        dialog.scrollView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        for (int x = 260; x > 0; x -= 40) {
            dialog.scrollView.dispatchTouchEvent(MotionEvent.obtain(t, t + 300 - x, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        dialog.scrollView.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 20, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The drag ends back on page 0, the page it started from after the previous clicks.
        assertEquals(0, dialog.scrollView.getScrollX());
    }

    @Test
    public void eachCloseDisarmsItUntilOnDestroyArmsItAgain() {
        String user = newUsername();
        // Three separate close controls, each tried in its own round.
        for (String close : new String[]{"valnonor_dialog_close", "close", "close_notice"}) {
            login(user, "secret");
            Dialog dialog = ShadowDialog.getLatestDialog();
            find(dialog, close).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(close, dialog.isShowing());
            // Closing clears showNotice, so the next login skips the announcement.
            assertFalse(ValnonorSDKManager.showNotice);
            login(user, "secret");
            // The latest dialog is the login dialog, so no announcement followed.
            assertTrue(ShadowDialog.getLatestDialog() instanceof LoginDialog);
            // onDestroy sets showNotice again, which lets the next round's first login show the
            // announcement.
            channel.onDestroy(activity);
        }
    }

    private void assertPage(AnnouncementDialog dialog, int page) {
        assertEquals(page, dialog.currentPage);
        // Each page is 330 dp wide. For example, page 2 at density 1.5 gives a scroll of 330 × 2 ×
        // 1.5 = 990 px.
        assertEquals((int) (330 * page * dialog.density), dialog.scrollView.getScrollX());
        for (int p = 0; p < dialog.indicatorContainer.getChildCount(); p++) {
            // Only the current page's indicator uses indicator_bg2; all the others use
            // indicator_bg1.
            assertEquals(MResource.getIdByName(activity, "drawable", p == page ? "indicator_bg2" : "indicator_bg1"),
                    shadowOf(dialog.indicatorContainer.getChildAt(p).getBackground()).getCreatedFromResId());
        }
    }

    private static List<String> serverNotices() {
        // Reads the notices from the same data.json resource that the server loads, found next to
        // SdkServer's class.
        JsonObject data = new Gson().fromJson(new InputStreamReader(
                SdkServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8), JsonObject.class);
        List<String> notices = new ArrayList<String>();
        data.getAsJsonArray("notices").forEach(n -> notices.add(n.getAsString()));
        return notices;
    }
}
