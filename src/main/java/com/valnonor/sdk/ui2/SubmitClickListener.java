package com.valnonor.sdk.ui2;

import android.view.View;
import android.widget.Toast;

class SubmitClickListener implements View.OnClickListener {
    SubmitClickListener(CancellationActivity activity) {
        value$ = activity;
    }

    @Override
    public void onClick(View v) {
        String password = value$.passwordInput.getText().toString();
        if (password.equals("")) {
            Toast.makeText(value$, "请输入账号密码", Toast.LENGTH_SHORT).show();
        } else if (!value$.agreed) {
            Toast.makeText(value$, "请先同意注销协议", Toast.LENGTH_SHORT).show();
        } else {
            value$.requestCancellation(password);
        }
    }

    final CancellationActivity value$;
}
