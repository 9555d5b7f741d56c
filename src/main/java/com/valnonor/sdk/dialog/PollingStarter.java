package com.valnonor.sdk.dialog;

/**
 * Posted on the UI thread for each poll: asks the server for the waiting order.
 */
class PollingStarter implements Runnable {
    PollingStarter(WaitConfirmationDialog dialog) {
        value$ = dialog;
    }

    @Override
    public void run() {
        new OrderQueryTask(value$).execute();
    }

    final WaitConfirmationDialog value$;
}
