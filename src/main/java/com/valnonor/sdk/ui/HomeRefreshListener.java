/*
 * Resets page to 1 and clears lastPage, then empties the list and notifies the adapter so old rows
 * vanish before loadData fetches anew; the spinner is turned off right after.
 */
package com.valnonor.sdk.ui;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh: the strategies load again from page 1.
 */
class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HomeGongLueView owner;

    HomeRefreshListener(HomeGongLueView view) {
        owner = view;
    }

    @Override
    public void onRefresh() {
        owner.page = 1;
        owner.lastPage = false;
        owner.items.clear();
        owner.adapter.notifyDataSetChanged();
        owner.loadData();
        owner.refreshLayout.setRefreshing(false);
    }
}
