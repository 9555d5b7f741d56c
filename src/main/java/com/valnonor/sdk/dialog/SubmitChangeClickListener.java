package com.valnonor.sdk.dialog;

import android.view.View;
import android.widget.Toast;

class SubmitChangeClickListener implements View.OnClickListener {

    SubmitChangeClickListener(com.valnonor.sdk.dialog.ChangePasswordDialog i) {
        value$ = i;
    }

    @Override
    public void onClick(View v) {
        if (value$.codeField.getText().toString().equals("")) {
            Toast.makeText(value$.getContext(), "请输入手机的验证码", Toast.LENGTH_SHORT).show();
        } else if (value$.passwordField.getText().toString().equals("")) {
            Toast.makeText(value$.getContext(), "请输入新的手机密码", Toast.LENGTH_SHORT).show();
        } else if (value$.phoneField.getText().toString().equals("")) {
            Toast.makeText(value$.getContext(), "请填写手机号", Toast.LENGTH_SHORT).show();
        } else {
            value$.submitChange();
        }
    }

    final com.valnonor.sdk.dialog.ChangePasswordDialog value$;
}
