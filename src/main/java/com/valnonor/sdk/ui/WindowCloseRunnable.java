package com.valnonor.sdk.ui;

/**
 * Runs once a window's out animation has played: takes the window off the panel.
 */
class WindowCloseRunnable implements Runnable {
    @Override
    public void run() {
        MainPanel.closeWindow();
    }
}
