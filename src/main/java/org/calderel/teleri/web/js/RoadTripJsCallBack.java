package org.calderel.teleri.web.js;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import org.calderel.teleri.ui.web.SimpleJsCallBack;

/**
 * JS interface ("webview") of Discovery's road-trip card; its share view is the card.
 */
public class RoadTripJsCallBack extends SimpleJsCallBack {

    public RoadTripJsCallBack(Context context, WebView webView, View card) {
        super(context, webView, card);
    }
}
