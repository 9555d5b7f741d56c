package com.valnonor.sdk.dialog;

import android.view.View;
import android.widget.Toast;

class NickClickListener implements View.OnClickListener{

    NickClickListener(TrumpetNameDialog i) {
            value$ = i;
    }
    @Override
    public void onClick(View arg0) {
        if(value$.nickField.getText().toString().trim().equals("")){
            Toast.makeText(value$.getContext(), "请输入昵称", Toast.LENGTH_SHORT).show();
        }
        else{
            value$.submitNick();
        }
    }

    final TrumpetNameDialog value$;
}
