package com.valnonor.sdk.ui;

import android.view.View;

/**
 * Click handler that closes the whole main panel.
 */
class HomeCloseClickListener implements View.OnClickListener {
    final HomeGongLueView owner;

    HomeCloseClickListener(HomeGongLueView view) {
        owner = view;
    }

    @Override
    public void onClick(View view) {
        MainPanel.closePanel();
    }
}
