/*
 * Switches ChangePasswordDialog's password field between hidden and shown text on each eye-icon
 * click, keeping the dialog's passwordVisible flag, the icon and the input type in step.
 */
package com.valnonor.sdk.dialog;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;

import com.valnonor.sdk.util.MResource;

class TogglePasswordListener implements View.OnClickListener {
    TogglePasswordListener(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // From visible to hidden: closed-eye icon and the input type that masks characters.
        if (dialog.passwordVisible) {
            dialog.passwordVisible = false;
            dialog.eyeIcon.setImageResource(MResource.getIdByName(dialog.getContext(),"drawable","valnonor_eye_close"));
            dialog.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else{
            // From hidden to visible: open-eye icon and the visible-password input type.
            dialog.eyeIcon.setImageResource(MResource.getIdByName(dialog.getContext(),"drawable","valnonor_eye_open"));
            dialog.passwordVisible = true;
            dialog.passwordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }

        // Changing the input type can move the cursor, so it is put back at the end of the text.
        Editable et = dialog.passwordField.getText();
        Selection.setSelection(et, et.length());
    }


    final ChangePasswordDialog dialog;
}
