/*
 * Adds nothing to SimpleJsCallBack. Both constructors pass their arguments straight up, and the
 * second also passes a share view, so page-specific JS interfaces can share one base.
 */
package org.calderel.teleri.web.js;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import org.calderel.teleri.ui.web.SimpleJsCallBack;

/**
 * 应用网页的 JS 接口（window.webview），各业务页在此基础上扩展。
 */
public class BaseJsCallBack extends SimpleJsCallBack {

    public BaseJsCallBack(Context context, WebView webView) {
        super(context, webView);
    }

    public BaseJsCallBack(Context context, WebView webView, View shareView) {
        super(context, webView, shareView);
    }
}
