/*
 * Each tap flips the activity's agreed flag and swaps the radio drawable to its selected or plain
 * look to match; SubmitClickListener reads the same flag.
 */
package com.valnonor.sdk.ui2;

import android.view.View;

import com.valnonor.sdk.util.MResource;

class AgreeClickListener implements View.OnClickListener {
    AgreeClickListener(CancellationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.agreed = !activity.agreed;
        activity.agreeImage.setImageResource(MResource.getIdByName(activity, "drawable", activity.agreed ? "login_radio_select" : "login_radio_button"));
    }

    final CancellationActivity activity;
}
