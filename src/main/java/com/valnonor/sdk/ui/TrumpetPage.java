/*
 * Builds the alternate-accounts window: inflates window_trumpet, sends the back button to
 * closeWindow, attaches a plain string adapter to the list and starts TrumpetLoadTask. create
 * hands only the view to MainPanel for showWindow; the page object stays reachable through the
 * listeners it registered.
 */
package com.valnonor.sdk.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valnonor.sdk.dialog.TrumpetNameDialog;
import com.valnonor.sdk.domain.TrumpetResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * The window that lists the user's alternate accounts; a tap names the account.
 */
public class TrumpetPage implements View.OnClickListener, AdapterView.OnItemClickListener {
    final Context context;
    final LinearLayout windowView;
    /**
     * TrumpetLoadTask fills this and adapter in the same order, so a row position indexes the
     * matching bean here.
     */
    final List<TrumpetResult.CBean> trumpets = new ArrayList<TrumpetResult.CBean>();
    final ArrayAdapter<String> adapter;
    /** the account being named */
    public TrumpetResult.CBean selected;

    private TrumpetPage(Context context) {
        this.context = context;
        windowView = (LinearLayout) LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "window_trumpet"), null);
        windowView.findViewById(MResource.getIdByName(context, "id", "back")).setOnClickListener(this);
        // Built without a list, so the adapter keeps its own list of display strings, separate
        // from trumpets.
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1);
        ListView listView = (ListView) windowView.findViewById(MResource.getIdByName(context, "id", "list"));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        refresh();
    }

    static LinearLayout create(Context context) {
        return new TrumpetPage(context).windowView;
    }

    public void refresh() {
        new TrumpetLoadTask(this).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        selected = trumpets.get(position);
        // Passes this page and the current nickname, which may be null or empty for an unnamed
        // account.
        new TrumpetNameDialog(context, this, selected.getNickname()).show();
    }

    @Override
    public void onClick(View v) {
        // Removes the newest window, which is this one while it is on top.
        MainPanel.closeWindow();
    }
}
