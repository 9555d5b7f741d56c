package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.view.View;

import com.valnonor.sdk.domain.SystemMessageResult;
import com.valnonor.sdk.util.ApiClient;

/**
 * Loads the window's current page of messages; page 1 replaces the list, later pages add to it.
 * The window counts as loading until a page comes back with messages, so an empty or failed page
 * ends the paging until the next refresh.
 */
class MessageLoadTask extends AsyncTask<Void, Void, SystemMessageResult> {
    final MessageWindow owner;
    final String keyword;
    final int page;

    MessageLoadTask(MessageWindow window) {
        this(window, null, window.page);
    }

    MessageLoadTask(MessageWindow window, String keyword, int page) {
        owner = window;
        this.keyword = keyword;
        this.page = page;
        owner.loading = true;
    }

    @Override
    protected SystemMessageResult doInBackground(Void... params) {
        return ApiClient.getInstance(owner.context).getMessages(page, keyword);
    }

    @Override
    protected void onPostExecute(SystemMessageResult result) {
        owner.refreshLayout.setRefreshing(false);
        if (page == 1) {
            owner.messages.clear();
        }
        boolean more = result != null && result.getC() != null && !result.getC().isEmpty();
        if (more) {
            owner.messages.addAll(result.getC());
        }
        owner.adapter.notifyDataSetChanged();
        owner.emptyImage.setVisibility(owner.messages.isEmpty() ? View.VISIBLE : View.GONE);
        owner.loading = !more || keyword != null;
    }
}
