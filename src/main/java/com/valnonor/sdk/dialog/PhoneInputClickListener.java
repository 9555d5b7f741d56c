package com.valnonor.sdk.dialog;

import android.view.View;
import android.widget.Toast;

class PhoneInputClickListener implements View.OnClickListener {
    PhoneInputClickListener(com.valnonor.sdk.dialog.BindPhoneDialog dialog) {
        value$ = dialog;
    }

    @Override
    public void onClick(View arg0) {
        if (value$.phoneField.getText().toString().equals("")) {
            Toast.makeText(value$.getContext(), "请先填写手机号码", Toast.LENGTH_SHORT).show();
        } else {
            value$.sendCode(value$.phoneField.getText().toString());
        }
    }

    final com.valnonor.sdk.dialog.BindPhoneDialog value$;
}
