package com.valnonor.sdk.dialog;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class BindPhoneTask extends AsyncTask<Void,Void,ABCResult>{

	BindPhoneTask(com.valnonor.sdk.dialog.BindPhoneDialog i) {
		value$ = i;
	}
	@Override
	protected ABCResult doInBackground(Void... params) {
		return ApiClient.getInstance(value$.getContext()).bindPhone(value$.phoneField.getText().toString(),value$.codeField.getText().toString(),value$.accountField);
	}
	protected void onPostExecute(ABCResult result){
		if(result == null){
			Toast.makeText(value$.getContext(), "网络异常", Toast.LENGTH_SHORT).show();
			return;
		}
		if(result.getA().equals("1")){
			value$.dismiss();
			Toast.makeText(value$.getContext(), "绑定成功", Toast.LENGTH_SHORT).show();
		}
		else{
			Toast.makeText(value$.getContext(), result.getB(), Toast.LENGTH_SHORT).show();
		}
	}

	final com.valnonor.sdk.dialog.BindPhoneDialog value$;
}
