/*
 * Closes the main panel on any click through MainPanel's static closePanel.
 */
package com.valnonor.sdk.ui;

import android.view.View;

class HolderClickListener
    implements View.OnClickListener
{

    final GongLueView holder;

    HolderClickListener(GongLueView window)
    {
        holder = window;
    }

    public void onClick(View view)
    {
        MainPanel.closePanel();
    }
}
