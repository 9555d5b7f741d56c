package com.valnonor.sdk.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Keeps the send-code button off while it counts down the seconds, then turns it back on with
 * its own text.
 */
public class SmsCountDownTimer extends CountDownTimer {
    private final Button button;
    private final CharSequence text;

    public SmsCountDownTimer(Context context, Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
        button.setEnabled(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setText((millisUntilFinished / 1000) + "s");
    }

    @Override
    public void onFinish() {
        button.setText(text);
        button.setEnabled(true);
    }
}
