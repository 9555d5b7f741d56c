package com.valnonor.sdk.ui;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {
    final HomeGongLueView owner;
    boolean loading;

    ListScrollListener(HomeGongLueView window) {
        owner = window;
        loading = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // 列表在顶部时才允许下拉刷新
        boolean enable = false;
        // Refresh is enabled only when row 0 is visible with its top exactly at 0. An empty list
        // leaves it disabled.
        if (owner.listView != null && owner.listView.getChildCount() > 0) {
            boolean firstItemVisible = owner.listView.getFirstVisiblePosition() == 0;
            boolean topOfFirstItemVisible = owner.listView
                    .getChildAt(0).getTop() == 0;
            enable = firstItemVisible && topOfFirstItemVisible;
        }
        owner.refreshLayout.setEnabled(enable);
        // This only flags that the bottom was reached. The load itself waits for the next
        // scroll-state change.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            loading = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (loading) {
            // The page number advances only while more pages exist and no page is loading. The
            // flag is cleared either way, so one bottom reach causes at most one load.
            if (!owner.lastPage && !owner.loading) {
                owner.page = owner.page + 1;
                owner.loadData();
            }
            loading = false;
        }
    }
}
