/*
 * Sends the create-order request off the UI thread. Back on the UI thread, it either reports a
 * failure to the payment listener or records the new order as waiting and opens the confirmation
 * dialog.
 */
package com.valnonor.sdk;

import android.content.Context;
import android.os.AsyncTask;

import com.valnonor.sdk.dialog.WaitConfirmationDialog;
import com.valnonor.sdk.domain.PaymentErrorMsg;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;

/**
 * Creates the order on the server; while it waits for its payment, WaitConfirmationDialog shows.
 */
class PayTask extends AsyncTask<Void, Void, ResultCode> {
    @Override
    protected ResultCode doInBackground(Void... params) {
        // The six values arrive in the order showPay passes them: roleId, money, serviceId,
        // goodName, goodDesc, cpOrderId.
        return ApiClient.getInstance(context).createOrder(order[0], order[1], order[2], order[3], order[4], order[5]);
    }

    @Override
    protected void onPostExecute(ResultCode result) {
        // A null result means no answer came and is reported as code -1. A server error keeps the
        // server's own code and message.
        if (result == null || result.code != 1) {
            ValnonorSDKAppService.paymentListener.paymentError(result == null
                    ? new PaymentErrorMsg(-1, "网络异常") : new PaymentErrorMsg(result.code, result.msg));
            return;
        }
        // orderId and state 1 are set before the dialog shows, because its polling copies orderId
        // and its dismiss listener checks the state.
        ValnonorSDKAppService.orderId = result.data;
        ValnonorSDKAppService.confirmState = 1;
        new WaitConfirmationDialog(context).show();
    }

    PayTask(Context context, String... order) {
        this.context = context;
        this.order = order;
    }

    final Context context;
    final String[] order;
}
