/*
 * Starts the confirmation dialog's rocket animation whenever this runnable runs.
 */
package com.valnonor.sdk.dialog;

class RocketStarter implements Runnable {
    RocketStarter(WaitConfirmationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.rocketAnimation.start();
    }

    final WaitConfirmationDialog dialog;
}
