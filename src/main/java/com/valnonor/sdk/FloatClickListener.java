/*
 * Click handler for the float button that ValnonorSDKManager adds; each tap opens the main panel
 * on the activity it was built for and passes the game's logout listener to it.
 */
package com.valnonor.sdk;

import android.app.Activity;
import android.view.View;

import com.valnonor.sdk.domain.OnLogoutListener;
import com.valnonor.sdk.ui.MainPanel;

class FloatClickListener implements View.OnClickListener {
    FloatClickListener(Activity activity, OnLogoutListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        MainPanel.show(activity, listener);
    }

    final Activity activity;
    final OnLogoutListener listener;
}
