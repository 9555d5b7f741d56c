package com.valnonor.sdk.ui;

import android.widget.AbsListView;

/**
 * Allows pull-to-refresh only at the top of the list, and loads the next page once the bottom has
 * been reached and the scroll settles, unless a page is loading.
 */
class GongLueScrollListener implements AbsListView.OnScrollListener {
    final GongLueView owner;
    boolean atBottom;

    GongLueScrollListener(GongLueView view) {
        owner = view;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        owner.refreshLayout.setEnabled(view.getChildCount() > 0 && firstVisibleItem == 0 && view.getChildAt(0).getTop() == 0);
        atBottom = totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (atBottom && !owner.lastPage && !owner.loading) {
            atBottom = false;
            owner.page = owner.page + 1;
            owner.loadData();
        }
    }
}
