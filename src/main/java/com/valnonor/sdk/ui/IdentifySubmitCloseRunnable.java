/*
 * When run, removes the newest window from the panel, as inherited.
 */
package com.valnonor.sdk.ui;

class IdentifySubmitCloseRunnable extends WindowCloseRunnable {
    final IdentifySubmitTask owner;

    IdentifySubmitCloseRunnable(IdentifySubmitTask owner) {
        this.owner = owner;
    }
}
