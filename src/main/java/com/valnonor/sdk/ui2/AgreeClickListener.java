package com.valnonor.sdk.ui2;

import android.view.View;

import com.valnonor.sdk.util.MResource;

class AgreeClickListener implements View.OnClickListener {
    AgreeClickListener(CancellationActivity activity) {
        value$ = activity;
    }

    @Override
    public void onClick(View v) {
        value$.agreed = !value$.agreed;
        value$.agreeImage.setImageResource(MResource.getIdByName(value$, "drawable", value$.agreed ? "login_radio_select" : "login_radio_button"));
    }

    final CancellationActivity value$;
}
