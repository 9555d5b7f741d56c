/*
 * On click, submits the nickname in TrumpetNameDialog only when the field holds non-blank text;
 * otherwise it asks for a nickname.
 */
package com.valnonor.sdk.dialog;

import android.view.View;
import android.widget.Toast;

class NickClickListener implements View.OnClickListener{

    NickClickListener(TrumpetNameDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        // Trimming makes input of only spaces count as empty.
        if(dialog.nickField.getText().toString().trim().equals("")){
            Toast.makeText(dialog.getContext(), "请输入昵称", Toast.LENGTH_SHORT).show();
        }
        else{
            dialog.submitNick();
        }
    }

    final TrumpetNameDialog dialog;
}
