/*
 * Shows a web page in a WebView, with the address and header title taken from the "url" and
 * "title" intent extras. initViews sets a translucent status bar and binds the views. initData
 * loads the page and configures the WebView. initListeners wires the back button, a page client
 * built with this activity, and a chrome client that only logs load progress and page titles. A
 * loading dialog created in initData is dismissed when the activity is destroyed.
 */
package org.calderel.teleri.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.dialog.LoadingDialog;
import org.calderel.teleri.util.Logger;

/**
 * 活动详情页面
 * 
 */
public class MessageActionWebActivity extends BaseActivity {
    private TextView titleText;
    private ImageView backImage;
    private WebView webView;
    LoadingDialog loadingDialog;

    @Override
    protected void initViews() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_action_web);
        webView = (WebView) findViewById(R.id.web_content);
        titleText = (TextView) findViewById(R.id.tv_title);
        backImage = (ImageView) findViewById(R.id.imv_back);
    }

    @Override
    protected void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.imv_back:
                finish();
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initData() {
        titleText.setText(getIntent().getStringExtra("title"));
        webView.loadUrl(getIntent().getStringExtra("url"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Zoom is built in but its on-screen controls are hidden; the wide viewport with an
        // initial scale of 25 percent lets wide pages open zoomed out.
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setDisplayZoomControls(false);
        webView.setInitialScale(25);
        // Kept in a field so onDestroy can dismiss it.
        loadingDialog = LoadingDialog.create(this, false);
    }

    @Override
    protected void initListeners() {
        backImage.setOnClickListener(this);
        webView.setWebViewClient(new ActionWebViewClient(this));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Logger.log("onProgressChanged:" + newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Logger.log("onReceivedTitle:" + title);
            }
        });
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed first, then the reference is dropped so the destroyed activity no longer holds
        // it.
        if (loadingDialog != null) loadingDialog.dismiss();
        loadingDialog = null;
    }
}
