package com.valnonor.sdk.dialog;

import android.view.View;

class NickCancelClickListener implements View.OnClickListener {
    NickCancelClickListener(TrumpetNameDialog dialog) {
        value$ = dialog;
    }

    @Override
    public void onClick(View v) {
        value$.dismiss();
    }

    final TrumpetNameDialog value$;
}
