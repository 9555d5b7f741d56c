package com.valnonor.sdk.ui;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Lets web links load in place and hands app schemes to other apps or the clipboard.
 */
class CustomerServiceWebViewClient extends WebViewClient {

    final CustomerServiceWindow owner;

    CustomerServiceWebViewClient(CustomerServiceWindow customerservicewindow)
    {
        owner = customerservicewindow;
    }

    public void onPageFinished(WebView webview, String s)
    {
        super.onPageFinished(webview, s);
    }

    public void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        super.onPageStarted(webview, s, bitmap);
    }

    public boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        // Returning false lets the WebView load ordinary web pages itself.
        if (s.startsWith("http:") || s.startsWith("https:"))
        {

            return false;
        }
        if (s.startsWith("weixin://"))
        {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(s));
            // Throws ActivityNotFoundException if no app handles the scheme, as this branch has no
            // catch.
            owner.context.startActivity(intent);
            owner.webView.goBack();
            return true;
        }
        if (s.startsWith("tel:"))
        {
            try
            {
                Intent intent2 = new Intent("android.intent.action.DIAL", Uri.parse(s));
                // The new-task flag lets the intent start from a context that may not be an
                // activity.
                intent2.addFlags(0x10000000);
                owner.context.startActivity(intent2);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        if (s.startsWith("wancopy://?"))
        {
            // copies the text after the "wancopy://?" prefix
            String s1 = CustomerServiceWindow.decodeUrl(s);
            ClipboardManager clipboardmanager = (ClipboardManager)owner.context.getSystemService("clipboard");
            android.content.ClipData clipdata = android.content.ClipData.newPlainText("simple text", s1.substring(11, s1.length()));
            Toast.makeText(owner.context, (new StringBuilder()).append("").append(s1.substring(11, s1.length())).toString(), 0).show();
            clipboardmanager.setPrimaryClip(clipdata);
            return true;
        }
        if (s.startsWith("mqq:"))
        {
            try
            {
                // Skips the first six characters of the URL to get the number, so it must start
                // with six prefix characters.
                Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse((new StringBuilder()).append("mqqwpa://im/chat?chat_type=wpa&uin=").append(s.substring(6, s.length())).toString()));
                intent1.addFlags(0x10000000);
                owner.context.startActivity(intent1);
            }
            catch (android.content.ActivityNotFoundException activitynotfoundexception)
            {
                Toast.makeText(owner.context, "\u8BF7\u5148\u5B89\u88C5\u624B\u673AQQ\u5BA2\u6237\u7AEF", 0).show();
            }
        }
        // Every other scheme is consumed and never loaded.
        return true;
    }
}
