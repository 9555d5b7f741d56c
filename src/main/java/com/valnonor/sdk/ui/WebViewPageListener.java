package com.valnonor.sdk.ui;

import android.webkit.WebViewClient;

/**
 * The customer-service window's first client, which CustomerServiceWebViewClient replaces.
 */
class WebViewPageListener extends WebViewClient {
    final CustomerServiceWindow owner;

    WebViewPageListener(CustomerServiceWindow window) {
        owner = window;
    }
}
