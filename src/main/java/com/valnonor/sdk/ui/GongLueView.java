/*
 * Builds and drives a panel that shows entries fetched page by page. A static factory inflates a
 * fresh layout each time and keeps it in a static container; the constructor then loads the slide
 * animations, shows the summary area, wires the back, close, header and list listeners, and starts
 * loading page 1. The page, lastPage and loading fields and the items list are package fields that
 * FirstPageLoadTask updates as pages arrive. Pressing back plays the hide animation and hands off
 * to a delayed runnable.
 */
package com.valnonor.sdk.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.domain.GongLueResult.ListsBean;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class GongLueView implements View.OnClickListener {
    ListView listView;
    SwipeRefreshLayout refreshLayout;
    List<ListsBean> items;
    /**
     * Static, so it points at the most recently inflated panel layout; each constructor call
     * overwrites it.
     */
    static LinearLayout container;
    GongLueListAdapter adapter;
    private static GongLueView instance;
    private LayoutInflater inflater;
    Context context;
    /**
     * This is the 1-based page to request; the load task steps it back when a later page fails.
     */
    int page = 1;
    boolean lastPage = false;
    /**
     * Set true by loadData and cleared by the load task's result step, so other code can tell that
     * a load is in flight.
     */
    boolean loading = false;
    private ImageView closeImage;
    private TextView titleText;
    private ImageView backImage;
    private TextView gonglueText;
    private LinearLayout summaryLayout;
    private Animation showAnim;
    private Animation hideAnim;
    private Handler handler = new Handler();

    public static LinearLayout createView(Context context) {
        // Both branches end with a brand-new instance; the else path first drops the old instance
        // and layout, so nothing from the previous panel is reused.
        if (container == null) {
            instance = new GongLueView(context);
        } else {
            instance = null;
            container = null;
            instance = new GongLueView(context);
        }
        return instance.container;
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        if (!MainPanel.useAltAnimation) {
            showAnim = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in"));
            hideAnim = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out"));
        } else {
            showAnim = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in2"));
            hideAnim = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out2"));
        }
        // Fill-after keeps the view at the animation's final frame once it ends instead of
        // snapping back.
        showAnim.setFillEnabled(true);
        showAnim.setFillAfter(true);
        hideAnim.setFillEnabled(true);
        hideAnim.setFillAfter(true);
    }

    public void setupSummary() {
        summaryLayout = (LinearLayout) container.findViewById(MResource.getIdByName(context, "id", "sum_lin"));
        summaryLayout.setAnimation(showAnim);
        summaryLayout.setVisibility(View.VISIBLE);
    }

    public void initViews() {
        closeImage = (ImageView) container.findViewById(MResource.getIdByName(context, "id", "close_image"));
        closeImage.setOnClickListener(new HolderClickListener(this));
        listView = (ListView) container.findViewById(MResource.getIdByName(context, "id", "fragment_gonglue_list"));
        items = new ArrayList<ListsBean>();
        adapter = new GongLueListAdapter(this);
        titleText = (TextView) container.findViewById(MResource.getIdByName(context, "id", "title"));
        titleText.setText("活动");
        gonglueText = (TextView) container.findViewById(MResource.getIdByName(context, "id", "gonglue"));
        gonglueText.setVisibility(View.VISIBLE);
        gonglueText.setOnClickListener(new HolderOnClickListener(this));
        listView.setAdapter(adapter);
        refreshLayout = (SwipeRefreshLayout) container.findViewById(MResource.getIdByName(context, "id", "swipeRefreshLayout"));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new GongLueRefreshListener(this));
        listView.setOnItemClickListener(new GongLueItemClickListener(this));
        listView.setOnScrollListener(new GongLueScrollListener(this));
    }

    public void loadData() {
        loading = true;
        new FirstPageLoadTask(this).execute();
    }

    GongLueView(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        container = (LinearLayout) inflater.inflate(MResource.getIdByName(this.context, "layout", "fragment_gong_lue"), null);
        // The layout must be inflated before any findViewById below, and the animations must be
        // loaded before setupSummary uses showAnim.
        initAnimations();
        setupSummary();
        backImage = (ImageView) container.findViewById(MResource.getIdByName(this.context, "id", "fragment_gonglue_back"));
        backImage.setOnClickListener(this);
        // initViews must run before loadData, because the load task appends to items and notifies
        // adapter.
        initViews();
        loadData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == backImage.getId()) {
            summaryLayout.setAnimation(hideAnim);
            // Back is disabled so that repeated taps during the 500 ms delay cannot post more hide
            // runnables.
            backImage.setClickable(false);
            summaryLayout.setVisibility(View.INVISIBLE);
            handler.postDelayed(new GongLueHideRunnable(this), 500);
        }
    }
}
