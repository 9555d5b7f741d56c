package com.valnonor.sdk.dialog;

import android.view.View;

/**
 * A tap on the rocket asks for the order at once.
 */
class RocketClickListener implements View.OnClickListener {
    RocketClickListener(WaitConfirmationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.startPolling();
    }

    final WaitConfirmationDialog dialog;
}
