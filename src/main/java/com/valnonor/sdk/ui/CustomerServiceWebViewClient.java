/*
 * Routes each link the customer-service page tries to open. Plain web pages load inside the
 * WebView. Links with the weixin, tel, wancopy or mqq schemes go to other apps or to the clipboard
 * instead. The owning window's context and WebView are read only when a link is clicked, not when
 * this client is built.
 */
package com.valnonor.sdk.ui;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class CustomerServiceWebViewClient extends WebViewClient {

    final CustomerServiceWindow owner;

    CustomerServiceWebViewClient(CustomerServiceWindow window)
    {
        owner = window;
    }

    public void onPageFinished(WebView view, String url)
    {
        super.onPageFinished(view, url);
    }

    public void onPageStarted(WebView view, String url, Bitmap bitmap)
    {
        super.onPageStarted(view, url, bitmap);
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url)
    {
        // Returning false lets the WebView load http and https pages itself. Every other URL ends
        // in a true return, so the WebView never tries to load it, including schemes none of the
        // branches below match.
        if (url.startsWith("http:") || url.startsWith("https:"))
        {

            return false;
        }
        if (url.startsWith("weixin://"))
        {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            owner.context.startActivity(intent);
            // Steps the WebView back to the previous page once the other app has been asked to
            // open the link.
            owner.webView.goBack();
            return true;
        }
        // This branch has no return of its own. It falls through the wancopy and mqq checks, which
        // cannot match a tel URL, and ends at the final return true.
        if (url.startsWith("tel:"))
        {
            try
            {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                // NEW_TASK lets the dialer start even when the owner's context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.context.startActivity(intent);
            }
            catch (Exception exception)
            {
                exception.printStackTrace();
            }
        }
        if (url.startsWith("wancopy://?"))
        {
            // copies the text after the "wancopy://?" prefix
            String copied = CustomerServiceWindow.decodeUrl(url);
            ClipboardManager clipboard = (ClipboardManager)owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("simple text", copied.substring(11, copied.length()));
            Toast.makeText(owner.context, copied.substring(11, copied.length()), Toast.LENGTH_SHORT).show();
            clipboard.setPrimaryClip(clip);
            return true;
        }
        if (url.startsWith("mqq:"))
        {
            try
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + url.substring(6, url.length())));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                owner.context.startActivity(intent);
            }
            catch (ActivityNotFoundException e)
            {
                // Shown when no installed app can handle the chat URI.
                Toast.makeText(owner.context, "\u8BF7\u5148\u5B89\u88C5\u624B\u673AQQ\u5BA2\u6237\u7AEF", Toast.LENGTH_SHORT).show();
            }
        }
        return true;
    }
}
