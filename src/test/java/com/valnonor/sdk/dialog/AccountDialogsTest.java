package com.valnonor.sdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.InputType;
import android.widget.Button;
import android.widget.TextView;

import com.valnonor.sdk.SdkTestCase;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.ui.MainPanel;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class AccountDialogsTest extends SdkTestCase {
    private String user;

    private void loginNewUser() {
        // Turned off so that login opens no announcement, and the latest dialog is then the one
        // the test opens.
        ValnonorSDKManager.showNotice = false;
        user = newUsername();
        login(user, "pw");
    }

    private static String newPhone() {
        // The result is 139 followed by eight digits. For example, a remainder of 1234 gives
        // 13900001234, so the number always has 11 digits.
        return String.format("139%08d", System.nanoTime() % 100000000L);
    }

    /** Opens the main panel, waits for the main info, then taps the entry and returns what opened. */
    private Dialog openFromPanel(String entry) {
        MainPanel.show(activity, null);
        Dialog panel = ShadowDialog.getLatestDialog();
        // The nickname fills in only once the main info has arrived, and the entries depend on
        // that info.
        waitUntil(() -> ((TextView) find(panel, "main_nickname")).getText().length() > 0);
        find(panel, entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Asks for a code and waits until the send-code button counts down. */
    private String sendCode(Dialog dialog, String phone) {
        type(dialog, "et_phone", phone);
        Button send = (Button) find(dialog, "btn_get_identifycode");
        send.performClick();
        // The button turns off only when the countdown timer is created, so the code has been
        // issued by then.
        waitUntil(() -> !send.isEnabled());
        // Reads the code the server stored for this phone, as the user would receive it.
        return server.smsCodes.get(phone);
    }

    private void toastAfterClick(Dialog dialog, String id, String toast) {
        find(dialog, id).performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Sends a code, submits another one and sees the server refuse it. */
    private void submitWrongCode(Dialog dialog) {
        String code = sendCode(dialog, newPhone());
        // Picks a value that is sure to differ from the real code.
        type(dialog, "et_yzm", code.equals("000000") ? "000001" : "000000");
        find(dialog, "btn_in").performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void changedPasswordIsTheOneTheNextLoginNeeds() {
        loginNewUser();
        Dialog dialog = openFromPanel("main_password");
        assertTrue(dialog instanceof ChangePasswordDialog);
        String code = sendCode(dialog, newPhone());
        Button send = (Button) find(dialog, "btn_get_identifycode");
        // Advances the clock past the countdown, after which the timer turns the button back on
        // and restores its text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(send.isEnabled());
        assertEquals("获取验证码", send.getText().toString());

        type(dialog, "et_yzm", code);
        type(dialog, "et_password", "newpw");
        find(dialog, "btn_in").performClick();
        waitUntil(() -> !dialog.isShowing());

        login(user, "pw");
        // The old password fails, so the change was saved on the server.
        assertEquals("onLoginFail 密码错误", calls.get(calls.size() - 1));
        login(user, "newpw");
        assertEquals("onLoginSuccess " + user, calls.get(calls.size() - 1));
    }

    @Test
    public void changePasswordRefusesEmptyFieldsAndAWrongCode() {
        loginNewUser();
        Dialog dialog = new ChangePasswordDialog(activity);
        dialog.show();
        // The order of the checks is fixed: code first, then password, and the phone last on
        // submit.
        toastAfterClick(dialog, "btn_get_identifycode", "请输入手机号");
        toastAfterClick(dialog, "btn_in", "请输入手机的验证码");
        type(dialog, "et_yzm", "000000");
        toastAfterClick(dialog, "btn_in", "请输入新的手机密码");
        type(dialog, "et_password", "newpw");
        toastAfterClick(dialog, "btn_in", "请填写手机号");

        submitWrongCode(dialog);
        // The refused code left the stored password unchanged.
        assertEquals("pw", server.accounts.get(user).password);

        TextView password = (TextView) find(dialog, "et_password");
        find(dialog, "iv_pwdishow").performClick();
        // The eye icon switches between visible and masked input, and a second tap switches back.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
        find(dialog, "iv_pwdishow").performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
    }

    @Test
    public void boundPhoneIsWhatTheNextMainInfoReports() {
        loginNewUser();
        Dialog dialog = openFromPanel("main_phone");
        assertTrue(dialog instanceof BindPhoneDialog);
        String phone = newPhone();
        type(dialog, "et_yzm", sendCode(dialog, phone));
        find(dialog, "btn_in").performClick();
        waitUntil(() -> !dialog.isShowing());
        assertEquals(phone, server.accounts.get(user).phone);

        // Once a phone is bound, the entry shows a toast instead of the dialog.
        assertFalse(openFromPanel("main_phone") instanceof BindPhoneDialog);
        assertEquals("已绑定手机", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindPhoneRefusesEmptyFieldsAnInvalidPhoneAndAWrongCode() {
        loginNewUser();
        Dialog dialog = new BindPhoneDialog(activity);
        dialog.show();
        toastAfterClick(dialog, "btn_get_identifycode", "请先填写手机号码");
        toastAfterClick(dialog, "btn_in", "请先填写手机号码");
        // A five-digit number passes the local check for an empty field; only the server rejects
        // it, when a code is requested.
        type(dialog, "et_phone", "12345");
        toastAfterClick(dialog, "btn_in", "请输入手机的验证码");
        find(dialog, "btn_get_identifycode").performClick();
        waitUntil(() -> "手机号码无效".equals(ShadowToast.getTextOfLatestToast()));
        // No countdown started, because the send was refused.
        assertTrue(find(dialog, "btn_get_identifycode").isEnabled());

        submitWrongCode(dialog);
        // The wrong code left the account with no phone.
        assertNull(server.accounts.get(user).phone);

        find(dialog, "btn_cancel").performClick();
        assertFalse(dialog.isShowing());
    }
}
