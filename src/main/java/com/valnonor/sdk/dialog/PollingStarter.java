package com.valnonor.sdk.dialog;

/**
 * Posted on the UI thread for each poll: asks the server for the waiting order.
 */
class PollingStarter implements Runnable {
    PollingStarter(WaitConfirmationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        new OrderQueryTask(dialog).execute();
    }

    final WaitConfirmationDialog dialog;
}
