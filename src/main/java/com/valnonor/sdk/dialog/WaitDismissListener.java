/*
 * Runs whenever the confirmation dialog closes. It stops the polling flag and the rocket, and
 * confirmState decides whether the game hears of a cancel.
 */
package com.valnonor.sdk.dialog;

import android.content.DialogInterface;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.PaymentErrorMsg;

/**
 * Stops the polling; an order still unpaid is a cancelled payment.
 */
class WaitDismissListener implements DialogInterface.OnDismissListener {
    WaitDismissListener(WaitConfirmationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog.running = false;
        dialog.rocketAnimation.stop();
        // When OrderQueryTask has already set state 2 and dismissed the dialog, this check fails,
        // so a paid order is not also reported as cancelled.
        if (ValnonorSDKAppService.confirmState == 1) {
            ValnonorSDKAppService.confirmState = 0;
            ValnonorSDKAppService.paymentListener.paymentError(new PaymentErrorMsg(-2, "支付已取消"));
        }
    }

    final WaitConfirmationDialog dialog;
}
