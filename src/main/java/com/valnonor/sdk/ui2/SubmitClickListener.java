/*
 * Checks the form in order, toasting the first problem: an empty password, then a missing
 * agreement; only a filled password with agreement reaches requestCancellation.
 */
package com.valnonor.sdk.ui2;

import android.view.View;
import android.widget.Toast;

class SubmitClickListener implements View.OnClickListener {
    SubmitClickListener(CancellationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String password = activity.passwordInput.getText().toString();
        // Only an exactly empty field is rejected; spaces count as a password.
        if (password.equals("")) {
            Toast.makeText(activity, "请输入账号密码", Toast.LENGTH_SHORT).show();
        } else if (!activity.agreed) {
            Toast.makeText(activity, "请先同意注销协议", Toast.LENGTH_SHORT).show();
        } else {
            activity.requestCancellation(password);
        }
    }

    final CancellationActivity activity;
}
