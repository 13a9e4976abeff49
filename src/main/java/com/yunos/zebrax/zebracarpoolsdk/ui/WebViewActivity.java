/*
 * Shows a web page, given by the "url" and "title" extras, inside a WebView with JavaScript
 * enabled. Page alerts become app dialogs, tel: links go to the system as a view intent, and other
 * links load in the same WebView. The back key walks the WebView history before leaving the
 * screen.
 */
package com.yunos.zebrax.zebracarpoolsdk.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.yunos.zebrax.zebracarpoolsdk.R;
import com.yunos.zebrax.zebracarpoolsdk.utils.DialogUtil;
import com.yunos.zebrax.zebracarpoolsdk.utils.LogUtil;

public class WebViewActivity extends BaseActivity {
    public WebView webView;
    public static final String TAG = "WebViewActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zebrax_activity_web_view);
        final String url = getIntent().getStringExtra("url");
        setTitle(getIntent().getStringExtra("title"));
        webView = (WebView)findViewById(R.id.wv_content);
        webView.setWebChromeClient(new WebChromeClient() {
            // Returning true means the app handles the alert, so the page waits until
            // result.confirm() runs. Confirming both on the positive button and on dismiss lets
            // the script resume however the dialog is closed.
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                DialogUtil.showDialog(WebViewActivity.this
                    , "提示", message, "知道了", null
                    , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    result.confirm();
                                }
                            }
                        }
                    , new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            result.confirm();
                        }
                    }, "webViewAlert");
                return true;
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Wide viewport with overview mode scales the page to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LogUtil.i(TAG, request.toString());
                String url = request.getUrl().toString();
                // A tel: link opens whatever app handles it; with no handler the exception is only
                // logged and the page stays where it is.
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        LogUtil.i(TAG, "no activity for " + url);
                    }
                    return true;
                }
                // All other links load inside this WebView, so navigation stays in the app and is
                // kept in the WebView's back history.
                view.loadUrl(url);
                return true;
           }

        });
        showContentView();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the pages visited in the WebView and leaves the activity only
        // when there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
