package com.valnonor.sdk.ui2;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    BackClickListener(CancellationActivity activity) {
        value$ = activity;
    }

    @Override
    public void onClick(View v) {
        value$.finish();
    }

    final CancellationActivity value$;
}
