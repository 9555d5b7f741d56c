/*
 * Drives each window reachable from the main panel (deals, strategies, messages, real-name check
 * and customer service). It checks what each window loads from the server, what a tap opens, and
 * how paging, refreshing and searching change its list. Lists are awaited with loaded before any
 * assertion. Windows are closed with tapAndWaitGone, which idles 500 ms for the out animation.
 * Some tests read private listeners and fields by reflection, so renaming mListener,
 * mOnScrollListener, owner or page breaks them.
 */
package com.valnonor.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.domain.DealResult;
import com.valnonor.sdk.domain.GongLueResult;
import com.valnonor.sdk.util.Md5Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

public class WindowsTest extends PanelTestCase {
    private static final String ITEM = "item_gonglue";

    /**
     * A tapped post must start an ACTION_VIEW intent whose URI carries the post title as its title
     * query parameter. getNextStartedActivity removes that intent from the queue, so each call
     * checks exactly one tap.
     */
    private void assertOpensPost(ListView list, int position, String title) {
        list.performItemClick(list.getChildAt(position), position, position);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(title, intent.getData().getQueryParameter("title"));
    }

    @Test
    public void activitiesWindowShowsDealsAndLinksToStrategies() {
        openPanel();
        View window = open("main_activity");
        ListView list = loaded(window, "fragment_gonglue_list", 4);
        assertEquals(4, list.getCount());
        assertEquals("首充双倍", title(list, 0, ITEM));
        assertOpensPost(list, 1, "累计充值送坐骑");
        // The strategies window opened from inside the deals window stacks on top of it, so the
        // two are closed below in reverse order.
        View strategies = open("gonglue");
        assertEquals("新手入门：前七天成长路线", title(loaded(strategies, "fragment_gonglue_list", 4), 0, ITEM));
        tapAndWaitGone(strategies, "fragment_gonglue_back");
        tapAndWaitGone(window, "fragment_gonglue_back");
        assertCloseImageClosesPanel("main_activity");
    }

    @Test
    public void strategyWindowShowsCategoryPosts() {
        openPanel();
        View window = open("main_strategy");
        ListView list = loaded(window, "fragment_gonglue_list", 4);
        assertEquals("副本「雪原」通关阵容", title(list, 1, ITEM));
        assertOpensPost(list, 3, "公会战打法要点");
        tapAndWaitGone(window, "fragment_gonglue_back");
        assertCloseImageClosesPanel("main_strategy");
    }

    @Test
    public void messagesWindowShowsMessagesAndOpensOne() {
        openPanel();
        View window = open("main_message");
        ListView list = loaded(window, "list", 10);
        assertEquals("欢迎来到游戏", title(list, 0, "item_message_title"));
        list.performItemClick(list.getChildAt(1), 1, 1);
        AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("请尽快完成实名认证。", shadowOf(shown).getMessage().toString());
        tapAndWaitGone(window, "close");
        assertCloseImageClosesPanel("main_message");
    }

    /**
     * Reopens the window and taps its close_image, which must dismiss the whole panel, not just
     * the window.
     */
    private void assertCloseImageClosesPanel(String entry) {
        open(entry);
        open("close_image");
        assertFalse(panel.isShowing());
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPageAndPullingRefreshesFromTheFirst() {
        openPanel();
        // Each row holds the entry, the list id, the rows on the first page and the rows once the
        // second page is added. For example, the strategy list grows from 4 to 6, so its second
        // page holds 2 rows.
        String[][] windows = {{"main_activity", "fragment_gonglue_list", "4", "5"},
                {"main_strategy", "fragment_gonglue_list", "4", "6"}, {"main_message", "list", "10", "12"}};
        for (String[] w : windows) {
            View window = open(w[0]);
            int first = Integer.parseInt(w[2]);
            ListView list = loaded(window, w[1], first);
            // Dragging past the bottom must append the next page, raising the count to w[3].
            swipeUp(list);
            waitUntil(() -> list.getCount() == Integer.parseInt(w[3]));
            SwipeRefreshLayout refresh = (SwipeRefreshLayout) find(window, "swipeRefreshLayout");
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
            waitUntil(() -> list.getCount() == first);
        }
    }

    @Test
    public void severalScrollStatesAtTheBottomLoadTheNextPageOnce() {
        openPanel();
        for (String entry : new String[] {"main_activity", "main_strategy"}) {
            View window = open(entry);
            ListView list = loaded(window, "fragment_gonglue_list", 4);
            AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
            // Reports the same bottom position with each scroll state in turn. The page counter on
            // the adapter's owner must end at 2, so three bottom events load the second page only
            // once.
            for (int state : new int[] {AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL,
                    AbsListView.OnScrollListener.SCROLL_STATE_FLING, AbsListView.OnScrollListener.SCROLL_STATE_IDLE}) {
                scroll.onScroll(list, list.getFirstVisiblePosition(), list.getChildCount(), list.getCount());
                scroll.onScrollStateChanged(list, state);
            }
            Object owner = ReflectionHelpers.getField(list.getAdapter(), "owner");
            assertEquals(entry, 2, (int) ReflectionHelpers.getField(owner, "page"));
            tapAndWaitGone(window, "fragment_gonglue_back");
        }
    }

    @Test
    public void resultsWithoutTheirListLeaveThePanelAndWindowsEmpty() {
        openPanel();
        // The panel's close button has the MainPanel itself as its click listener, which is how
        // the test gets the instance to pass to StrategyLoadTask.
        new StrategyLoadTask((MainPanel) shadowOf(find(MainPanel.rootView, "main_close")).getOnClickListener())
                .onPostExecute(new GongLueResult());
        assertEquals(View.VISIBLE, find(MainPanel.rootView, "strategy_item1").getVisibility());
        View deals = open("main_activity");
        ListView list = loaded(deals, "fragment_gonglue_list", 4);
        // An empty first page of deals must show the tag view, and an empty strategy page must
        // show image_null.
        new FirstPageLoadTask(((GongLueListAdapter) list.getAdapter()).owner).onPostExecute(new DealResult());
        assertEquals(View.VISIBLE, find(deals, "tag").getVisibility());
        View strategies = open("main_strategy");
        list = loaded(strategies, "fragment_gonglue_list", 4);
        new PageLoadTask(((GongLueAdapter) list.getAdapter()).owner).onPostExecute(new GongLueResult());
        assertEquals(View.VISIBLE, find(strategies, "image_null").getVisibility());
    }

    @Test
    public void dividerMarksOnlyTheLastRowOfTheLastPage() {
        openPanel();
        ListView list = loaded(open("main_strategy"), "fragment_gonglue_list", 4);
        // Only the last row of the final page shows its divider. Row 3 hides it while more pages
        // remain; after the second page loads, row 5 of 6 shows it and row 3 still hides it.
        assertEquals(View.GONE, divider(list, 3));
        swipeUp(list);
        waitUntil(() -> list.getCount() == 6);
        assertEquals(View.GONE, divider(list, 3));
        assertEquals(View.VISIBLE, divider(list, 5));
    }

    /**
     * Builds the row with getView and no recycled view, so the result follows the adapter's
     * current data even for rows off screen.
     */
    private static int divider(ListView list, int position) {
        return find(list.getAdapter().getView(position, null, list), "item_gonglue_xian").getVisibility();
    }

    @Test
    public void messageSearchShowsEveryMatchInPlaceOfTheList() {
        openPanel();
        ListView list = loaded(open("main_message"), "list", 10);
        ((MessageAdapter) list.getAdapter()).owner.search("维护");
        waitUntil(() -> list.getCount() == 2);
        assertEquals("维护公告", title(list, 0, "item_message_title"));
        assertEquals("维护补偿", title(list, 1, "item_message_title"));
        // While search results are shown, scrolling to the bottom must not page: after a
        // one-second wall-clock pause, the list still holds exactly the two matches.
        swipeUp(list);
        long end = System.currentTimeMillis() + 1000;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(2, list.getCount());
    }

    /**
     * Opens the real-name window, fills both fields and submits; it returns the window so the
     * caller can watch its button or close it.
     */
    private View submitRealName(String name, String id) {
        View window = open("main_identify");
        ((TextView) find(window, "et_username")).setText(name);
        ((TextView) find(window, "et_identify")).setText(id);
        find(window, "btn_in").performClick();
        return window;
    }

    @Test
    public void realNameSubmitClosesTheWindowAndTheNextLoginReportsTheAge() {
        openPanel();
        View window = submitRealName("张三", "110101199001011234");
        waitUntil(() -> ((Button) find(window, "btn_in")).getText().toString().equals("认证成功"));
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        // Waits 500 ms so the close animation finishes before checking that the window has left
        // the tree.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(window.getParent());
        assertEquals(1, server.accounts.get(user).realNameType);
        openPanel();
        open("main_identify");
        // A verified account no longer gets the window: opening it leaves rootView with one child
        // and shows a toast instead.
        assertEquals(1, MainPanel.rootView.getChildCount());
        assertEquals("已实名认证", ShadowToast.getTextOfLatestToast());
        login(user, "pw");
        // The age is reported on the next login through loginResult, not in the submit response.
        assertEquals(19, loginResult.getAge());
    }

    @Test
    public void realNameRefusesEmptyFieldsAndShowsAFailedResult() {
        openPanel();
        submitRealName("", "110101199001011234");
        assertEquals("请填写真实姓名", ShadowToast.getTextOfLatestToast());
        submitRealName("张三", "");
        assertEquals("请填写身份证号", ShadowToast.getTextOfLatestToast());
        View window = submitRealName("张三", "12345");
        Button submit = (Button) find(window, "btn_in");
        waitUntil(() -> submit.getText().toString().equals("认证失败"));
        assertEquals("姓名或身份证号无效", ShadowToast.getTextOfLatestToast());
        // After a failed check, the submit button is clickable again for a retry, and the server's
        // realNameType stays 0.
        assertTrue(submit.isClickable());
        assertEquals(0, server.accounts.get(user).realNameType);
        tapAndWaitGone(window, "back");
    }

    /**
     * Issues a plain GET to the given URL, asserts status 200, and returns the body decoded as
     * UTF-8.
     */
    private static String fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void customerServiceLoadsItsSignedAddressAndFeedback() throws Exception {
        openPanel();
        View window = open("main_kefu");
        WebView web = (WebView) find(window, "kefu_webview");
        Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("/kefu", url.getPath());
        // The sign must be the MD5 of username, appkey and logintime, joined as a query string in
        // that order; logintime is taken from the loaded URL itself.
        assertEquals(Md5Util.md5("username=" + user + "&appkey=YOUR_APP_KEY&logintime=" + url.getQueryParameter("logintime")),
                url.getQueryParameter("sign"));
        assertTrue(fetch(url.toString()).contains("客服 " + user));
        find(window, "fragment_kefu_feedback").performClick();
        // The feedback button loads a different page into the same web view; fetching it checks
        // that the page names the user.
        assertTrue(fetch(shadowOf(web).getLastLoadedUrl()).contains("反馈 " + user));
        tapAndWaitGone(window, "back");
    }

    @Test
    public void customerServiceLinksGoToTheirApps() {
        openPanel();
        WebView web = (WebView) find(open("main_kefu"), "kefu_webview");
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Ordinary https links stay in the web view (false). Links with the tel:, wancopy: and
        // mqq: schemes are taken over (true) and handled outside it.
        assertFalse(client.shouldOverrideUrlLoading(web, "https://example.com/help"));
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:10086", dial.getAction() + " " + dial.getDataString());
        // The wancopy link's query is percent-decoded and put on the clipboard.
        assertTrue(client.shouldOverrideUrlLoading(web, "wancopy://?QQ%E7%BE%A4%20123"));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("QQ群 123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(client.shouldOverrideUrlLoading(web, "mqq://12345"));
        // An mqq link is rewritten to an mqqwpa chat URI, with its number as uin.
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=12345", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
