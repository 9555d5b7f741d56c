/*
 * Exercises the alternate-account list opened from the panel. Tapping a row must open a
 * TrumpetNameDialog, and a saved nickname must replace the row's label and be stored on the
 * server; a blank nickname must be refused, and cancel or back must close without saving. Each
 * test waits for at least two rows.
 */
package com.valnonor.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;

import com.valnonor.sdk.dialog.TrumpetNameDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TrumpetPageTest extends PanelTestCase {
    private ListView list;

    /** Logs in, opens the alternate-account window from the panel and waits for its list. */
    private void openTrumpets() {
        openPanel();
        list = loaded(open("main_trumpet"), "list", 2);
        assertEquals(2, MainPanel.rootView.getChildCount());
    }

    private Dialog tap(int position) {
        // The dialog showing before the tap is kept so the check below proves the tap opened a new
        // dialog rather than finding the panel again.
        Dialog panel = ShadowDialog.getLatestDialog();
        list.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotSame(panel, dialog);
        assertTrue(dialog instanceof TrumpetNameDialog);
        return dialog;
    }

    @Test
    public void savedNicknameShowsInTheList() {
        openTrumpets();
        // Until a nickname is saved, a row is labelled with the account name plus _n, so row 1
        // reads user_2.
        assertEquals(user + "_2", list.getAdapter().getItem(1));
        Dialog dialog = tap(1);
        type(dialog, "et_nick", "Second");
        find(dialog, "btn_in").performClick();
        waitUntil(() -> "Second".equals(list.getAdapter().getItem(1)));
        assertFalse(dialog.isShowing());
        assertEquals("Second", server.accounts.get(user).trumpets.get(user + "_2"));
    }

    @Test
    public void emptyNicknameIsRefusedAndCancelAndBackClose() {
        openTrumpets();
        Dialog dialog = tap(0);
        type(dialog, "et_nick", "  ");
        find(dialog, "btn_in").performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        find(dialog, "btn_cancel").performClick();
        assertFalse(dialog.isShowing());
        // The server still holds the empty nickname for user_1, so neither the blank entry nor
        // cancel saved anything.
        assertEquals("", server.accounts.get(user).trumpets.get(user + "_1"));

        find(MainPanel.rootView.getChildAt(1), "back").performClick();
        assertEquals(1, MainPanel.rootView.getChildCount());
    }
}
