package com.valnonor.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.domain.SystemMessageResult;
import com.valnonor.sdk.util.MResource;

/**
 * Adapter over the message window's messages: title and time of each.
 */
class MessageAdapter extends BaseAdapter {
    final MessageWindow owner;

    MessageAdapter(MessageWindow window) {
        owner = window;
    }

    @Override
    public int getCount() {
        return owner.messages.size();
    }

    @Override
    public Object getItem(int position) {
        return owner.messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : View.inflate(owner.context, MResource.getIdByName(owner.context, "layout", "system_message_item"), null);
        SystemMessageResult.CBean message = owner.messages.get(position);
        ((TextView) view.findViewById(MResource.getIdByName(owner.context, "id", "item_message_title"))).setText(message.getTitle());
        ((TextView) view.findViewById(MResource.getIdByName(owner.context, "id", "item_message_time"))).setText(message.getTime());
        return view;
    }
}
