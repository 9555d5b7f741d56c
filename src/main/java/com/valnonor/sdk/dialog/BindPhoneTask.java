/*
 * Sends the bind-phone request off the main thread with the phone, code and account from a
 * BindPhoneDialog, then reports the result on the main thread with a toast.
 */
package com.valnonor.sdk.dialog;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class BindPhoneTask extends AsyncTask<Void,Void,ABCResult>{

	BindPhoneTask(BindPhoneDialog dialog) {
		this.dialog = dialog;
	}
	@Override
	protected ABCResult doInBackground(Void... params) {
		// Reads the dialog's fields while the task runs, so it sends whatever they hold at that
		// moment.
		return ApiClient.getInstance(dialog.getContext()).bindPhone(dialog.phoneField.getText().toString(),dialog.codeField.getText().toString(),dialog.accountField);
	}
	protected void onPostExecute(ABCResult result){
		// A null result is reported as a network error.
		if(result == null){
			Toast.makeText(dialog.getContext(), "网络异常", Toast.LENGTH_SHORT).show();
			return;
		}
		// An A value of "1" means success: the dialog closes and a bound message shows. Any other
		// value shows the server's text B.
		if(result.getA().equals("1")){
			dialog.dismiss();
			Toast.makeText(dialog.getContext(), "绑定成功", Toast.LENGTH_SHORT).show();
		}
		else{
			Toast.makeText(dialog.getContext(), result.getB(), Toast.LENGTH_SHORT).show();
		}
	}

	final BindPhoneDialog dialog;
}
