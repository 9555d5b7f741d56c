/*
 * A click closes the whole panel through the inherited handler.
 */
package com.valnonor.sdk.ui;

class HomeCloseClickListener extends PanelCloseClickListener {
    final HomeGongLueView owner;

    HomeCloseClickListener(HomeGongLueView owner) {
        this.owner = owner;
    }
}
