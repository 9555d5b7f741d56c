/*
 * Builds the home-page variant of the paged list panel: each createView call inflates a fresh
 * layout and holds it in a static container that PageLoadTask reads directly. The constructor
 * stores the passed message, loads the slide animations, reveals the summary area, wires the back,
 * close, refresh, item-click and scroll listeners, then loads page 1. ListScrollListener,
 * PageLoadTask and GongLueAdapter share this object's page, loading, lastPage and items fields:
 * reaching the bottom bumps page and calls loadData, the task appends results and sets lastPage,
 * and the adapter reads both.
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

import com.valnonor.sdk.domain.GongLueResult.ListsBean;
import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

class HomeGongLueView implements View.OnClickListener {
    ListView listView;
    SwipeRefreshLayout refreshLayout;
    List<ListsBean> items;
    /**
     * Static and overwritten by each constructor, so it refers to the newest panel's layout.
     */
    static LinearLayout container;
    GongLueAdapter adapter;
    private static HomeGongLueView instance;
    private LayoutInflater inflater;
    Context context;
    /**
     * This is the page number sent to the server; it starts at 1, the scroll listener advances it,
     * and a failed later page steps it back.
     */
    int page = 1;
    boolean lastPage = false;
    /**
     * Set in loadData and cleared when the task posts its result; while it is true the scroll
     * listener starts no other load.
     */
    boolean loading = false;
    private ImageView closeImage;
    private ImageView backImage;
    private Handler handler = new Handler();
    private Animation showAnim;
    private Animation hideAnim;
    private LinearLayout summaryLayout;
    private HamePageMessage message;

    public static LinearLayout createView(Context context, HamePageMessage message) {
        if (container == null) {
            instance = new HomeGongLueView(context, message);
        } else {
            instance = null;
            container = null;
            // Either branch leaves a new instance whose constructor has replaced the static
            // container, and that container is what gets returned.
            instance = new HomeGongLueView(context, message);
        }
        return instance.container;
    }

    HomeGongLueView(Context context, HamePageMessage message) {
        this.message = message;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflation must come first, because every later setup step looks up its views inside this
        // container.
        container = (LinearLayout) inflater.inflate(MResource.getIdByName(this.context, "layout", "fragment_gong_lue"), null);
        initAnimations();
        setupSummary();
        backImage = (ImageView) container.findViewById(MResource.getIdByName(this.context, "id", "fragment_gonglue_back"));
        backImage.setOnClickListener(this);
        initViews();
        loadData();
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        if(!MainPanel.useAltAnimation) {
            showAnim = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in"));
            hideAnim = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out"));
        }else {
            showAnim = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in2"));
            hideAnim = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out2"));
        }
        // Fill-after holds the final animation frame, so the summary stays where the animation
        // leaves it.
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
        closeImage.setOnClickListener(new HomeCloseClickListener(this));
        closeImage.setVisibility(View.VISIBLE);
        listView = (ListView) container.findViewById(MResource.getIdByName(context, "id", "fragment_gonglue_list"));
        items = new ArrayList<ListsBean>();
        // Items and adapter are created here, before loadData, because the task writes into both.
        adapter = new GongLueAdapter(this);
        listView.setAdapter(adapter);
        refreshLayout = (SwipeRefreshLayout) container.findViewById(MResource.getIdByName(context, "id", "swipeRefreshLayout"));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
        listView.setOnItemClickListener(new HomeItemClickListener(this));
        listView.setOnScrollListener(new ListScrollListener(this));
    }

    public void loadData() {
        loading = true;
        new PageLoadTask(this).execute();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == backImage.getId()) {
            summaryLayout.setAnimation(hideAnim);
            // Disabling back stops extra taps from posting more delayed hide runnables during the
            // 500 ms wait.
            backImage.setClickable(false);
            summaryLayout.setVisibility(View.INVISIBLE);
            handler.postDelayed(new HomeHideRunnable(this), 500);
        }
    }
}
