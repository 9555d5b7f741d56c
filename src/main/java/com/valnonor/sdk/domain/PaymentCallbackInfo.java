/*
 * Paid order reported to the game: the queried order id, with the money taken from the server's
 * data.
 */
package com.valnonor.sdk.domain;

public class PaymentCallbackInfo {
    public String orderId;
    public String money;

    public PaymentCallbackInfo(String orderId, String money) {
        this.orderId = orderId;
        this.money = money;
    }
}
