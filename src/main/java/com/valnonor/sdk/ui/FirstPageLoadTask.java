/*
 * Loads one page of deals for a GongLueView in the background and merges it into the view on the
 * main thread. Any exception in the fetch becomes a null result. The result step clears the view's
 * loading flag, appends non-empty pages and refreshes the adapter, marks the last page, and steps
 * the page counter back after a failed later page.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.view.View;

import com.valnonor.sdk.domain.DealResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.MResource;

class FirstPageLoadTask extends AsyncTask<Void, Void, DealResult> {
    final GongLueView owner;

    FirstPageLoadTask(GongLueView panel) {
        owner = panel;
    }

    protected DealResult fetchPage(Void... params) {
        try {
            return ApiClient.getInstance(owner.context)
                    .getDeals(owner.page + "");
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    protected void showResult(DealResult result) {
        super.onPostExecute(result);
        owner.loading = false;
        if (result == null || result.getLists() == null
                || result.getLists().size() == 0) {
            // The empty-state view is shown only when page 1 fails or comes back empty, not for
            // later pages.
            if (owner.page == 1) {
                owner.container.findViewById(MResource.getIdByName(owner.context, "id", "tag")).setVisibility(View.VISIBLE);
            }
        }
        if (result != null && result.getLists() != null && result.getLists().size() != 0) {
            owner.items.addAll(result.getLists());
            owner.adapter.notifyDataSetChanged();
        }
        // Equal current and total page numbers mean no further page exists; a null result leaves
        // lastPage as it was.
        if (result != null && result.getNow_page() == result.getTotal_page()) {
            owner.lastPage = true;
        }
        if (result == null && owner.page > 1) {
            owner.page = owner.page - 1;
        }
    }

    @Override
    protected DealResult doInBackground(Void... params) {
        return fetchPage(params);
    }

    @Override
    protected void onPostExecute(DealResult result) {
        showResult(result);
    }
}
