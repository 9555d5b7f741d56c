/*
 * Cancel handler for the nickname dialog: it dismisses the dialog without saving anything.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class NickCancelClickListener implements View.OnClickListener {
    NickCancelClickListener(TrumpetNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    final TrumpetNameDialog dialog;
}
