// Stand-in for UC WebView SDK (not served by any registry): a platform WebChromeClient that hands progress on with the UC web view type.
package com.uc.webview.export;

public class WebChromeClient extends android.webkit.WebChromeClient {
    @Override
    public final void onProgressChanged(android.webkit.WebView view, int newProgress) {
        onProgressChanged(view instanceof WebView ? (WebView) view : null, newProgress);
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }
}
