/*
 * Shared tap handler for both post lists: takes the ListsBean at the tapped position from the
 * list's adapter and starts an ACTION_VIEW intent on its URL.
 */
package com.valnonor.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.valnonor.sdk.domain.GongLueResult.ListsBean;

/**
 * A tap on a post opens its page.
 */
class PostClickListener implements AdapterView.OnItemClickListener {
    final Context context;

    PostClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reading through the parent works for any adapter holding ListsBean items.
        ListsBean item = (ListsBean) parent.getItemAtPosition(position);
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl())));
    }
}
