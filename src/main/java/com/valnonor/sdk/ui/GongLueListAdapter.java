/*
 * Fills each row of the activities list: a recycled row is reused, otherwise item_gong_lue is
 * inflated, then its three text views get the tag, post title and time of the item at that
 * position. view.items backs the adapter, so changes the refresh and load code make to that list
 * show after notifyDataSetChanged.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnonor.sdk.domain.GongLueResult.ListsBean;
import com.valnonor.sdk.util.MResource;

/**
 * Adapter over the activities window's items: tag, title and time of each.
 */
class GongLueListAdapter extends ArrayAdapter<ListsBean> {
    final GongLueView owner;

    GongLueListAdapter(GongLueView view) {
        // Resource 0 is never used, since getView inflates rows itself.
        super(view.context, 0, view.items);
        owner = view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : View.inflate(owner.context, MResource.getIdByName(owner.context, "layout", "item_gong_lue"), null);
        ListsBean item = getItem(position);
        ((TextView) view.findViewById(MResource.getIdByName(owner.context, "id", "item_gonglue_text"))).setText(item.getTag());
        ((TextView) view.findViewById(MResource.getIdByName(owner.context, "id", "item_gonglue"))).setText(item.getPost_title());
        ((TextView) view.findViewById(MResource.getIdByName(owner.context, "id", "item_gonglue_time"))).setText(item.getTime());
        return view;
    }
}
