/*
 * Sends the agreement URL from Urls to the system as an ACTION_VIEW intent, so a browser or other
 * handler shows it outside the SDK.
 */
package com.valnonor.sdk.ui2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valnonor.sdk.util.Urls;

/**
 * Opens the cancellation agreement.
 */
class WebJumpClickListener implements View.OnClickListener {
    WebJumpClickListener(CancellationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Urls.cancellationAgreementUrl)));
    }

    final CancellationActivity activity;
}
