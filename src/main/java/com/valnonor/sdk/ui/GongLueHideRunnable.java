/*
 * When run, removes the newest window from the panel, as inherited.
 */
package com.valnonor.sdk.ui;

class GongLueHideRunnable extends WindowCloseRunnable {
    final GongLueView owner;

    GongLueHideRunnable(GongLueView owner) {
        this.owner = owner;
    }
}
