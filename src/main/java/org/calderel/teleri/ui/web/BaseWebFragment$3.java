/*
 * Page-loading client for BaseWebFragment. It marks errors, decides which URLs stay in the
 * WebView, and updates progress, title, error view and listeners at page start and finish.
 * onPageStarted clears isReceivedError, the error callbacks set it, and onPageFinished reads it to
 * choose between the error view and the normal page.
 */
package org.calderel.teleri.ui.web;

import android.webkit.URLUtil;
import android.view.View;
import android.os.Build;
import android.net.Uri;
import android.content.Intent;
import android.content.ActivityNotFoundException;
import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.j2c.enhance.SoLoad295726598;

public class BaseWebFragment$3 extends WebViewClient {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseWebFragment$3.class);
    }


    @TargetApi(23)
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        // Only main-frame failures count; a failing image or script leaves the page shown.
        if (request.isForMainFrame()) {
            this$0.isReceivedError = true;
            this$0.showErrorView();
        }
    }


    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // On API 23 and above the request-based overload handles errors, so this one returns early
        // there and only older devices act on it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        }
        this$0.isReceivedError = true;
        this$0.showErrorView();
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A registered listener gets the first say, and returning true means the URL is not loaded
        // here.
        if (BaseWebFragment.access$800(this$0) != null && BaseWebFragment.access$800(this$0).shouldOverrideUrlLoading(url)) {
            return true;
        }
        // Any URL that is not http or https is handed to another app and never loaded in the
        // WebView, even when no app can open it.
        if (!URLUtil.isNetworkUrl(url)) {
            // tel:、mailto: 等交给系统
            try {
                this$0.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException ignored) {
            }
            return true;
        }
        // Returning false lets the WebView load the URL. The URL is remembered so the error view's
        // reload paths can load it again.
        this$0.mUrlString = url;
        return false;
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Reset for each page so an error from the previous page does not carry into this one.
        this$0.isReceivedError = false;
        if (BaseWebFragment.access$000(this$0)) {
            BaseWebFragment.access$100(this$0).setVisibility(View.VISIBLE);
            BaseWebFragment.access$100(this$0).setProgress(5);
        }
        if (BaseWebFragment.access$900(this$0) != null) {
            BaseWebFragment.access$900(this$0).onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (BaseWebFragment.access$200(this$0) && !this$0.isFixedTitle) {
            // Restores the title cached for this URL; setTitle2 ignores null, so an uncached URL
            // keeps the current title.
            this$0.setTitle2((String) BaseWebFragment.access$400(this$0).get(url));
        }
        if (this$0.isReceivedError) {
            this$0.showErrorView();
        } else {
            // After a clean load the error view is hidden, and the title bar appears only when
            // isShowTitleBar is set.
            BaseWebFragment.access$1000(this$0);
            if (BaseWebFragment.access$200(this$0)) {
                this$0.mTittleBarContainer.setVisibility(View.VISIBLE);
            }
        }
        if (BaseWebFragment.access$1100(this$0) != null) {
            BaseWebFragment.access$1100(this$0).onPageFinished(url);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // 证书错误时取消加载
        handler.cancel();
    }

    public final BaseWebFragment this$0;

    public BaseWebFragment$3(BaseWebFragment fg) {
        super();
        this$0 = fg;
    }


}
