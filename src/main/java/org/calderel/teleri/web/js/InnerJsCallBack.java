/*
 * A BaseJsCallBack built from an Activity and a WebView with no share view; it adds no behaviour
 * of its own.
 */
package org.calderel.teleri.web.js;

import android.app.Activity;
import android.webkit.WebView;

/**
 * 应用内网页（InnerWebViewActivity）的 JS 接口。
 */
public class InnerJsCallBack extends BaseJsCallBack {

    public InnerJsCallBack(Activity activity, WebView webView) {
        super(activity, webView);
    }
}
