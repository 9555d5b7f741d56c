/*
 * The game's payment callbacks, kept in the service's shared field while an order waits.
 */
package com.valnonor.sdk.domain;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo mPaymentCallbackInfo);

    void paymentError(PaymentErrorMsg mPaymentErrorMsg);
}
