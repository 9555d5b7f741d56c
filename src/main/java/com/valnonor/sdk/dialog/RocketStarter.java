package com.valnonor.sdk.dialog;

class RocketStarter implements Runnable {
    RocketStarter(WaitConfirmationDialog dialog) {
        value$ = dialog;
    }

    @Override
    public void run() {
        value$.rocketAnimation.start();
    }

    final WaitConfirmationDialog value$;
}
