package com.valnonor.sdk.dialog;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class ChangePasswordTask extends AsyncTask<Void, Void, ABCResult> {

    @Override
    protected ABCResult doInBackground(Void... params) {
        return ApiClient.getInstance(value$.getContext()).changePassword(value$.codeField.getText().toString(), value$.phoneField.getText().toString(),value$.passwordField.getText().toString());
    }

    protected void onPostExecute(ABCResult result) {
        if (result == null)
            return;
        Toast.makeText(value$.getContext(), result.getB(), Toast.LENGTH_SHORT).show();
        if (result.getA().equals("1")) {
            Toast.makeText(value$.getContext(), "修改成功", Toast.LENGTH_SHORT).show();
            value$.dismiss();
        }
    }

    ChangePasswordTask(com.valnonor.sdk.dialog.ChangePasswordDialog i) {
        value$ = i;

    }

    final com.valnonor.sdk.dialog.ChangePasswordDialog value$;
}
