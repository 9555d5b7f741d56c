/*
 * When run, takes the newest window off the panel, as inherited.
 */
package com.valnonor.sdk.ui;

class CustomerServiceCloseRunnable extends WindowCloseRunnable {
    final CustomerServiceWindow owner;

    CustomerServiceCloseRunnable(CustomerServiceWindow owner) {
        this.owner = owner;
    }
}
