/*
 * When run, removes the newest window from the panel, as inherited.
 */
package com.valnonor.sdk.ui;

class HomeHideRunnable extends WindowCloseRunnable {
    final HomeGongLueView owner;

    HomeHideRunnable(HomeGongLueView owner) {
        this.owner = owner;
    }
}
