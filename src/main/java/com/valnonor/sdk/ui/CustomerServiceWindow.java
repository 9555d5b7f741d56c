/*
 * Builds the customer-service panel: it inflates a layout looked up by name, plays an entry
 * animation on the inner layout, and loads a signed URL into a WebView. Links clicked in that
 * WebView go through CustomerServiceWebViewClient. The inflated view is kept in a static field, so
 * each create call replaces the previous window, and the static instance points at the newest one.
 * The back button plays the exit animation and posts a close runnable half a second later.
 */
package com.valnonor.sdk.ui;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.util.Md5Util;
import com.valnonor.sdk.util.Urls;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

class CustomerServiceWindow
    implements View.OnClickListener
{
    private static CustomerServiceWindow instance = null;
    /**
     * Shared by every instance: each constructor overwrites it, and create hands it back to the
     * caller.
     */
    private static LinearLayout windowView;
    private Animation inAnimation;
    private Animation outAnimation;
    private LinearLayout sumLayout;
    private Handler handler;
    Context context;
    private LayoutInflater inflater;
    WebView webView;
    HamePageMessage pageMessage;
    private ImageView backButton;
    private TextView feedbackView;


    /**
     * The order matters. The layout must be inflated before any lookup, and initAnimations must
     * run before showSumLayout, which applies inAnimation to a layout found inside windowView. The
     * WebView must be found before setupWebView uses it.
     */
    CustomerServiceWindow(Context context, HamePageMessage pageMessage) {
        this.handler = new Handler();

        this.pageMessage = pageMessage;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowView = (LinearLayout) inflater.inflate(MResource.getIdByName(this.context, "layout", "fragment_ke_fu"), null);
        initAnimations();
        showSumLayout();
        backButton = (ImageView) windowView.findViewById(MResource.getIdByName(this.context, "id", "back"));
        backButton.setOnClickListener(this);
        feedbackView = (TextView) windowView.findViewById(MResource.getIdByName(this.context, "id", "fragment_kefu_feedback"));
        webView = (WebView) windowView.findViewById(MResource.getIdByName(this.context, "id", "kefu_webview"));
        feedbackView.setOnClickListener(new FeedbackClickRunnable(this, context));
        setupWebView();
    }


    /**
     * Both branches build a fresh window. The else branch only clears the statics first. The
     * returned view is the one the new constructor just stored.
     */
    public static LinearLayout create(Context context, HamePageMessage pageMessage)
    {
        CustomerServiceWindow window;
        if (windowView == null)
        {
            window = new CustomerServiceWindow(context, pageMessage);
        } else
        {

            instance = null;
            windowView = null;

            window = new CustomerServiceWindow(context, pageMessage);
        }
        instance = window;

        return windowView;
    }

    /**
     * Rebuilds the string from its default-charset bytes read as UTF-8, then percent-decodes it as
     * UTF-8, so "a%20b" becomes "a b" and a '+' becomes a space. If the decode step throws the
     * encoding exception, the first step's string is returned; if the first step throws, "" is
     * returned.
     */
    public static String decodeUrl(String url)
    {
        String result = "";
        try
        {
            result = new String(url.getBytes(), "UTF-8");
            result = URLDecoder.decode(result, "UTF-8");
            return result;
        }
        catch (UnsupportedEncodingException e)
        {
            return result;
        }
    }

    /**
     * MainPanel.useAltAnimation chooses between two in/out pairs. Fill-after keeps each
     * animation's end state once it finishes, so the layout stays where the animation leaves it.
     */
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

    public void setupWebView()
    {
        webView.setWebViewClient(new WebViewPageListener(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebViewClient(new CustomerServiceWebViewClient(this));

        String url = buildUrl(Urls.customerServiceUrl);

        webView.loadUrl(url);
    }

    /**
     * Cuts the last three digits off the millisecond clock to get seconds, for example
     * "1234567890123" becomes "1234567890". ValnonorSDKAppService.userInfo must already be set,
     * since its username is read twice.
     */
    public String buildUrl(String baseUrl) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        // login time in seconds
        String loginTime = timestamp.substring(0, timestamp.length() - 3);
        // The same loginTime string is both signed here and sent in the query, so the signed value
        // and the sent value match.
        String rawToken = "username=" + ValnonorSDKAppService.userInfo.username + "&appkey=" + "YOUR_APP_KEY" + "&logintime=" + loginTime;
        String token = Md5Util.md5(rawToken);
        String url = baseUrl
                + "?gameid=" + ValnonorSDKAppService.gameId
                + "&username=" + ValnonorSDKAppService.userInfo.username
                + "&logintime=" + loginTime
                + "&sign=" + token
                + "&device=android";
        return url;
    }

    /**
     * Depends on windowView and inAnimation being set already, which the constructor's order
     * guarantees.
     */
    public void showSumLayout()
    {
        sumLayout = (LinearLayout)windowView.findViewById(MResource.getIdByName(context, "id", "sum_lin"));
        sumLayout.setAnimation(inAnimation);
        sumLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Only the back button has this listener, so any click closes the window. It is made
     * unclickable first so a second tap cannot post a second close. The 500 ms delay gives the
     * exit animation that long before the close runnable runs.
     */
    public void onClick(View view)
    {
        backButton.setClickable(false);
        sumLayout.setAnimation(outAnimation);
        sumLayout.setVisibility(View.INVISIBLE);
        handler.postDelayed(new CustomerServiceCloseRunnable(this), 500L);
    }
}
