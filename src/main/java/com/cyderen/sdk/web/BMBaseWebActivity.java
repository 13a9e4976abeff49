/*
 * Hosts a WebView with a title bar, a progress bar and an error page that is inflated only when
 * first needed, and keeps them in step with page loads. onCreate inflates the layout and wires the
 * WebView's download listener, chrome client and web client. A subclass then calls initData to
 * read the url and title extras and start the first load. The clients share state through
 * isReceivedError, mUrlString, mTitleString and the titles map: page start clears the error flag,
 * errors or error-like titles set it, and page finish shows or hides the error view from it.
 * Outside links, file picking and network settings go through intents whose results come back in
 * onActivityResult.
 */
package com.cyderen.sdk.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Layout;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyderen.sdk.web.client.VideoEnabledWebChromeClient;
import com.cyderen.sdk.web.js.BMJsListener;
import com.cyderen.sdk.web.utils.NetUtil;
import com.cyderen.sdk.web.utils.NoQuickClickUtils;
import com.cyderen.sdk.web.view.PageProgressView;

import java.util.Map;

/**
 * 加载网页的基础Activity。
 */
public abstract class BMBaseWebActivity extends BMBaseActivity implements BMJsListener {

    /**
     * Request code for the system settings screen; on return, onActivityResult reloads mUrlString
     * if NetUtil reports a connection.
     */
    public static final int REQUEST_SET_NETWORK = 257;
    /**
     * Request code for the image chooser; the result goes to whichever of uploadMessage or
     * uploadMessageAboveL is pending.
     */
    public static final int REQUEST_FILE_CHOOSER = 258;
    public static final String URL_KEY = "url";
    public static final String TITLE_KEY = "title";
    public VideoEnabledWebChromeClient mWebChromeClient;
    /**
     * 标题。
     */
    public TextView mTitleView, mTitleView2;
    public TextView mCloseTv;
    public boolean isShowCloseTv = true;

    public WebView mWebView;
    public String mUrlString;
    public String mTitleString;
    /**
     * Page titles keyed by the WebView URL at the time the title arrived; onPageFinished looks the
     * finished URL up here, so going back restores that page's title. It is filled only when the
     * title is not fixed, and cleared in onDestroy.
     */
    public Map<String, String> titles = new ArrayMap<>();

    /**
     * Set by initData when a title extra is passed; after that, later page titles neither replace
     * the bar text nor get cached.
     */
    public boolean isFixedTitle;
    /**
     * 当前页的网络是否加载出错
     */
    public boolean isReceivedError;
    /**
     * Shown at 5% on page start and updated by progress reports, then hidden with an animation at
     * 100; all of this is skipped when mIsShowProgressView is false.
     */
    public PageProgressView mProgressView;
    /**
     * 是否显示进度条
     */
    public boolean mIsShowProgressView = true;
    /**
     * 错误加载页面
     */
    public View mErrorView;

    public BMJsListener mBMjsListener;

    /**
     * Set by setTransparentStatusBar; showErrorView reads it when it first inflates the error page
     * to decide whether that page's own system bar is visible.
     */
    public boolean isTransparent;
    public Context mContext;
    /**
     * Pending single-file callback from openFileChooser; onActivityResult delivers one URI or null
     * to it and then clears it.
     */
    public ValueCallback uploadMessage;
    /**
     * Pending callback from onShowFileChooser; onActivityResult checks it before uploadMessage and
     * clears it after one delivery, so the WebView can ask again.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;
    public LinearLayout webViewContainer;
    public FrameLayout customViewContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, because every findViewById there reads from it.
        setContentView(R.layout.bm_web_activity);
        mContext = this;
        initView();
    }

    private void initView() {
        mWebView = findViewById(R.id.webView);
        mProgressView = findViewById(R.id.webViewProgress);
        findViewById(R.id.imv_back).setOnClickListener(this::onBackClick);
        mCloseTv = findViewById(R.id.tv_close);
        mCloseTv.setOnClickListener(this::onCloseClick);
        mTitleView = findViewById(R.id.title_tv);
        mTitleView2 = findViewById(R.id.title_tv2);
        webViewContainer = findViewById(R.id.webViewContainer);
        customViewContainer = findViewById(R.id.customViewContainer);

        // Clients are attached only after the views exist, since their callbacks use
        // mProgressView, the title views and the two containers.
        initClient();
    }

    private void initClient() {
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are not saved here: the URL is handed to any activity that can view
                // it, and nothing happens when none can.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
            }
        });

        // The chrome client gets the normal and full-screen containers; onStop and onBackPressed
        // also call its onBackPressed.
        mWebChromeClient = new VideoEnabledWebChromeClient(webViewContainer, customViewContainer) {

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                /**
                 * 询问用户是否允许访问地理位置
                 */
                new AlertDialog.Builder(BMBaseWebActivity.this)
                        .setMessage(origin)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (!mIsShowProgressView) {
                    return;
                }
                // At 100 the bar is filled and animated out; below that it is forced visible and
                // clamped, so a report of 2 shows 5 and a report of 60 shows 60.
                if (newProgress >= 100) { //加载完成
                    mProgressView.setProgress(100);
                    mProgressView.dismissWithAnim();
                } else {
                    mProgressView.setVisibility(View.VISIBLE);//开始加载
                    //进度至少显示5%
                    mProgressView.setProgress(newProgress < 5 ? 5 : newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null or empty title becomes "", so the listener never receives null.
                if (TextUtils.isEmpty(title)) {
                    title = "";
                }
                if (mReceivedTitleListener != null) {
                    mReceivedTitleListener.onReceivedTitle(title);
                }
                // A title containing "error" in any case, or the browser's own not-found title,
                // only sets the flag, and onPageFinished then shows the error page. Example: "404
                // Error" sets the flag and leaves the bar unchanged.
                if (!TextUtils.isEmpty(title) && title.toLowerCase().contains("error")) {
                    isReceivedError = true;
                } else if (!TextUtils.isEmpty(title) && "找不到网页".equals(title)) {
                    //浏览器自带的加载错误页面标题
                    isReceivedError = true;
                } else if (TextUtils.isEmpty(mTitleView.getText())) {
                    //第一次加载的时候，如果mTitleView数据为空，那么首先取传递过来的mTitleString
                    //如果 mTitleString为空，赋值为当前页面的title
                    if (TextUtils.isEmpty(mTitleString)) {
                        setTitle2(title);
                        mTitleString = title;
                    }
                    //如果mTitleString不为空，说明上次赋值过，这次直接赋值上次的值就行了
                    else {
                        setTitle2(mTitleString);
                    }
                } else if (!isFixedTitle) {
                    // Reached only when the bar already has text and no title extra was passed;
                    // the title is cached under the current URL. Because showErrorView empties
                    // both title views, the first title after an error goes through the empty-bar
                    // branch above instead, which reuses mTitleString if it is already set.
                    titles.put(view.getUrl(), title);
                    //非固定的标题，允许获取页面标题
                    setTitle2(title);
                    mTitleString = title;
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // The callback is kept until onActivityResult; returning true tells the WebView
                // the chooser is handled here, so the callback must be answered, even with null.
                uploadMessageAboveL = filePathCallback;
                openImageChooserActivity();
                return true;
            }

            // Not marked @Override; it takes the older single-URI callback form and uses the same
            // chooser request code.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                uploadMessage = valueCallback;
                openImageChooserActivity();
            }
        };

        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A URL with no cached title gives null, which setTitle2 ignores, so the bar keeps
                // its current text.
                if (!isFixedTitle) {
                    String title = titles.get(url);
                    setTitle2(title);
                }
                // The browser's internal error page URL is skipped, so a reload targets the page
                // that failed and not the placeholder.
                if (!"data:text/html,chromewebdata".equals(url)) {
                    //将该页面的URL赋值给成员变量，用于重新加载
                    mUrlString = url;
                }
                //如果该页面的网络加载有问题（isReceivedError为true）
                if (isReceivedError) {
                    showErrorView();
                } else {
                    hideErrorView();
                }
                // Listeners are told only after the error view has been shown or hidden.
                if (mPageFinishedListener != null) {
                    mPageFinishedListener.onPageFinished(url);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //初始化为该页面网络加载没有问题
                isReceivedError = false;
                //开启进度条
                if (mIsShowProgressView) {
                    mProgressView.setVisibility(View.VISIBLE);
                    mProgressView.setProgress(5);
                }
                if (mPageStartedListener != null) {
                    mPageStartedListener.onPageStarted(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On API 23 and up only the request-based overload below acts, so one failure is
                // not handled twice; on earlier versions this overload sets the flag for any
                // failing URL.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //6.0及以上由另一个onReceivedError处理
                    return;
                }
                isReceivedError = true;
                showErrorView();
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of sub-resources such as images are ignored; only a main-frame failure
                // marks the page as broken.
                if (request.isForMainFrame()) {
                    isReceivedError = true;
                    showErrorView();//显示异常界面
                }
            }

            //SSL证书错误时回调
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                /**
                 *  证书错误时取消加载
                 */
                handler.cancel();
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The checks run in a fixed order, and each that returns true stops the WebView
                // from navigating: the custom listener, dial links, mail links, no network (a
                // toast is shown and the page stays), then any non-HTTP(S) scheme sent to another
                // app.
                if (mOverrideUrlLoadingListener != null) {
                    if (mOverrideUrlLoadingListener.shouldOverrideUrlLoading(url)) {
                        return true;
                    }
                }
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                }
                if (url.startsWith("mailto:")) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                }
                if (!NetUtil.isNetworkConnectedAndShowToast(BMBaseWebActivity.this.mContext, true)) {
                    return true;
                }
                // Example: an sms: link fails isNetworkUrl and is offered to other apps through
                // ACTION_VIEW; if no app can handle it, it is silently ignored.
                if (!URLUtil.isNetworkUrl(url)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                    return true;
                }
                // Recorded before loading, so onReloadClick and the return from settings reload
                // the latest address even when that page fails.
                mUrlString = url;
                // Below API 26 the WebView is told to load the URL directly and the override
                // returns true; from API 26 on, returning false lets the WebView continue the
                // navigation itself.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mWebChromeClient != null) {
            // Lets the chrome client handle a back step when the activity is no longer visible;
            // its return value is ignored here.
            mWebChromeClient.onBackPressed();
        }
    }

    public void hideCloseTv() {
        isShowCloseTv = false;
        // The view only becomes invisible and keeps its space; the flag stops hideErrorView from
        // showing it again after an error.
        mCloseTv.setVisibility(View.INVISIBLE);
    }

    /**
     * Must run after onCreate because it uses mWebView; a non-empty title extra fixes the title
     * for the whole session. Without a connection, no load is attempted and the error page is
     * shown at once.
     */
    public void initData() {
        mUrlString = getIntent().getStringExtra(URL_KEY);
        mTitleString = getIntent().getStringExtra(TITLE_KEY);
        if (!TextUtils.isEmpty(mTitleString)) {
            isFixedTitle = true;
        }
        setTitle2(mTitleString);
        if (NetUtil.isNetWorkConnected(this)) {
            if (!TextUtils.isEmpty(mUrlString)) {
                // An empty url extra leaves the WebView blank without showing the error page.
                mWebView.loadUrl(mUrlString);
            }
        } else {
            showErrorView();
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onErrorBackClick(View view) {
        finish();
    }

    private void onReloadClick(View view) {
        // Reload does nothing while offline; the error page stays until the user tries again.
        if (NetUtil.isNetWorkConnected(mContext)) {
            mWebView.loadUrl(mUrlString);
        }
    }

    private void onSetNetworkClick(View view) {
        startActivityForResult(new Intent(Settings.ACTION_SETTINGS), REQUEST_SET_NETWORK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        //从网络设置返回，需要重新加载页面
        if (requestCode == REQUEST_SET_NETWORK) {
            if (NetUtil.isNetWorkConnected(mContext)) {
                mWebView.loadUrl(mUrlString);
            }
        } else if (requestCode == REQUEST_FILE_CHOOSER) {
            // A chooser result that arrives with no pending callback is dropped.
            if (null == uploadMessage && null == uploadMessageAboveL)
                return;
            // A cancelled pick or a missing intent gives null, which is still delivered so the
            // page's file input is released.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(result);
                uploadMessage = null;
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_FILE_CHOOSER || uploadMessageAboveL == null)
            return;

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent != null) {
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();
                // Multiple selections arrive as ClipData and are copied item by item into the
                // array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A data string, when present, replaces any clip list with a single URI. Example:
                // three clip items plus a data string give a one-element array.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Called for every outcome, with null on cancel; the callback is then cleared so it is not
        // reused.
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    private void openImageChooserActivity() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        // Only images are offered, whatever accept types the page asked for.
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "Image Chooser"), REQUEST_FILE_CHOOSER);
    }

    /**
     * 设置标题
     *
     * @param title 标题。
     */
    public void setTitle2(final String title) {
        // Null or empty titles are ignored, so callers can pass values that may be missing without
        // clearing the bar.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mTitleView2.setText(title);
        mTitleView.setText(title);

        // Both views get the text first; which one stays visible depends on whether the title fits
        // on one line of mTitleView2.
        Layout mLayout = mTitleView2.getLayout();
        if (mLayout == null) {
            // Before the first layout, getLayout is null, so the check waits for the next layout
            // pass, and the listener removes itself so it runs once. Example: text measuring 420
            // px in a 300 px view counts as long and switches to mTitleView.
            mTitleView2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    mTitleView2.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    //布局未完成时getLayout()为空
                    //利用 mTitleView2.getPaint()计算，文字宽度大于textView本身的宽度就认为超出了一行
                    double mTextViewWidth = mTitleView2.getWidth();
                    double mTextWidth = mTitleView2.getPaint().measureText(mTitleView2.getText().toString());
                    switchTextView(mTextWidth > mTextViewWidth, title);
                }
            });
        } else {
            // Once the view is laid out, any characters cut off on the last line mean the title is
            // too long.
            int line = mLayout.getLineCount();
            if (line > 0) {
                //ellipsisCount(int line); 获取指定行省略了的字符个数
                int count = mLayout.getEllipsisCount(line - 1);
                switchTextView(count > 0, title);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebChromeClient != null) {
            // If the chrome client consumes the back press, nothing else happens here.
            if (mWebChromeClient.onBackPressed()) {
                return;
            }
        }
        // On a fast repeated press, the WebView jumps two history entries back at once, or the
        // activity closes when the history is too short for that.
        if (NoQuickClickUtils.isFastDoubleClick()) {
            if (mWebView.canGoBackOrForward(-2)) {
                mWebView.goBackOrForward(-2);
            } else {
                finish();
            }
            return;
        }
        // 如果可以返回上一个网页的话
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void switchTextView(boolean longTitle, String title) {
        // Long titles are shown in mTitleView and mTitleView2 is removed from the layout; short
        // ones use mTitleView2, while mTitleView stays invisible but keeps its space.
        if (longTitle) {
            mTitleView.setText(title);
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView2.setVisibility(View.GONE);
        } else {
            mTitleView.setVisibility(View.INVISIBLE);
            mTitleView2.setVisibility(View.VISIBLE);
            mTitleView2.setText(title);
        }

    }


    /**
     * 改变状态栏
     */
    @Override
    public void setTransparentStatusBar() {
        super.setTransparentStatusBar();
        isTransparent = true;
        // The plain system bar replaces the whole title bar.
        findViewById(R.id.system_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_title_bar).setVisibility(View.GONE);
    }

    public void showErrorView() {
        if (mErrorView == null) {
            // The stub is inflated once and later calls reuse mErrorView, so isTransparent is read
            // only at that first inflation.
            mErrorView = ((ViewStub) findViewById(R.id.error_view_stub)).inflate();
            //显示系统界面
            mErrorView.findViewById(R.id.system_bar_error).setVisibility(isTransparent ? View.VISIBLE : View.GONE);
            mErrorView.findViewById(R.id.back_error).setOnClickListener(this::onErrorBackClick);
            mErrorView.findViewById(R.id.btn_reload).setOnClickListener(this::onReloadClick);
            mErrorView.findViewById(R.id.btn_set_network).setOnClickListener(this::onSetNetworkClick);
        }
        mErrorView.setVisibility(View.VISIBLE);
        // The close text and both titles are cleared while the error page is up, so
        // onReceivedTitle treats the next title as a first title.
        mCloseTv.setVisibility(View.GONE);
        mTitleView2.setText("");
        mTitleView.setText("");
    }

    /**
     * 隐藏异常界面
     */
    private void hideErrorView() {
        if (mErrorView != null) {
            // The close text comes back only if the error page was showing, and then only as far
            // as isShowCloseTv allows.
            if (mErrorView.getVisibility() == View.VISIBLE) {
                mCloseTv.setVisibility(isShowCloseTv ? View.VISIBLE : View.INVISIBLE);
            }
            mErrorView.setVisibility(View.GONE);
        }
    }

    public void setProgressViewVisible(boolean mIsShowProgressView) {
        this.mIsShowProgressView = mIsShowProgressView;
        // Can be called at any time: turning it off hides the bar at once and makes progress
        // callbacks return early.
        mProgressView.setVisibility(mIsShowProgressView ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        // Loading is stopped and the WebView destroyed before super.onDestroy, and the titles
        // cache is emptied.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.stopLoading();
            mWebView.destroy();
        }
        titles.clear();
        super.onDestroy();
    }

    public void setOverrideUrlLoadingListener(OnOverrideUrlLoadingListener overrideUrlLoadingListener) {
        mOverrideUrlLoadingListener = overrideUrlLoadingListener;
    }

    /**
     * Checked first in shouldOverrideUrlLoading; returning true consumes the navigation.
     */
    public OnOverrideUrlLoadingListener mOverrideUrlLoadingListener;

    public void setPageFinishedListener(OnPageFinishedListener pageFinishedListener) {
        mPageFinishedListener = pageFinishedListener;
    }

    public OnPageFinishedListener mPageFinishedListener;

    public void setPageStartedListener(OnPageStartedListener pageStartedListener) {
        mPageStartedListener = pageStartedListener;
    }

    public OnPageStartedListener mPageStartedListener;

    public interface OnReceivedTitleListener {
        void onReceivedTitle(String title);
    }

    /**
     * Receives every title, including "" for a missing one and error titles, before the title bar
     * logic runs.
     */
    public OnReceivedTitleListener mReceivedTitleListener;

    public void setReceivedTitleListener(OnReceivedTitleListener receivedTitleListener) {
        mReceivedTitleListener = receivedTitleListener;
    }

    public void setBMjsListener(BMJsListener bmJsListener) {
        this.mBMjsListener = bmJsListener;
    }

    @Override
    public void OnTokenError(String result) {
        // Token errors from the JS bridge are passed on only when a delegate is set, and dropped
        // otherwise.
        if (this.mBMjsListener != null) {
            this.mBMjsListener.OnTokenError(result);
        }
    }

    public interface OnPageFinishedListener {
        void onPageFinished(String url);
    }

    public interface OnPageStartedListener {
        void onPageStarted(String url);
    }

    public interface OnOverrideUrlLoadingListener {
        boolean shouldOverrideUrlLoading(String url);
    }
}
