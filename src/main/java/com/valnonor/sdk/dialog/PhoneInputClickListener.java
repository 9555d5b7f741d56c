/*
 * On click, asks BindPhoneDialog to send a code to the entered phone number, or asks for the
 * number when the field is empty.
 */
package com.valnonor.sdk.dialog;

import android.view.View;
import android.widget.Toast;

class PhoneInputClickListener implements View.OnClickListener {
    PhoneInputClickListener(BindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The text is not trimmed, so a field of only spaces passes and is sent as it is.
        if (dialog.phoneField.getText().toString().equals("")) {
            Toast.makeText(dialog.getContext(), "请先填写手机号码", Toast.LENGTH_SHORT).show();
        } else {
            dialog.sendCode(dialog.phoneField.getText().toString());
        }
    }

    final BindPhoneDialog dialog;
}
