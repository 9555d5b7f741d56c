package com.valnonor.sdk.ui;

import android.content.Context;
import android.view.View;

import com.valnonor.sdk.util.Urls;

/**
 * The feedback entry: loads the signed feedback page in the customer-service window.
 */
class FeedbackClickRunnable implements View.OnClickListener {
    final CustomerServiceWindow owner;
    final Context context;

    FeedbackClickRunnable(CustomerServiceWindow window, Context context) {
        owner = window;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        owner.webView.loadUrl(owner.buildUrl(Urls.feedbackUrl));
    }
}
