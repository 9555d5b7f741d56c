/*
 * Requests a verification code for ChangePasswordDialog's phone number in the background and, on
 * success, starts a 60-second countdown on its send-code button.
 */
package com.valnonor.sdk.dialog;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.SmsCountDownTimer;

class SendSmsCodeTask extends AsyncTask<Void, Void, ABCResult> {

    @Override
    protected ABCResult doInBackground(Void... params) {
        return ApiClient.getInstance(dialog.getContext()).getVerifyCode("5",dialog.phoneField.getText().toString());
    }


    protected void onPostExecute(ABCResult result) {
        // A null result shows nothing; any A other than "1" shows the server's message B.
        if (result != null && result.getA().equals("1")) {
            // 60000 ms in total with 1000 ms ticks on the send button.
            new SmsCountDownTimer(dialog.getContext(), dialog.sendCodeButton, 60000, 1000).start();
            Toast.makeText(dialog.getContext(), "获取成功请查收短信", Toast.LENGTH_SHORT).show();
        } else if(result!= null){
            Toast.makeText(dialog.getContext(), result.getB(), Toast.LENGTH_SHORT).show();
        }
    }

    SendSmsCodeTask(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    final ChangePasswordDialog dialog;
}
