/*
 * Login runs off the UI thread. Notices are fetched in the same background step, but only when
 * login succeeded and the announcement is armed. On the UI thread, a failure shows a toast and
 * calls loginError. A success stores the user and closes the dialog before telling the game.
 */
package com.valnonor.sdk.dialog;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.database.UserLoginDao;
import com.valnonor.sdk.domain.LoginErrorMsg;
import com.valnonor.sdk.domain.LoginResult;
import com.valnonor.sdk.domain.ValnonorUserInfo;
import com.valnonor.sdk.util.ApiClient;

import java.util.List;

/**
 * Logs in on the server. Success remembers the account as the newest, keeps the user, tells the
 * game and, while armed, shows the server's notices.
 */
class LoginTask extends AsyncTask<Void, Void, LoginResult> {

    /**
     * Written only in doInBackground and read in onPostExecute; it stays null when notices were
     * not fetched.
     */
    private List<String> notices;

    @Override
    protected LoginResult doInBackground(Void... params) {
        LoginResult result = ApiClient.getInstance(dialog.getContext()).login(username, password);
        // showNotice is read here and again after login. If it is cleared in between, the fetched
        // notices are not shown.
        if (result != null && result.code == 1 && ValnonorSDKManager.showNotice) {
            notices = ApiClient.getInstance(dialog.getContext()).getNotices();
        }
        return result;
    }

    @Override
    protected void onPostExecute(LoginResult result) {
        if (result == null || result.code != 1) {
            // A null result means no answer came and becomes code -1; otherwise the server's code
            // and message are passed on.
            LoginErrorMsg error = result == null ? new LoginErrorMsg(-1, "网络异常") : new LoginErrorMsg(result.code, result.msg);
            Toast.makeText(dialog.getContext(), error.msg, Toast.LENGTH_SHORT).show();
            dialog.listener.loginError(error);
            return;
        }
        ValnonorUserInfo user = new ValnonorUserInfo();
        user.username = username;
        user.password = password;
        user.logintime = String.valueOf(result.data.logintime);
        ValnonorSDKAppService.userInfo = user;
        UserLoginDao dao = UserLoginDao.getInstance(dialog.activity);
        // Deleting and then adding writes the account again with the new login time, which makes
        // it the newest entry.
        if (dao.hasUser(username)) {
            dao.deleteUser(username);
        }
        dao.addUser(username, password, user.logintime);
        // The dialog is dismissed before loginSuccess, so the game's callback runs after the login
        // UI is gone.
        dialog.dismiss();
        dialog.listener.loginSuccess(result.data);
        if (ValnonorSDKManager.showNotice && notices != null && !notices.isEmpty()) {
            new AnnouncementDialog(dialog.activity, notices).show();
        }
    }

    LoginTask(LoginDialog dialog, String username, String password) {
        this.dialog = dialog;
        this.username = username;
        this.password = password;
    }

    final LoginDialog dialog;
    final String username;
    final String password;
}
