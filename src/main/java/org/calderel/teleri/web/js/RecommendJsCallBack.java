package org.calderel.teleri.web.js;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.calderel.teleri.ui.web.SimpleJsCallBack;

/**
 * JS interface ("webview") of Discovery's recommendation card. The card shows while the page has
 * something to recommend; a refresh shows it again.
 */
public class RecommendJsCallBack extends SimpleJsCallBack {
    public View card;
    public volatile boolean show = true;

    public RecommendJsCallBack(Context context, WebView webView, View card) {
        super(context, webView);
        this.card = card;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /** Called by the page: false when it has nothing to recommend, which hides the card. */
    @JavascriptInterface
    public void showCard(boolean visible) {
        show = visible;
        if (card != null) {
            card.post(() -> card.setVisibility(visible ? View.VISIBLE : View.GONE));
        }
    }
}
