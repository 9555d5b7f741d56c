/*
 * Checks the change-password form on click and starts the change only when the code, the new
 * password and the phone are all non-empty.
 */
package com.valnonor.sdk.dialog;

import android.view.View;
import android.widget.Toast;

class SubmitChangeClickListener implements View.OnClickListener {

    SubmitChangeClickListener(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Checks run in the order code, password, phone, and only the first empty field is
        // reported: with code and phone both empty, only the code prompt shows.
        if (dialog.codeField.getText().toString().equals("")) {
            Toast.makeText(dialog.getContext(), "请输入手机的验证码", Toast.LENGTH_SHORT).show();
        } else if (dialog.passwordField.getText().toString().equals("")) {
            Toast.makeText(dialog.getContext(), "请输入新的手机密码", Toast.LENGTH_SHORT).show();
        } else if (dialog.phoneField.getText().toString().equals("")) {
            Toast.makeText(dialog.getContext(), "请填写手机号", Toast.LENGTH_SHORT).show();
        } else {
            dialog.submitChange();
        }
    }

    final ChangePasswordDialog dialog;
}
