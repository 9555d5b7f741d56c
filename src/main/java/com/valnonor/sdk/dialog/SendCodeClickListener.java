/*
 * On click, starts sending an SMS code for ChangePasswordDialog when a phone number is entered;
 * otherwise it asks for one.
 */
package com.valnonor.sdk.dialog;

import android.view.View;
import android.widget.Toast;

class SendCodeClickListener implements View.OnClickListener{

    SendCodeClickListener(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Only emptiness is checked here; there is no trim or format check before the request.
        if(dialog.phoneField.getText().toString().equals("")){
            Toast.makeText(dialog.getContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
        }
        else{
            dialog.sendCode();
        }
    }

    final ChangePasswordDialog dialog;
}
