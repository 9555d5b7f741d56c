/*
 * Restarts paging: page 1, lastPage cleared, list emptied and redrawn before loadData fetches
 * again, then the spinner is turned off.
 */
package com.valnonor.sdk.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh: the activities load again from page 1.
 */
class GongLueRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final GongLueView owner;

    GongLueRefreshListener(GongLueView view) {
        owner = view;
    }

    @Override
    public void onRefresh() {
        owner.page = 1;
        // Without this reset the scroll listener would never load later pages again.
        owner.lastPage = false;
        owner.items.clear();
        owner.adapter.notifyDataSetChanged();
        owner.loadData();
        owner.refreshLayout.setRefreshing(false);
    }
}
