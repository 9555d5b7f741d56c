/*
 * A tap finishes the cancellation activity, returning to the screen beneath it.
 */
package com.valnonor.sdk.ui2;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    BackClickListener(CancellationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final CancellationActivity activity;
}
