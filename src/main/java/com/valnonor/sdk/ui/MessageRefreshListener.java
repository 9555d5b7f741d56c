/*
 * A page-1 MessageLoadTask replaces the list rather than appending, which is why page is reset
 * before refreshMessages runs.
 */
package com.valnonor.sdk.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh: the messages load again from page 1.
 */
class MessageRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MessageWindow owner;

    MessageRefreshListener(MessageWindow window) {
        owner = window;
    }

    @Override
    public void onRefresh() {
        owner.page = 1;
        owner.refreshMessages();
    }
}
