/*
 * On any click, builds the home strategy view from the held view's context and shows it in the
 * main panel, with a DialogCallback wrapping this listener.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class HolderOnClickListener
    implements View.OnClickListener
{

    final GongLueView holder;

    HolderOnClickListener(GongLueView window)
    {
        holder = window;
    }

    public void onClick(View view)
    {
        MainPanel.showWindow(HomeGongLueView.createView(holder.context, new DialogCallback(this)));
    }
}
