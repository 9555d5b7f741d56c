/*
 * A click on its view calls MainPanel.closePanel, closing the panel.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class PanelCloseClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        MainPanel.closePanel();
    }
}
