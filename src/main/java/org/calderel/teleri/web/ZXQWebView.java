/*
 * WebView on SimpleWebView that registers a BaseJsCallBack under the JavaScript name "webview".
 * The one-argument constructor passes null attributes to the two-argument one, so both
 * constructors register it.
 */
package org.calderel.teleri.web;

import android.content.Context;
import android.util.AttributeSet;

import org.calderel.teleri.ui.web.SimpleWebView;
import org.calderel.teleri.web.js.BaseJsCallBack;

/**
 * webview 增加js的方法,js的方法应该在此类添加
 */
public class ZXQWebView extends SimpleWebView {

    public ZXQWebView(Context context) {
        this(context, null);
    }

    public ZXQWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new BaseJsCallBack(mContext, this), "webview");
    }
}
