package com.valnonor.sdk.dialog;

import android.os.AsyncTask;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.PaymentCallbackInfo;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;

/**
 * Asks the server whether the waiting order is paid (code 1, with its money in data); a paid
 * order closes the dialog and tells the game.
 */
class OrderQueryTask extends AsyncTask<Void, Void, ResultCode> {
    @Override
    protected ResultCode doInBackground(Void... params) {
        return ApiClient.getInstance(dialog.getContext()).queryOrder(orderId);
    }

    @Override
    protected void onPostExecute(ResultCode result) {
        if (result != null && result.code == 1 && ValnonorSDKAppService.confirmState == 1
                && orderId.equals(ValnonorSDKAppService.orderId)) {
            ValnonorSDKAppService.confirmState = 2;
            dialog.dismiss();
            ValnonorSDKAppService.paymentListener.paymentSuccess(new PaymentCallbackInfo(orderId, result.data));
        }
    }

    OrderQueryTask(WaitConfirmationDialog dialog) {
        this.dialog = dialog;
        orderId = ValnonorSDKAppService.orderId;
    }

    final WaitConfirmationDialog dialog;
    final String orderId;
}
