/*
 * Sends the typed password through ApiClient.cancelAccount on a worker thread, then on the UI
 * thread toasts the server's message; a null result, meaning the call failed, gets a fixed error
 * toast instead.
 */
package com.valnonor.sdk.ui2;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.database.UserLoginDao;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;

/**
 * Asks the server to cancel the logged-in account; a cancelled account is forgotten here too.
 */
class CancellationTask extends AsyncTask<Void, Void, ResultCode> {
    CancellationTask(CancellationActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    protected ResultCode doInBackground(Void... params) {
        return ApiClient.getInstance(activity).cancelAccount(password);
    }

    @Override
    protected void onPostExecute(ResultCode result) {
        if (result == null) {
            Toast.makeText(activity, "网络异常", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, result.msg, Toast.LENGTH_SHORT).show();
        // Only code 1 counts as success: the saved login for the current username is deleted and
        // the screen closes; any other code leaves it open to try again.
        if (result.code == 1) {
            UserLoginDao.getInstance(activity).deleteUser(ValnonorSDKAppService.userInfo.username);
            activity.finish();
        }
    }

    final CancellationActivity activity;
    final String password;
}
