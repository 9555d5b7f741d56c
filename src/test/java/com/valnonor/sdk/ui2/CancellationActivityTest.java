/*
 * Checks the account-cancellation screen. Its agreement link must open a web page, and a submit
 * with the right password and the box agreed must delete the account from both the server and the
 * local login store. An empty password, no agreement or a wrong password must leave the account in
 * place. Each test logs in a fresh user and starts the activity directly, not through the panel.
 */
package com.valnonor.sdk.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.valnonor.sdk.SdkTestCase;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.database.UserLoginDao;
import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.util.Urls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class CancellationActivityTest extends SdkTestCase {
    private String user;
    private CancellationActivity screen;

    private void open() {
        ValnonorSDKManager.showNotice = false;
        user = newUsername();
        login(user, "pw");
        screen = Robolectric.buildActivity(CancellationActivity.class).setup().get();
    }

    private void submit(String password) {
        ((EditText) find(screen.getWindow().getDecorView(), "psw")).setText(password);
        find(screen.getWindow().getDecorView(), "sumbit").performClick();
    }

    /**
     * Taps the agreement icon once, then checks that the screen's agreed flag and the icon's
     * drawable changed together.
     */
    private void tapAgree(boolean agreed, String image) {
        ImageView agree = (ImageView) find(screen.getWindow().getDecorView(), "iv_agree");
        agree.performClick();
        assertEquals(agreed, screen.agreed);
        assertEquals(MResource.getIdByName(screen, "drawable", image), shadowOf(agree.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void agreementLinkOpensItsPageAndSubmitCancelsTheAccount() {
        open();
        find(screen.getWindow().getDecorView(), "web_jump").performClick();
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Urls.cancellationAgreementUrl, page.getDataString());

        submit("pw");
        // A successful cancellation ends by finishing the screen, so the test waits on
        // isFinishing.
        waitUntil(screen::isFinishing);
        assertFalse(server.accounts.containsKey(user));
        assertFalse(UserLoginDao.getInstance(activity).hasUser(user));
    }

    @Test
    public void refusesEmptyPasswordNoAgreementAndAWrongPasswordAndBackFinishes() {
        open();
        submit("");
        assertEquals("请输入账号密码", ShadowToast.getTextOfLatestToast());
        // The box starts agreed, so this first tap clears it; that is why the other test can
        // submit without tapping it.
        tapAgree(false, "login_radio_button");
        submit("pw");
        assertEquals("请先同意注销协议", ShadowToast.getTextOfLatestToast());
        tapAgree(true, "login_radio_select");
        submit("wrong");
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertTrue(server.accounts.containsKey(user));
        assertTrue(UserLoginDao.getInstance(activity).hasUser(user));
        find(screen.getWindow().getDecorView(), "back_image").performClick();
        assertTrue(screen.isFinishing());
    }
}
