package com.valnonor.sdk.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.juefengbase.bean.ChannelPayBean;
import com.valnonor.sdk.SdkTestCase;
import com.valnonor.sdk.ValnonorSDKAppService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class PayTest extends SdkTestCase {
    /** a logged-in user asks to pay; returns the dialog once it shows, or null when none does */
    private WaitConfirmationDialog pay(String money, String cpOrderId) {
        // Each payment starts with its own new user, so every order belongs to a fresh account.
        login(newUsername(), "pw");
        int before = calls.size();
        channel.showPay(activity, new ChannelPayBean("role7", money, "s3", "gems", "60 gems", cpOrderId));
        // The wait ends either on the waiting dialog or on a callback, since a refused order shows
        // no dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof WaitConfirmationDialog || calls.size() > before);
        return ShadowDialog.getLatestDialog() instanceof WaitConfirmationDialog
                ? (WaitConfirmationDialog) ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void cancellingAnUnpaidOrderReportsPayFailure() {
        WaitConfirmationDialog dialog = pay("6", "cp-unpaid");
        assertTrue(dialog.isShowing());
        // confirmState is 1 while an order waits for confirmation.
        assertEquals(1, ValnonorSDKAppService.confirmState);
        assertTrue(server.orders.containsKey(ValnonorSDKAppService.orderId));
        // After two seconds the waiting animation is running.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(dialog.rocketAnimation.isRunning());

        find(dialog, "wait_cancle_text").performClick();
        waitUntil(() -> called("onPayFailure"));
        // A cancel reports code -2 with the cancel message.
        assertEquals("onPayFailure -2 支付已取消", calls.get(calls.size() - 1));
        assertFalse(dialog.isShowing());
        assertFalse(dialog.running);
        assertFalse(dialog.rocketAnimation.isRunning());
    }

    @Test
    public void anOrderMarkedPaidReportsPaySuccessOnce() {
        WaitConfirmationDialog dialog = pay("6", "cp-paid");
        String orderId = ValnonorSDKAppService.orderId;
        // The server's threads read the orders, so the change is made under the server's lock.
        synchronized (server) {
            server.orders.get(orderId).paid = true;
        }
        waitUntil(() -> called("onPaySuccess"));
        // The result carries the game's own order id and the details from ChannelPayBean, not the
        // SDK's order id.
        assertEquals("cp-paid", payResult.getOrderId());
        assertEquals("role7", payResult.getRoleId());
        assertEquals("s3", payResult.getServiceId());
        assertEquals("gems", payResult.getGoodName());
        assertEquals("60 gems", payResult.getGoodDesc());
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(dialog.running);
        // closing the dialog of a paid order is no cancellation
        assertEquals("onPaySuccess cp-paid", calls.get(calls.size() - 1));
        assertFalse(called("onPayFailure"));
    }

    @Test
    public void aRefusedOrderReportsTheServersMessage() {
        // An amount of 0 is refused by the server, which shows no dialog and reports the server's
        // message with code 0.
        assertEquals(null, pay("0", "cp-refused"));
        assertEquals("onPayFailure 0 金额无效", calls.get(calls.size() - 1));
        // The refused order never entered the waiting state.
        assertNotEquals(1, ValnonorSDKAppService.confirmState);
    }

    @Test
    public void rebateTextOpensTheGamesActionPage() {
        WaitConfirmationDialog dialog = pay("6", "cp-rebate");
        find(dialog, "wait_fanli_text").performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The action page is built from the server base plus the action id 3 and the game id 1001.
        assertEquals(System.getProperty("valnonor.server") + "/action?actionId=3&gid=1001", intent.getDataString());
        // The page is opened as a new task.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Cancelling ends the polling, so the test leaves no order still waiting.
        find(dialog, "wait_cancle_text").performClick();
        waitUntil(() -> called("onPayFailure"));
    }
}
