/*
 * Fetches the accounts through ApiClient on a worker thread, then on the UI thread refills the
 * page's bean list and its string adapter together. A null answer or missing list returns early
 * and leaves the page as it was.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.view.View;

import com.valnonor.sdk.domain.TrumpetResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.MResource;

/**
 * Lists the user's alternate accounts by nickname, or by id while unnamed.
 */
class TrumpetLoadTask extends AsyncTask<Void, Void, TrumpetResult> {
    final TrumpetPage owner;

    TrumpetLoadTask(TrumpetPage page) {
        owner = page;
    }

    @Override
    protected TrumpetResult doInBackground(Void... params) {
        return ApiClient.getInstance(owner.context).getTrumpetList();
    }

    @Override
    protected void onPostExecute(TrumpetResult result) {
        if (result == null || result.getC() == null) {
            return;
        }
        owner.trumpets.clear();
        owner.trumpets.addAll(result.getC());
        owner.adapter.clear();
        for (TrumpetResult.CBean trumpet : result.getC()) {
            // A null or empty nickname falls back to the id: id "7" with nickname "" shows as 7.
            owner.adapter.add(trumpet.getNickname() == null || trumpet.getNickname().equals("") ? trumpet.getId() : trumpet.getNickname());
        }
        // The empty image shows only when the server sent an empty list.
        owner.windowView.findViewById(MResource.getIdByName(owner.context, "id", "image_null"))
                .setVisibility(owner.trumpets.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
