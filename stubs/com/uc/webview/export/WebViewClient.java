// Stand-in for UC WebView SDK (not served by any registry): a platform WebViewClient that hands each callback on with the UC types.
package com.uc.webview.export;

import android.graphics.Bitmap;
import android.net.http.SslError;

/**
 * The final overrides route each platform callback to an overload that takes the UC types, giving
 * null in place of any view that is not a UC WebView.
 */
public class WebViewClient extends android.webkit.WebViewClient {
    private static WebView uc(android.webkit.WebView view) {
        return view instanceof WebView ? (WebView) view : null;
    }

    @Override
    public final void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
        onPageStarted(uc(view), url, favicon);
    }

    @Override
    public final void onPageFinished(android.webkit.WebView view, String url) {
        onPageFinished(uc(view), url);
    }

    @Override
    public final void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
        onReceivedError(uc(view), errorCode, description, failingUrl);
    }

    @Override
    public final void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                      android.webkit.WebResourceError error) {
        onReceivedError(uc(view), new WebResourceRequest(request), new WebResourceError(error));
    }

    @Override
    public final void onReceivedSslError(android.webkit.WebView view, android.webkit.SslErrorHandler handler, SslError error) {
        onReceivedSslError(uc(view), new SslErrorHandler(handler), error);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(android.webkit.WebView view, android.webkit.WebResourceRequest request) {
        return shouldOverrideUrlLoading(uc(view), new WebResourceRequest(request));
    }

    @Override
    public final boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
        return shouldOverrideUrlLoading(uc(view), url);
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
    }

    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }

    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
