/*
 * When run, removes the newest window from the panel, as inherited.
 */
package com.valnonor.sdk.ui;

class IdentifyCloseRunnable extends WindowCloseRunnable {
    final IdentifyWindow owner;

    IdentifyCloseRunnable(IdentifyWindow owner) {
        this.owner = owner;
    }
}
