/*
 * Supplies list rows for HomeGongLueView straight from that view's items list, so the adapter
 * holds no data of its own and sees appended pages once notifyDataSetChanged is called. Each row
 * shows a title, a time and an optional tag badge, plus a divider under the final row once the
 * last page is known.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

class GongLueAdapter extends BaseAdapter {
    final HomeGongLueView owner;

    GongLueAdapter(HomeGongLueView window) {
        owner = window;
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

    /**
     * 数据显示到item中
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so no earlier row
        // carries state into this one.
        View view = ViewGroup.inflate(owner.context, MResource.getIdByName(owner.context, "layout", "item_gong_lue"), null);
        TextView textView = (TextView) view.findViewById(MResource.getIdByName(owner.context, "id", "item_gonglue_text"));
        // Only the exact tag "活动" sets the badge text and red background; other tags keep the
        // layout's defaults, and getTag() must not be null here.
        if (owner.items.get(position).getTag().equals("活动")) {
            textView.setText("活动");
            textView.setBackgroundResource(MResource.getIdByName(owner.context, "drawable", "valnonor_red_bg"));
        }
        TextView titleTv = (TextView) view.findViewById(MResource.getIdByName(owner.context, "id", "item_gonglue"));
        titleTv.setText(owner.items.get(position).getPost_title());
        TextView timeTv = (TextView) view.findViewById(MResource.getIdByName(owner.context, "id", "item_gonglue_time"));
        timeTv.setText(owner.items.get(position).getTime());
        if (owner.lastPage && position == getCount() - 1) {
            view.findViewById(MResource.getIdByName(owner.context, "id", "item_gonglue_xian")).setVisibility(View.VISIBLE);
        } else {
            view.findViewById(MResource.getIdByName(owner.context, "id", "item_gonglue_xian")).setVisibility(View.GONE);
        }
        return view;
    }
}
