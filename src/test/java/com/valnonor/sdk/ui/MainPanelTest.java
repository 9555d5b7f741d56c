/*
 * Checks the main panel that the float button opens: it must show the user's nickname, card count
 * and newest posts from the server, and each entry must open its dialog, page or activity. Both
 * tests start from openPanel, which logs a fresh user in and waits until the post rows are
 * visible. Entries are tapped through open, which idles the main looper and returns whatever view
 * is then on top of MainPanel.rootView.
 */
package com.valnonor.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.dialog.BindPhoneDialog;
import com.valnonor.sdk.dialog.ChangePasswordDialog;
import com.valnonor.sdk.ui2.CancellationActivity;
import com.valnonor.sdk.util.MResource;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainPanelTest extends PanelTestCase {
    /**
     * Reads the text of the view with resource name id under root; the cast throws
     * ClassCastException if that view is not a TextView.
     */
    private static String text(View root, String id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    @Test
    public void floatButtonOpensPanelFilledFromServer() {
        openPanel();
        assertTrue(panel.isShowing());
        View root = MainPanel.rootView;
        assertEquals("玩家" + user, text(root, "main_nickname"));
        assertEquals("2", text(root, "card_count"));
        assertEquals("新手入门：前七天成长路线", text(root, "post_desc"));
        // the three rows show the newest posts; a tag of 活动 is drawn red, others keep their look
        String[] titles = {"新手入门：前七天成长路线", "冬季限时活动开启", "版本更新说明"};
        String[] tags = {"攻略", "活动", "新闻"};
        String[] backgrounds = {"valnonor_blue", "valnonor_red_bg", "valnonor_blue"};
        for (int i = 0; i < 3; i++) {
            View row = find(root, "strategy_item" + (i + 1));
            assertEquals(View.VISIBLE, row.getVisibility());
            assertEquals(titles[i], text(row, "strategy_title"));
            assertEquals(tags[i], text(row, "strategy_tag"));
            // Resource ids are compared rather than drawables: the tag background must have been
            // created from the named drawable, so the 活动 row must resolve to valnonor_red_bg.
            assertEquals(MResource.getIdByName(activity, "drawable", backgrounds[i]),
                    shadowOf(find(row, "strategy_tag").getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void entriesOpenTheirDialogsAndPagesAndLogoutReportsOnLogout() {
        openPanel();
        open("main_password");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ChangePasswordDialog);
        open("main_phone");
        assertTrue(ShadowDialog.getLatestDialog() instanceof BindPhoneDialog);
        // The two dialogs add nothing to rootView, which still holds only its first child; a page
        // entry such as main_trumpet adds a second child.
        assertEquals(1, MainPanel.rootView.getChildCount());
        View trumpets = open("main_trumpet");
        assertTrue(((ListView) find(trumpets, "list")).getOnItemClickListener() instanceof TrumpetPage);
        open("main_cancellation");
        assertEquals(CancellationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        open("main_close");
        assertFalse(panel.isShowing());

        // The same user is reused, because openPanel logs in only while user is null.
        openPanel();
        assertFalse(called("onLogout"));
        open("main_logout");
        assertTrue(called("onLogout"));
        assertFalse(panel.isShowing());
        assertNull(ValnonorSDKAppService.userInfo);
    }
}
