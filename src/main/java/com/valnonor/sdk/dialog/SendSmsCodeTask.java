package com.valnonor.sdk.dialog;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.SmsCountDownTimer;

class SendSmsCodeTask extends AsyncTask<Void, Void, ABCResult> {

    @Override
    protected ABCResult doInBackground(Void... params) {
        return ApiClient.getInstance(value$.getContext()).getVerifyCode("5",value$.phoneField.getText().toString());
    }


    protected void onPostExecute(ABCResult result) {
        if (result != null && result.getA().equals("1")) {
            SmsCountDownTimer scdt = new SmsCountDownTimer(value$.getContext(), value$.sendCodeButton, 60000, 1000);
            scdt.start();
            Toast.makeText(value$.getContext(), "获取成功请查收短信", Toast.LENGTH_SHORT).show();
        } else if(result!= null){
            Toast.makeText(value$.getContext(), result.getB(), Toast.LENGTH_SHORT).show();
        }
    }

    SendSmsCodeTask(com.valnonor.sdk.dialog.ChangePasswordDialog i) {
        value$ = i;
    }

    final com.valnonor.sdk.dialog.ChangePasswordDialog value$;
}
