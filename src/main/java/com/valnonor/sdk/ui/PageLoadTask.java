/*
 * Fetches one page of list entries for HomeGongLueView in the background and merges it on the main
 * thread. Any exception in the fetch becomes a null result. The result step clears the view's
 * loading flag, appends a non-null list and refreshes the adapter, sets lastPage when the current
 * page equals the total, and toggles the empty-state image for page 1 only.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.view.View;

import com.valnonor.sdk.domain.GongLueResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.MResource;

class PageLoadTask extends AsyncTask<Void, Void, GongLueResult> {
    final HomeGongLueView owner;

    PageLoadTask(HomeGongLueView window) {
        owner = window;
    }

    protected GongLueResult fetchPage(Void... params) {
        try {
            return ApiClient.getInstance(owner.context).getGongLueList("50", owner.page + "", 4);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return null;
    }

    protected void showResult(GongLueResult result) {
        super.onPostExecute(result);
        owner.loading = false;
        if (result != null) {
            if (result.getLists() != null) {
                owner.items.addAll(result.getLists());
                owner.adapter.notifyDataSetChanged();
                // lastPage changes only when a list came back; a null result or null list leaves
                // it as it was.
                if (result.getTotal_page() == result.getNow_page()) {
                    owner.lastPage = true;
                }
            }
        }
        // On page 1 the empty image is shown for a failed or empty result and hidden otherwise;
        // later pages never touch it.
        if (owner.page == 1) {
            if (result == null || result.getLists() == null
                    || result.getLists().size() == 0) {
                HomeGongLueView.container.findViewById(MResource.getIdByName(owner.context, "id", "image_null")).setVisibility(View.VISIBLE);
            } else {
                HomeGongLueView.container.findViewById(MResource.getIdByName(owner.context, "id", "image_null")).setVisibility(View.GONE);
            }
        }
        // A failed later page is asked for again at the next bottom reach.
        if (result == null && owner.page > 1) {
            owner.page = owner.page - 1;
        }
    }

    @Override
    protected GongLueResult doInBackground(Void... params) {
        return fetchPage(params);
    }

    @Override
    protected void onPostExecute(GongLueResult result) {
        showResult(result);
    }
}
