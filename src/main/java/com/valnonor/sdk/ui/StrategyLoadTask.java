/*
 * Fetches the strategy list off the UI thread and fills up to three preview rows on the main
 * panel. The background step calls ApiClient with fixed arguments and turns any exception into a
 * null result. The UI step does nothing when the panel's context, the result or its list is null.
 * Otherwise it appends the fetched entries to the panel's strategyList before filling the rows.
 */
package com.valnonor.sdk.ui;

import android.os.AsyncTask;
import android.view.View;

import com.valnonor.sdk.domain.GongLueResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.MResource;

class StrategyLoadTask
    extends AsyncTask<Void, Void, GongLueResult>
{

    final MainPanel panel;

    StrategyLoadTask(MainPanel panel)
    {
        this.panel = panel;
    }

    protected GongLueResult loadStrategies(Void... params)
    {
        try
        {
            return ApiClient.getInstance(panel.context).getStrategyList("3", "1");
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return null;
    }

    protected void showStrategies(GongLueResult result)
    {
        super.onPostExecute(result);


        if (panel.context != null && result != null && result.getLists() != null)
        {
            panel.strategyList.addAll(result.getLists());
            // at most three entries are shown
            int rows = 3;
            // The count comes from the accumulated list, but the rows read the fresh result, so a
            // short fresh result with a longer panel list can throw IndexOutOfBoundsException.
            if (panel.strategyList.size() <= 3)
            {
                rows = panel.strategyList.size();
            }
            // The cases fall through on purpose. Three rows fill the third, second and first
            // items; two fill the second and first; one fills only the first. A count of 0 matches
            // no case, so an empty list changes no row.
            switch (rows)
            {
            case 3:
                // Each row checks its tag against two known values, choosing a red or a blue
                // background. Any other tag keeps the current background, but its text is still
                // shown.
                if (result.getLists().get(2).getTag().equals("\u6D3B\u52A8"))
                {
                    panel.thirdTagView.setBackgroundResource(MResource.getIdByName(panel.context, "drawable", "valnonor_red_bg"));
                } else
                if (result.getLists().get(2).getTag().equals("\u65B0\u95FB"))
                {
                    panel.thirdTagView.setBackgroundResource(MResource.getIdByName(panel.context, "drawable", "valnonor_blue"));
                }
                panel.thirdTitleView.setText(result.getLists().get(2).getPost_title());
                panel.thirdTagView.setText(result.getLists().get(2).getTag());
                panel.thirdItemView.setVisibility(View.VISIBLE);
                // fall through

            case 2:
                if (result.getLists().get(1).getTag().equals("\u6D3B\u52A8"))
                {
                    panel.secondTagView.setBackgroundResource(MResource.getIdByName(panel.context, "drawable", "valnonor_red_bg"));
                } else
                if (result.getLists().get(1).getTag().equals("\u65B0\u95FB"))
                {
                    panel.secondTagView.setBackgroundResource(MResource.getIdByName(panel.context, "drawable", "valnonor_blue"));
                }
                panel.secondTagView.setText(result.getLists().get(1).getTag());
                panel.secondTitleView.setText(result.getLists().get(1).getPost_title());
                panel.secondItemView.setVisibility(View.VISIBLE);
                // fall through

            case 1:
                if (result.getLists().get(0).getTag().equals("\u6D3B\u52A8"))
                {
                    panel.firstTagView.setBackgroundResource(MResource.getIdByName(panel.context, "drawable", "valnonor_red_bg"));
                } else
                if (result.getLists().get(0).getTag().equals("\u65B0\u95FB"))
                {
                    panel.firstTagView.setBackgroundResource(MResource.getIdByName(panel.context, "drawable", "valnonor_blue"));
                }
                panel.firstTitleView.setText(result.getLists().get(0).getPost_title());
                panel.firstTagView.setText(result.getLists().get(0).getTag());
                panel.firstItemView.setVisibility(View.VISIBLE);
                // Ends the method after the first row is filled; every path that matched a case
                // reaches here.
                return;
            }
        }
    }

    @Override
    protected GongLueResult doInBackground(Void... params) {
        return loadStrategies(params);
    }

    @Override
    protected void onPostExecute(GongLueResult result) {
        showStrategies(result);
    }
}
