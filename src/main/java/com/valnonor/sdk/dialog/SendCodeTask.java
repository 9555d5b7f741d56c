/*
 * Requests an SMS code for BindPhoneDialog by sending a small JSON body in the background. On
 * success it starts a 60-second countdown on the dialog's send-code button; otherwise it shows the
 * server's message.
 */
package com.valnonor.sdk.dialog;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.SmsCountDownTimer;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeTask extends AsyncTask<Void,Void,ResultCode>{

	@Override
	protected ResultCode doInBackground(Void... params) {
		// The body carries the phone under "b", the shared client parameter under "z" and the
		// constant "1" under "c".
		JSONObject json = new JSONObject();
		try {
			json.put("b", phone);
			json.put("z", ValnonorSDKAppService.clientParam);
			json.put("c", "1");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ApiClient.getInstance(dialog.getContext()).sendSmsCode(json.toString());
	}

	protected void onPostExecute(ResultCode result){
		super.onPostExecute(result);

		if(result.code==1){
			// 60000 ms in total with a tick every 1000 ms, so 60 ticks.
			new SmsCountDownTimer(dialog.getContext(),dialog.sendCodeButton, 60000, 1000).start();
			Toast.makeText(dialog.getContext(), "获取验证码成功,请查看手机!", Toast.LENGTH_SHORT).show();
		}
		else{
			// Falls back to a fixed parameter-error text when the server sends no message.
			String msg = result.msg!=null?result.msg:"参数错误";
			Toast.makeText(dialog.getContext(), msg, Toast.LENGTH_SHORT).show();
		}
	}

	SendCodeTask(BindPhoneDialog dialog, String phone) {
		this.dialog = dialog;
		this.phone = phone;
	}

	final BindPhoneDialog dialog;
	final String phone;
}
