package com.valnonor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.juefengbase.bean.ChannelRoleInfo;
import com.valnonor.sdk.database.UserLoginDao;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class LoginTest extends SdkTestCase {

    @Test
    public void loginReportsTheAgeByRealNameAndShowsTheFloatView() {
        String user = newUsername();
        login(user, "secret");
        // Index 0 holds "onInitSuccess 10001" from startGame.
        assertEquals("onLoginSuccess " + user, calls.get(1));
        assertEquals(user, ValnonorSDKAppService.userInfo.username);
        assertEquals(ValnonorSDKAppService.userInfo.logintime, loginResult.getToken());
        // An account whose realNameType has not been set reports age 0 and no birthday is checked.
        assertEquals(0, loginResult.getAge());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The one view added to the activity's content after login is the float view.
        assertEquals(1, content.getChildCount());

        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The server's realNameType picks the age: 1 gives 19 and 2 gives 17. The birthday is
        // January 1 of the current year minus that age, so each new login reads the updated
        // setting.
        server.accounts.get(user).realNameType = 1;
        login(user, "secret");
        assertEquals(19, loginResult.getAge());
        assertEquals((year - 19) + "0101", loginResult.getBirthday());
        server.accounts.get(user).realNameType = 2;
        login(user, "secret");
        assertEquals(17, loginResult.getAge());
        assertEquals((year - 17) + "0101", loginResult.getBirthday());
    }

    @Test
    public void roleSyncSendsTheRoleOfTheLoggedInUser() {
        String user = newUsername();
        login(user, "secret");
        // The arguments are role id, role name, level, server id and server name. The server files
        // the role under "serverId/roleId", here s3/r7.
        channel.syncInfo(new ChannelRoleInfo("r7", "Hero", "12", "s3", "Server 3"));
        Map<String, Map<String, String>> roles = server.accounts.get(user).roles;
        // The sync runs in the background, so the test waits for the server's map rather than
        // checking right away.
        waitUntil(() -> roles.containsKey("s3/r7"));
        Map<String, String> role = roles.get("s3/r7");
        // The gameid 1001 is not part of ChannelRoleInfo; the SDK adds it.
        assertEquals(Arrays.asList("Hero", "12", "Server 3", "1001"),
                Arrays.asList(role.get("rolename"), role.get("level"), role.get("servername"), role.get("gameid")));
    }

    @Test
    public void restartStopsAndStartsTheDeclaredService() throws Exception {
        ComponentName service = new ComponentName(activity, ValnonorSDKAppService.class);
        activity.getPackageManager().getServiceInfo(service, 0); // declared in the manifest, else this throws
        channel.onRestart(activity);
        // The stop is checked before the starts, since onRestart stops the service first.
        assertEquals(service, shadowOf(activity.getApplication()).getNextStoppedService().getComponent());
        List<ComponentName> started = new ArrayList<ComponentName>();
        // This drains every start request that was recorded, in order, so the count of starts is
        // exact.
        while (shadowOf(activity.getApplication()).peekNextStartedService() != null) {
            started.add(shadowOf(activity.getApplication()).getNextStartedService().getComponent());
        }
        assertEquals(Arrays.asList(service, service), started); // the manager's first start, then the restart
    }

    @Test
    public void wrongPasswordReportsTheServersMessageAndIsNotRemembered() {
        String user = newUsername();
        login(user, "secret");
        login(user, "wrong");
        // Index 2 follows init at 0 and the first, successful login at 1.
        assertEquals("onLoginFail 密码错误", calls.get(2));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The failed attempt leaves the stored password as the one that last worked.
        assertEquals("secret", UserLoginDao.getInstance(activity).getAllUsers().get(0).password);
    }

    @Test
    public void anEmptyFieldIsRefusedAndNothingIsSent() {
        String user = newUsername();
        Dialog dialog = openLogin();
        type(dialog, "et_username", user);
        // The password is still empty, so the click is refused before any request is made.
        find(dialog, "btn_in").performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A lone space counts as an empty account, which means the field is checked after
        // trimming.
        type(dialog, "et_username", " ");
        type(dialog, "et_password", "secret");
        find(dialog, "btn_in").performClick();
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        // tasks run one after another, so once this login is heard, nothing else was sent before it
        type(dialog, "et_username", user);
        find(dialog, "btn_in").performClick();
        waitUntil(() -> calls.size() > 1);
        assertEquals(Arrays.asList("onInitSuccess 10001", "onLoginSuccess " + user), calls);
    }

    @Test
    public void rememberedAccountsAreListedNewestFirstOnceEachATapFillsTheFieldsADeleteForgets() {
        String a = newUsername();
        String b = newUsername();
        login(a, "pa");
        login(b, "pb");
        // Logging in as a again moves it to the front without adding a second row for it.
        login(a, "pa");
        Dialog dialog = openLogin();
        // The dialog opens prefilled with the newest account and its stored password.
        assertEquals(Arrays.asList(a, "pa"), fields(dialog));
        ViewGroup list = (ViewGroup) find(dialog, "account_list");
        assertEquals(Arrays.asList(a, b), rows(list));
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList(b, "pb"), fields(dialog));

        // Deleting a removes both its row and its stored entry, so reopening the dialog fills in
        // b.
        find(list.getChildAt(0), "btn_delete").performClick();
        assertEquals(Arrays.asList(b), rows(list));
        assertEquals(Arrays.asList(b, "pb"), fields(openLogin()));
    }

    private Dialog openLogin() {
        channel.doLogin(activity);
        // Runs the posted work so that the dialog is showing before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> fields(Dialog dialog) {
        return Arrays.asList(((TextView) find(dialog, "et_username")).getText().toString(),
                ((TextView) find(dialog, "et_password")).getText().toString());
    }

    private static List<String> rows(ViewGroup list) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) find(list.getChildAt(i), "username")).getText().toString());
        }
        return names;
    }
}
