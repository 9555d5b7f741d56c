/*
 * Sends the role fields off the UI thread. A failed or missing answer is only logged, and nothing
 * is reported to the game.
 */
package com.valnonor.sdk;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;

/**
 * Sends the logged-in user's role to the server.
 */
class RoleTask extends AsyncTask<Void, Void, ResultCode> {
    @Override
    protected ResultCode doInBackground(Void... params) {
        // The six values arrive in setRoleDate's order: roleId, roleName, level, serviceId,
        // serviceName, ext.
        return ApiClient.getInstance(context).setRole(role[0], role[1], role[2], role[3], role[4], role[5]);
    }

    @Override
    protected void onPostExecute(ResultCode result) {
        if (result == null || result.code != 1) {
            Log.e("RoleTask", "role not synced: " + (result == null ? "network error" : result.msg));
        }
    }

    RoleTask(Context context, String... role) {
        this.context = context;
        this.role = role;
    }

    final Context context;
    final String[] role;
}
