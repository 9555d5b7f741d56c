/*
 * When run, removes the newest window from the panel, as inherited.
 */
package com.valnonor.sdk.ui;

class MessageCloseRunnable extends WindowCloseRunnable {
    final MessageWindow owner;

    MessageCloseRunnable(MessageWindow owner) {
        this.owner = owner;
    }
}
