/*
 * Builds the panel and routes its taps. The constructor inflates fragment_main into a new static
 * rootView, caches the summary and strategy-item views, points every name in ENTRIES at onClick
 * and starts the user-info and strategy load tasks. show dismisses any earlier panel, builds a new
 * one and places rootView in a FloatStyle dialog. Windows are extra children of rootView:
 * showWindow adds one on top, closeWindow removes the top one, and child 0, the panel's own
 * layout, stays. Static state is shared with the window classes and reset by each new panel.
 */
package com.valnonor.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.dialog.BindPhoneDialog;
import com.valnonor.sdk.dialog.ChangePasswordDialog;
import com.valnonor.sdk.domain.GongLueResult;
import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.domain.LogoutcallBack;
import com.valnonor.sdk.domain.MainfragmentResult;
import com.valnonor.sdk.domain.OnLogoutListener;
import com.valnonor.sdk.ui2.CancellationActivity;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * The panel that the float button opens: the user's summary, the latest strategies and an entry
 * for each window. Windows open over the panel, the newest on top; one panel shows at a time.
 */
public class MainPanel implements View.OnClickListener, HamePageMessage {
    /** Windows slide in from below in portrait, from the side in landscape. */
    static boolean useAltAnimation;
    /**
     * Reset to false by each new panel; while true, the identify entry shows a toast instead of
     * opening IdentifyWindow.
     */
    static boolean identityVerified;
    /**
     * Replaced by each new panel; showWindow and closeWindow act on whichever panel was built
     * last.
     */
    static FrameLayout rootView;
    /**
     * The open panel's dialog, or null when none shows.
     */
    private static Dialog dialog;

    Context context;
    private final OnLogoutListener logoutListener;
    MainfragmentResult mainResult;
    /**
     * While true, the phone entry shows a toast instead of opening BindPhoneDialog.
     */
    boolean mobileBound;
    List<GongLueResult.ListsBean> strategyList = new ArrayList<GongLueResult.ListsBean>();
    TextView nicknameView;
    TextView moneyView;
    ImageView avatarView;
    TextView fanliModeView;
    TextView fanliView;
    TextView fanliMoreView;
    TextView cardCountView;
    TextView couponCountView;
    ImageView authImageView;
    TextView authStateView;
    TextView postDescView;
    View firstItemView;
    TextView firstTagView;
    TextView firstTitleView;
    View secondItemView;
    TextView secondTagView;
    TextView secondTitleView;
    View thirdItemView;
    TextView thirdTagView;
    TextView thirdTitleView;

    /**
     * Resource entry names of the clickable views; onClick matches these same strings, so a name
     * added here also needs a branch there.
     */
    private static final String[] ENTRIES = {"main_close", "main_activity", "main_strategy", "main_message",
            "main_identify", "main_kefu", "main_password", "main_phone", "main_trumpet", "main_cancellation", "main_logout"};

    /**
     * rootView is assigned before any find call because find searches it, and the load tasks start
     * only after every view field is cached.
     */
    private MainPanel(Activity activity, OnLogoutListener logoutListener) {
        this.context = activity;
        this.logoutListener = logoutListener;
        useAltAnimation = !ValnonorSDKAppService.landscape;
        identityVerified = false;
        rootView = new FrameLayout(activity);
        // Passing rootView as parent gives the layout its params; attaching by addView makes it
        // child 0, under every window added later.
        View main = LayoutInflater.from(activity).inflate(MResource.getIdByName(activity, "layout", "fragment_main"), rootView, false);
        rootView.addView(main);
        nicknameView = (TextView) find("main_nickname");
        moneyView = (TextView) find("main_money");
        avatarView = (ImageView) find("main_avatar");
        fanliModeView = (TextView) find("fanli_mode");
        fanliView = (TextView) find("fanli_text");
        fanliMoreView = (TextView) find("fanli_more");
        cardCountView = (TextView) find("card_count");
        couponCountView = (TextView) find("coupon_count");
        authImageView = (ImageView) find("main_auth_img");
        authStateView = (TextView) find("main_auth_state");
        postDescView = (TextView) find("post_desc");
        firstItemView = find("strategy_item1");
        // Each strategy item holds views with the same ids, so tag and title are searched inside
        // that item; a search from rootView would return the first item's views.
        firstTagView = (TextView) firstItemView.findViewById(MResource.getIdByName(activity, "id", "strategy_tag"));
        firstTitleView = (TextView) firstItemView.findViewById(MResource.getIdByName(activity, "id", "strategy_title"));
        secondItemView = find("strategy_item2");
        secondTagView = (TextView) secondItemView.findViewById(MResource.getIdByName(activity, "id", "strategy_tag"));
        secondTitleView = (TextView) secondItemView.findViewById(MResource.getIdByName(activity, "id", "strategy_title"));
        thirdItemView = find("strategy_item3");
        thirdTagView = (TextView) thirdItemView.findViewById(MResource.getIdByName(activity, "id", "strategy_tag"));
        thirdTitleView = (TextView) thirdItemView.findViewById(MResource.getIdByName(activity, "id", "strategy_title"));
        for (String entry : ENTRIES) {
            find(entry).setOnClickListener(this);
        }
        new UserInfoLoadTask(this).execute();
        new StrategyLoadTask(this).execute();
    }

    private View find(String id) {
        return rootView.findViewById(MResource.getIdByName(context, "id", id));
    }

    /**
     * Any earlier dialog is dismissed first; the constructor then replaces the static rootView,
     * which the new dialog shows.
     */
    public static void show(Activity activity, OnLogoutListener logoutListener) {
        closePanel();
        new MainPanel(activity, logoutListener);
        dialog = new Dialog(activity, MResource.getIdByName(activity, "style", "FloatStyle"));
        dialog.setContentView(rootView);
        dialog.show();
    }

    /**
     * Shows a window over the panel and whatever windows it already shows.
     */
    static void showWindow(View window) {
        // Added last with full-size params, the window covers the panel and every earlier window.
        rootView.addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Takes the newest window off the panel.
     */
    static void closeWindow() {
        // Child 0 is the panel itself, so with no window open this does nothing.
        if (rootView.getChildCount() > 1) {
            rootView.removeViewAt(rootView.getChildCount() - 1);
        }
    }

    /**
     * Clearing dialog makes later calls do nothing until show builds another panel.
     */
    static void closePanel() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id is turned back into its resource entry name, so each branch
        // compares against a name from ENTRIES.
        String entry = context.getResources().getResourceEntryName(v.getId());
        if (entry.equals("main_close")) {
            closePanel();
        } else if (entry.equals("main_activity")) {
            showWindow(GongLueView.createView(context));
        } else if (entry.equals("main_strategy")) {
            showWindow(HomeGongLueView.createView(context, this));
        } else if (entry.equals("main_message")) {
            showWindow(MessageWindow.create(context, this));
        } else if (entry.equals("main_identify")) {
            if (identityVerified) {
                Toast.makeText(context, "已实名认证", Toast.LENGTH_SHORT).show();
            } else {
                showWindow(IdentifyWindow.create(context, this));
            }
        } else if (entry.equals("main_kefu")) {
            showWindow(CustomerServiceWindow.create(context, this));
        } else if (entry.equals("main_password")) {
            // Dialogs open as their own windows rather than children of rootView, so closeWindow
            // never removes them.
            new ChangePasswordDialog(context).show();
        } else if (entry.equals("main_phone")) {
            if (mobileBound) {
                Toast.makeText(context, "已绑定手机", Toast.LENGTH_SHORT).show();
            } else {
                new BindPhoneDialog(context).show();
            }
        } else if (entry.equals("main_trumpet")) {
            showWindow(TrumpetPage.create(context));
        } else if (entry.equals("main_cancellation")) {
            // The cancellation screen is a separate activity started over the current one; the
            // panel is not closed first.
            context.startActivity(new Intent(context, CancellationActivity.class));
        } else if (entry.equals("main_logout")) {
            // The panel closes first; the username is read before userInfo is cleared, since
            // reading it afterwards would throw, and the listener given to show receives the
            // result.
            closePanel();
            LogoutcallBack logout = new LogoutcallBack(ValnonorSDKAppService.userInfo.username);
            ValnonorSDKAppService.userInfo = null;
            logoutListener.logoutSuccess(logout);
        }
    }
}
