package com.valnonor.sdk.dialog;

import android.content.DialogInterface;

/**
 * Polls the order on its own thread while the dialog shows.
 */
class WaitShowListener implements DialogInterface.OnShowListener {
    WaitShowListener(WaitConfirmationDialog dialog) {
        value$ = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        value$.running = true;
        new Thread(value$.waitRunnable).start();
    }

    final WaitConfirmationDialog value$;
}
