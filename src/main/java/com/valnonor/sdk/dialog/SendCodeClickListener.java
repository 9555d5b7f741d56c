package com.valnonor.sdk.dialog;

import android.view.View;
import android.widget.Toast;

class SendCodeClickListener implements View.OnClickListener{

    SendCodeClickListener(com.valnonor.sdk.dialog.ChangePasswordDialog i) {
            value$ = i;
    }
    @Override
    public void onClick(View arg0) {
        if(value$.phoneField.getText().toString().equals("")){
            Toast.makeText(value$.getContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
        }
        else{
            value$.sendCode();
        }
    }

    final com.valnonor.sdk.dialog.ChangePasswordDialog value$;
}
