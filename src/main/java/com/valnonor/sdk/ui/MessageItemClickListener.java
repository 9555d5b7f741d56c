/*
 * Shows the tapped message's title and content in an AlertDialog whose single confirm button just
 * dismisses it.
 */
package com.valnonor.sdk.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.valnonor.sdk.domain.SystemMessageResult;

/**
 * A tap on a message shows it whole.
 */
class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final MessageWindow owner;

    MessageItemClickListener(MessageWindow window) {
        owner = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes owner.messages directly, which matches the rows only while that
        // list backs the adapter and the list has no header rows.
        SystemMessageResult.CBean message = owner.messages.get(position);
        new AlertDialog.Builder(owner.context)
                .setTitle(message.getTitle())
                .setMessage(message.getContent())
                .setPositiveButton("确定", null)
                .show();
    }
}
