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
        value$ = activity;
        this.password = password;
    }

    @Override
    protected ResultCode doInBackground(Void... params) {
        return ApiClient.getInstance(value$).cancelAccount(password);
    }

    @Override
    protected void onPostExecute(ResultCode result) {
        if (result == null) {
            Toast.makeText(value$, "网络异常", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(value$, result.msg, Toast.LENGTH_SHORT).show();
        if (result.code == 1) {
            UserLoginDao.getInstance(value$).deleteUser(ValnonorSDKAppService.userInfo.username);
            value$.finish();
        }
    }

    final CancellationActivity value$;
    final String password;
}
