package com.valnonor.sdk.dialog;

import android.content.DialogInterface;

/**
 * Polls the order on its own thread while the dialog shows.
 */
class WaitShowListener implements DialogInterface.OnShowListener {
    WaitShowListener(WaitConfirmationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.running = true;
        new Thread(dialog.waitRunnable).start();
    }

    final WaitConfirmationDialog dialog;
}
