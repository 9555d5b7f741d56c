package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the real-name data and updates the form with the result.
 */
class IdentifySubmitTask  extends AsyncTask {
    final IdentifyWindow owner;

     IdentifySubmitTask(IdentifyWindow identifywindow)
    {
        super();
        owner = identifywindow;
    }

    protected ResultCode submitIdentity(Void avoid[])
    {
        JSONObject jsonobject = new JSONObject();
        try
        {
            jsonobject.put("i", ValnonorSDKAppService.userInfo.username);
            jsonobject.put("r", owner.nameInput.getText().toString());
            jsonobject.put("g", ValnonorSDKAppService.gameId);
            jsonobject.put("id", owner.identifyInput.getText().toString());
        }
        catch (JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }

        // Runs even if building the JSON failed, so a partial object may be sent.
        return ApiClient.getInstance(owner.context).submitRealName(jsonobject.toString());
    }

    protected void handleIdentityResult(ResultCode resultcode)
    {
        super.onPostExecute(resultcode);
        // Only code 1 counts as success; the button stays disabled and the window closes after 500
        // ms.
        if (resultcode.code == 1)
        {
            Toast.makeText(owner.context, resultcode.data, 0).show();
            owner.submitButton.setText("认证成功");
            owner.submitButton.setClickable(false);
            owner.sumLayout.setAnimation(owner.outAnimation);
            owner.sumLayout.setVisibility(4);
            owner.handler.postDelayed(new IdentifySubmitCloseRunnable(this), 500L);
        } else
        {
            Toast.makeText(owner.context, resultcode.data, 0).show();
            owner.submitButton.setText("认证失败");
            owner.submitButton.setClickable(true);
        }
    }

    @Override
    protected Object doInBackground(Object[] args) {
        return submitIdentity((Void[])args);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleIdentityResult((ResultCode) result);
    }
}
