/*
 * WebView client for the message action page: it keeps navigation inside the same WebView and ties
 * the activity's loading dialog to page loads, showing it when a page starts and dismissing it
 * when the page finishes.
 */
package org.calderel.teleri.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The message's action page: links open in the same view, the loading dialog shows while a page
 * loads.
 */
class ActionWebViewClient extends WebViewClient {
    private final MessageActionWebActivity activity;

    ActionWebViewClient(MessageActionWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL here and returning true keeps every link in this WebView instead of
        // handing it elsewhere.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The null check covers a dialog not yet created, and the finishing check avoids showing a
        // dialog over a window that is going away.
        if (activity.loadingDialog != null && !activity.isFinishing()) {
            activity.loadingDialog.show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
