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
        value$ = activity;
    }

    @Override
    public void onClick(View v) {
        value$.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Urls.cancellationAgreementUrl)));
    }

    final CancellationActivity value$;
}
