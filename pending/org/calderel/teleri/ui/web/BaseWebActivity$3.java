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

public class BaseWebActivity$3 extends WebViewClient {
    public final BaseWebActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseWebActivity$3.class);
    }

    public BaseWebActivity$3(BaseWebActivity baseWebActivity) {
        this.this$0 = baseWebActivity;
    }

    @Override
    public native void onPageStarted(WebView view, String url, Bitmap favicon);

    @Override
    public native void onPageFinished(WebView view, String url);

    @Override
    public native void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error);

    @Override
    public native boolean shouldOverrideUrlLoading(WebView webView, String url);

    @TargetApi(23)
    @Override
    public native void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

    @Override
    public native void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
}
