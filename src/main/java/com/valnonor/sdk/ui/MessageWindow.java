/*
 * Builds the system-message panel: it inflates the layout, plays an entry animation, and wires a
 * list with MessageAdapter, a swipe-to-refresh layout and a scroll listener, then starts the first
 * load at once. The message list, page number and loading flag are package-level fields of this
 * window. The window itself is passed to the adapter, the listeners and the load and search tasks.
 * The inflated view sits in a static field replaced on each create. The close button plays the
 * exit animation and closes after 500 ms.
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

import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.domain.SystemMessageResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class MessageWindow
        implements View.OnClickListener
{
    private static MessageWindow instance = null;
    private static LinearLayout windowView;
    private Animation inAnimation;
    private Animation outAnimation;
    private LinearLayout sumLayout;
    /**
     * Created with the window, so it posts to the looper of the thread that calls create.
     */
    private Handler handler = new Handler();
    Context context;
    private LayoutInflater inflater;
    HamePageMessage pageMessage;
    private ImageView closeButton;
    ImageView emptyImage;
    ListView listView;
    MessageAdapter adapter;
    SwipeRefreshLayout refreshLayout;
    List<SystemMessageResult.CBean> messages = new ArrayList<>();
    /**
     * Starts at page 1 with no load in progress.
     */
    int page = 1;
    boolean loading = false;

    /**
     * bindViews runs last because it ends by starting the first load. By then the inner layout,
     * animations and close button are already set.
     */
    MessageWindow(Context context, HamePageMessage pageMessage)
    {
        this.context = context;
        this.pageMessage = pageMessage;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowView = (LinearLayout)inflater.inflate(MResource.getIdByName(this.context, "layout", "window_message"), null);
        initAnimations();
        showSumLayout();
        closeButton = (ImageView)windowView.findViewById(MResource.getIdByName(this.context, "id", "close"));
        closeButton.setOnClickListener(this);
        bindViews();
    }

    /**
     * Both branches build a fresh window; the else branch first clears the statics. The returned
     * view is the one the new constructor stored.
     */
    public static LinearLayout create(Context context, HamePageMessage pageMessage)
    {
        MessageWindow window;
        if (windowView == null)
        {
            window = new MessageWindow(context, pageMessage);
        } else
        {
            instance = null;
            windowView = null;
            window = new MessageWindow(context, pageMessage);
        }
        instance = window;
        return windowView;
    }

    private void initAnimations()
    {
        if (!MainPanel.useAltAnimation)
        {
            inAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in"));
            outAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out"));
        } else
        {
            inAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_in2"));
            outAnimation = AnimationUtils.loadAnimation(context, MResource.getIdByName(context, "anim", "homepage_out2"));
        }
        inAnimation.setFillEnabled(true);
        inAnimation.setFillAfter(true);
        outAnimation.setFillEnabled(true);
        outAnimation.setFillAfter(true);
    }

    private void bindViews()
    {
        windowView.findViewById(MResource.getIdByName(context, "id", "close_image")).setOnClickListener(new CloseImageClickListener(this));
        emptyImage = (ImageView)windowView.findViewById(MResource.getIdByName(context, "id", "image_null"));
        listView = (ListView)windowView.findViewById(MResource.getIdByName(context, "id", "list"));
        adapter = new MessageAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MessageItemClickListener(this));
        refreshLayout = (SwipeRefreshLayout)windowView.findViewById(MResource.getIdByName(context, "id", "swipeRefreshLayout"));
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light);
        refreshLayout.setOnRefreshListener(new MessageRefreshListener(this));
        listView.setOnScrollListener(new MessageScrollListener(this));
        // The first load starts only once the list, adapter and refresh layout are all in place.
        refreshMessages();
    }

    public void showSumLayout()
    {
        sumLayout = (LinearLayout)windowView.findViewById(MResource.getIdByName(context, "id", "sum_lin"));
        sumLayout.setAnimation(inAnimation);
        sumLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Each call starts a new search task; nothing here waits for or stops one still running.
     */
    public void search(String keyword)
    {
        new MessageSearchTask(this, keyword).execute();
    }

    public void refreshMessages()
    {
        new MessageLoadTask(this).execute();
    }

    /**
     * Only the close button's id is acted on; a click on any other view with this listener does
     * nothing.
     */
    public void onClick(View view)
    {
        if (view.getId() == closeButton.getId())
        {
            // Locked so a second tap cannot post a second close runnable during the 500 ms wait.
            closeButton.setClickable(false);
            sumLayout.setAnimation(outAnimation);
            sumLayout.setVisibility(View.INVISIBLE);
            handler.postDelayed(new MessageCloseRunnable(this), 500L);
        }
    }
}
