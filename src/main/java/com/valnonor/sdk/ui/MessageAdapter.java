/*
 * Fills each row of the message window's list: a recycled row is reused, otherwise
 * system_message_item is inflated, then its title and time views get the message at that position.
 * Because window.messages backs the adapter, MessageLoadTask's changes show once
 * notifyDataSetChanged is called.
 */
package com.valnonor.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valnonor.sdk.domain.SystemMessageResult;
import com.valnonor.sdk.util.MResource;

/**
 * Adapter over the message window's messages: title and time of each.
 */
class MessageAdapter extends ArrayAdapter<SystemMessageResult.CBean> {
    final MessageWindow owner;

    MessageAdapter(MessageWindow window) {
        // Resource 0 is never used, since getView inflates rows itself.
        super(window.context, 0, window.messages);
        owner = window;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : View.inflate(owner.context, MResource.getIdByName(owner.context, "layout", "system_message_item"), null);
        SystemMessageResult.CBean message = getItem(position);
        ((TextView) view.findViewById(MResource.getIdByName(owner.context, "id", "item_message_title"))).setText(message.getTitle());
        ((TextView) view.findViewById(MResource.getIdByName(owner.context, "id", "item_message_time"))).setText(message.getTime());
        return view;
    }
}
