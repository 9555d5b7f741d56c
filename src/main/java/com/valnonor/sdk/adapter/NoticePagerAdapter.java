/*
 * Inflates one page per notice when constructed and sets each page's text. The pages and the
 * notice strings are kept in two lists, where index i in one matches index i in the other.
 */
package com.valnonor.sdk.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * One page view per notice, in the notices' order.
 */
public class NoticePagerAdapter {
    private final List<String> items;
    private final List<View> views = new ArrayList<View>();

    public NoticePagerAdapter(Activity activity, List<String> notices) {
        items = notices;
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (String notice : notices) {
            // With a null parent, the layout root's own layout params are not applied; the
            // container that later adds the page supplies them.
            View page = inflater.inflate(MResource.getIdByName(activity, "layout", "noticie_item"), null);
            ((TextView) page.findViewById(MResource.getIdByName(activity, "id", "notice_text"))).setText(notice);
            views.add(page);
        }
    }

    public List<View> getViews() {
        return views;
    }

    public List<String> getItems() {
        return items;
    }
}
