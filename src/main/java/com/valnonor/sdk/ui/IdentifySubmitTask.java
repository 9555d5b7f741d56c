/*
 * Submits the real-name form off the UI thread. The background step packs username, game id and
 * the owner's two input fields into JSON and sends them through ApiClient. The UI step then
 * updates the owner's submit button. A code of 1 locks the button, plays the exit animation and
 * closes after 500 ms; any other code unlocks the button so the user can try again.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class IdentifySubmitTask extends AsyncTask<Void, Void, ResultCode> {
    final IdentifyWindow owner;

    IdentifySubmitTask(IdentifyWindow window)
    {
        owner = window;
    }

    /**
     * The input fields are read on the background thread. If a put throws, the object built so far
     * is still sent.
     */
    protected ResultCode submitIdentity(Void... params)
    {
        JSONObject json = new JSONObject();
        try
        {
            json.put("i", ValnonorSDKAppService.userInfo.username);
            json.put("r", owner.nameInput.getText().toString());
            json.put("g", ValnonorSDKAppService.gameId);
            json.put("id", owner.identifyInput.getText().toString());
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        return ApiClient.getInstance(owner.context).submitRealName(json.toString());
    }

    /**
     * The server's data text is toasted in both branches. Only a code of exactly 1 counts as
     * success.
     */
    protected void handleIdentityResult(ResultCode result)
    {
        super.onPostExecute(result);
        if (result.code == 1)
        {
            Toast.makeText(owner.context, result.data, Toast.LENGTH_SHORT).show();
            owner.submitButton.setText("认证成功");
            owner.submitButton.setClickable(false);
            owner.sumLayout.setAnimation(owner.outAnimation);
            owner.sumLayout.setVisibility(View.INVISIBLE);
            // Uses the same 500 ms delay as the window's back button, giving the exit animation
            // that time before closing.
            owner.handler.postDelayed(new IdentifySubmitCloseRunnable(this), 500L);
        } else
        {
            Toast.makeText(owner.context, result.data, Toast.LENGTH_SHORT).show();
            owner.submitButton.setText("认证失败");
            owner.submitButton.setClickable(true);
        }
    }

    @Override
    protected ResultCode doInBackground(Void... params) {
        return submitIdentity(params);
    }

    @Override
    protected void onPostExecute(ResultCode result) {
        handleIdentityResult(result);
    }
}
