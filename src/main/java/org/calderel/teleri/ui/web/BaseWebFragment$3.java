package org.calderel.teleri.ui.web;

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


    /**
     * Request-based error callback, only on API 23 and above.
     */
    @TargetApi(23)
    @Override
    native public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error);


    /**
     * Older int-code error callback, kept for devices below API 23.
     */
    @Override
    native public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);


    /**
     * Returning true stops the WebView from loading the URL itself.
     */
    @Override
    native public boolean shouldOverrideUrlLoading(WebView view, String url);


    @Override
    native public void onPageStarted(WebView view, String url, Bitmap favicon);

    @Override
    native public void onPageFinished(WebView view, String url);

    /**
     * The handler must be answered with proceed() or cancel(); the load waits until one is called.
     */
    @Override
    native public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    public final BaseWebFragment this$0;

    public BaseWebFragment$3(BaseWebFragment fg) {
        super();
        this$0 = fg;
    }


}
