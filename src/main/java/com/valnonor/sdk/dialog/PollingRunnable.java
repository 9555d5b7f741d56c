/*
 * Calls startPolling on a WaitConfirmationDialog every 3 seconds after a half-second start delay,
 * for as long as the dialog's running flag stays true.
 */
package com.valnonor.sdk.dialog;

class PollingRunnable implements Runnable {
    @Override
    public void run() {
        try {
            Thread.sleep(500);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        // An interrupt is printed and the loop goes on; only running turning false ends it.
        while (dialog.running) {
            try {
                dialog.startPolling();
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    PollingRunnable(WaitConfirmationDialog dialog) {
        this.dialog = dialog;
    }

    final WaitConfirmationDialog dialog;
}
