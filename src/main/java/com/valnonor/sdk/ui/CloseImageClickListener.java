package com.valnonor.sdk.ui;

import android.view.View;

/**
 * Click handler that closes the whole main panel.
 */
class CloseImageClickListener implements View.OnClickListener {
    final MessageWindow owner;

    CloseImageClickListener(MessageWindow window) {
        owner = window;
    }

    @Override
    public void onClick(View view) {
        MainPanel.closePanel();
    }
}
