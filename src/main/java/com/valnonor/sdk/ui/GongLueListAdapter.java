package com.valnonor.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.domain.GongLueResult.ListsBean;
import com.valnonor.sdk.util.MResource;

/**
 * Adapter over the activities window's items: title and time of each.
 */
class GongLueListAdapter extends BaseAdapter {
    final GongLueView owner;

    GongLueListAdapter(GongLueView view) {
        owner = view;
    }

    @Override
    public int getCount() {
        return owner.items.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : View.inflate(owner.context, MResource.getIdByName(owner.context, "layout", "item_gong_lue"), null);
        ListsBean item = owner.items.get(position);
        ((TextView) view.findViewById(MResource.getIdByName(owner.context, "id", "item_gonglue_text"))).setText(item.getTag());
        ((TextView) view.findViewById(MResource.getIdByName(owner.context, "id", "item_gonglue"))).setText(item.getPost_title());
        ((TextView) view.findViewById(MResource.getIdByName(owner.context, "id", "item_gonglue_time"))).setText(item.getTime());
        return view;
    }
}
