/*
 * Switches between a page container and a full-screen container when the WebView asks to show or
 * hide a custom view, such as full-screen video. onShowCustomView hides the page container, adds
 * the view to the full-screen container and keeps the view and its callback. onHideCustomView
 * reverses those steps and tells the WebView through the stored callback. The host can route the
 * back key to onBackPressed so that a back press first leaves full screen.
 */
package com.cyderen.sdk.web.client;

import android.view.View;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class VideoEnabledWebChromeClient extends WebChromeClient {


    public View mCustomView;
    public WebChromeClient.CustomViewCallback mCustomViewCallback;
    public LinearLayout mWebViewContainer;
    public FrameLayout mCustomViewContainer;

    public VideoEnabledWebChromeClient(LinearLayout webViewContainer, FrameLayout customViewContainer) {
        mWebViewContainer = webViewContainer;
        mCustomViewContainer = customViewContainer;
    }

    private void hideCustomView() {
        onHideCustomView();
    }

    private boolean inCustomView() {
        return (mCustomView != null);
    }

    /**
     * Returns true when the press was used to leave full screen, in which case the caller should
     * skip its own back handling; returns false when no custom view is shown.
     */
    public boolean onBackPressed() {
        if (inCustomView()) {
            hideCustomView();
            return true;
        }
        return false;
    }

    @Override
    public void onShowCustomView(View view,  WebChromeClient.CustomViewCallback callback) {
        //执行全屏操作
        if (mCustomView != null) {
            // A second view is refused while one is shown: its callback is told at once that it is
            // hidden, so the container holds at most one custom view.
            callback.onCustomViewHidden();
            return;
        }
        // Add the custom view to its container.
        mCustomView = view;
        mWebViewContainer.setVisibility(View.GONE);
        mCustomViewContainer.setVisibility(View.VISIBLE);
        mCustomViewContainer.addView(view);

        //退出全屏
        mCustomViewCallback = callback;
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();

        // With no custom view shown there is nothing to undo, so a repeated hide does not reach
        // the stored callback a second time.
        if (mCustomView == null)
            return;

        mWebViewContainer.setVisibility(View.VISIBLE);
        mCustomViewContainer.setVisibility(View.GONE);
        mCustomView.setVisibility(View.GONE);

        // Remove the custom view from its container.
        mCustomViewContainer.removeView(mCustomView);
        // Clearing mCustomView after notifying the WebView makes inCustomView false, so the next
        // back press is not consumed here.
        mCustomViewCallback.onCustomViewHidden();
        mCustomView = null;

    }
}
