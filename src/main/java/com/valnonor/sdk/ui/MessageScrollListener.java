package com.valnonor.sdk.ui;

import android.widget.AbsListView;

/**
 * Allows pull-to-refresh only at the top of the list, and loads the next page at the bottom
 * unless a load is running or no more pages can come.
 */
class MessageScrollListener implements AbsListView.OnScrollListener {
    final MessageWindow owner;

    MessageScrollListener(MessageWindow window) {
        owner = window;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        owner.refreshLayout.setEnabled(view.getChildCount() > 0 && firstVisibleItem == 0 && view.getChildAt(0).getTop() == 0);
        if (!owner.loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
            owner.page = owner.page + 1;
            owner.refreshMessages();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
