/*
 * A click closes the whole panel through the inherited handler.
 */
package com.valnonor.sdk.ui;

class CloseImageClickListener extends PanelCloseClickListener {
    final MessageWindow owner;

    CloseImageClickListener(MessageWindow owner) {
        this.owner = owner;
    }
}
