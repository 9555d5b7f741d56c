package com.valnonor.sdk.dialog;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;

class TogglePasswordListener implements View.OnClickListener {
    TogglePasswordListener(com.valnonor.sdk.dialog.ChangePasswordDialog dialog) {
        value$ = dialog;
    }

    @Override
    public void onClick(View arg0) {
        if (value$.passwordVisible) {
            value$.passwordVisible = false;
            value$.eyeIcon.setImageResource(com.valnonor.sdk.util.MResource.getIdByName(value$.getContext(),"drawable","valnonor_eye_close"));
            value$.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else{
            value$.eyeIcon.setImageResource(com.valnonor.sdk.util.MResource.getIdByName(value$.getContext(),"drawable","valnonor_eye_open"));
            value$.passwordVisible = true;
            value$.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

        Editable et = value$.passwordField.getText();
        Selection.setSelection(et, et.length());
    }


    final com.valnonor.sdk.dialog.ChangePasswordDialog value$;
}
