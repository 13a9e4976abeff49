/*
 * Fragment that hosts a WebView with a title bar, a progress bar, a lazily built error page and
 * image upload support. onViewCreated finds the views and installs the download, chrome and page
 * clients. Those clients feed titles, progress and errors back into the public fields and
 * listeners here. Subclasses set the flags isShowTitleBar, mIsShowProgressView, isFixedTitle and
 * isShowCloseTv, and the listeners. Request codes 257 (network settings) and 258 (image picker)
 * tie launched activities back to onActivityResult.
 */
package org.calderel.teleri.ui.web;

import android.webkit.WebSettings;
import android.text.TextUtils;
import android.text.Layout;
import android.content.ClipData;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyderen.sdk.web.view.PageProgressView;
import com.j2c.enhance.SoLoad295726598;

import java.util.Map;

import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.base.SimpleBaseFragment;
import org.calderel.teleri.ui.utils.NetUtilUI;

/**
 * 功能描述:通用的WebViewFragment
 */
public abstract class BaseWebFragment extends SimpleBaseFragment {
    /**
     * Set by the client classes for a failed main frame or an error-like title, cleared at each
     * page start, and read at page finish.
     */
    public boolean isReceivedError;
    /**
     * When true, page titles neither update the title views nor enter the cache.
     */
    public boolean isFixedTitle = false;

    public TextView mTitleView;
    /**
     * mTitleView2 is the normal single-line title; mTitleView takes over when the text does not
     * fit, as chosen in switchTextView.
     */
    public TextView mTitleView2;
    public TextView mCloseTv;//标题栏的关闭按钮
    public WebView mWebView;


    public PageProgressView mProgressView;//web进度条

    public View mTittleBarContainer;//标题栏的父容器
    public boolean isShowTitleBar = false;//是否显示标题栏

    /**
     * All four listeners are optional, and the clients null-check each one before calling it.
     */
    public OnReceivedTitleListener mReceivedTitleListener;
    public OnPageStartedListener mPageStartedListener;
    public OnPageFinishedListener mPageFinishedListener;
    public OnOverrideUrlLoadingListener mOverrideUrlLoadingListener;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseWebFragment.class);
    }

    public interface OnReceivedTitleListener {
        void onReceivedTitle(String title);
    }

    public void setPageFinishedListener(OnPageFinishedListener pageFinishedListener) {
        mPageFinishedListener = pageFinishedListener;
    }

    public interface OnPageStartedListener {
        void onPageStarted(String url);

    }

    public interface OnPageFinishedListener {
        /**
         * Receives the finished page's URL, despite the parameter name.
         */
        void onPageFinished(String title);
    }

    public interface OnOverrideUrlLoadingListener {
        /**
         * Return true to stop the WebView from loading the URL.
         */
        boolean shouldOverrideUrlLoading(String url);
    }


    /**
     * Last URL accepted for loading in the WebView; the reload button and the return from settings
     * load it again.
     */
    public String mUrlString;
    /**
     * Last title taken from a page; it is not updated when isFixedTitle is set or the title bar is
     * hidden.
     */
    public String mTitleString;


    public boolean isShowCloseTv = true;

    /**
     * Sets both title views, then picks which one shows. If the second view has no layout yet, the
     * choice waits for its first layout; otherwise it checks whether the last line is ellipsized.
     * Empty or null titles are ignored, and a laid-out view with zero lines keeps its current
     * visibility.
     */
    public void setTitle2(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mTitleView2.setText(title);
        mTitleView.setText(title);
        Layout layout = mTitleView2.getLayout();
        if (layout == null) {
            mTitleView2.getViewTreeObserver().addOnGlobalLayoutListener(new BaseWebFragment$4(this, title));
        } else if (layout.getLineCount() > 0) {
            switchTextView(layout.getEllipsisCount(layout.getLineCount() - 1) > 0, title);
        }
    }


    /**
     * The progress bar is updated only when this is true.
     */
    public boolean mIsShowProgressView = false;


    /**
     * Pending single-URI upload callback; cleared once answered.
     */
    public ValueCallback uploadMessage;

    /**
     * Pending multi-URI upload callback; onActivityResult serves it before uploadMessage.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * 异常页面
     */
    public View mErrorView;

    /**
     * Title cache keyed by URL, filled by the chrome client, read at page finish and cleared in
     * onDestroyView.
     */
    public Map<String, String> titles = new ArrayMap<>();

    public View shareIcon = null;

    // Accessors used by the inner client classes
    public static boolean access$000(BaseWebFragment fragment) {
        return fragment.mIsShowProgressView;
    }

    public static PageProgressView access$100(BaseWebFragment fragment) {
        return fragment.mProgressView;
    }

    public static void access$1000(BaseWebFragment fragment) {
        fragment.hideErrorView();
    }

    public static OnPageFinishedListener access$1100(BaseWebFragment fragment) {
        return fragment.mPageFinishedListener;
    }

    public static void access$1200(BaseWebFragment fragment, boolean isReach, String title) {
        fragment.switchTextView(isReach, title);
    }

    public static boolean access$200(BaseWebFragment fragment) {
        return fragment.isShowTitleBar;
    }

    public static OnReceivedTitleListener access$300(BaseWebFragment fragment) {
        return fragment.mReceivedTitleListener;
    }

    public static Map access$400(BaseWebFragment fragment) {
        return fragment.titles;
    }

    /**
     * Sets uploadMessage and returns the same callback; access$702 does the same for
     * uploadMessageAboveL.
     */
    public static ValueCallback access$502(BaseWebFragment fragment, ValueCallback uploadMessage) {
        fragment.uploadMessage = uploadMessage;
        return uploadMessage;
    }

    public static void access$600(BaseWebFragment fragment) {
        fragment.openImageChooserActivity();
    }

    public static ValueCallback access$702(BaseWebFragment fragment, ValueCallback uploadMessageAboveL) {
        fragment.uploadMessageAboveL = uploadMessageAboveL;
        return uploadMessageAboveL;
    }

    public static OnOverrideUrlLoadingListener access$800(BaseWebFragment fragment) {
        return fragment.mOverrideUrlLoadingListener;
    }

    public static OnPageStartedListener access$900(BaseWebFragment fragment) {
        return fragment.mPageStartedListener;
    }

    public final void initView(View view) {
        mTittleBarContainer = view.findViewById(R.id.ll_title_bar);
        mWebView = (WebView) view.findViewById(R.id.webView);
        mProgressView = (PageProgressView) view.findViewById(R.id.webViewProgress);
        // The back arrow and the close text both go through onBackPressed, so each steps back in
        // the WebView history first and closes the activity only when no history remains.
        view.findViewById(R.id.imv_back).setOnClickListener(v -> onBackPressed());
        mCloseTv = (TextView) view.findViewById(R.id.tv_close);
        mCloseTv.setOnClickListener(v -> onBackPressed());
        mTitleView = (TextView) view.findViewById(R.id.title_tv);
        mTitleView2 = (TextView) view.findViewById(R.id.title_tv2);
        shareIcon = view.findViewById(R.id.imv_right);
        // The title bar starts hidden; onPageFinished shows it after a clean load when
        // isShowTitleBar is set.
        mTittleBarContainer.setVisibility(View.GONE);
        // The clients need mWebView, so this must come after the view lookups.
        initClient();
    }

    /**
     * isReach true means the text does not fit on one line, so mTitleView shows it and mTitleView2
     * is removed from layout; otherwise mTitleView2 shows it and mTitleView stays invisible while
     * keeping its space.
     */
    public final void switchTextView(boolean isReach, String title) {
        // 超出一行显示 mTitleView，否则显示 mTitleView2
        mTitleView.setVisibility(isReach ? View.VISIBLE : View.INVISIBLE);
        mTitleView2.setVisibility(isReach ? View.GONE : View.VISIBLE);
        (isReach ? mTitleView : mTitleView2).setText(title);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the layout is inflated, so the views and clients exist from onViewCreated
        // onward.
        initView(view);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bm_web_activity, container, false);
    }

    @Override
    public void onDestroyView() {
        // Loading is stopped and child views are removed before destroy; the null check covers a
        // view that initView never set.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        // The cached titles belong to this view's pages, so they are dropped with it.
        titles.clear();
        super.onDestroyView();
    }


    /**
     * JavaScript and DOM storage are on for every page, and each of the three clients holds a
     * reference back to this fragment.
     */
    public final void initClient() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setDownloadListener(new BaseWebFragment$1(this));
        mWebView.setWebChromeClient(new BaseWebFragment$2(this));
        mWebView.setWebViewClient(new BaseWebFragment$3(this));
    }

    /**
     * 显示异常页(无网络或者加载错误)
     */
    public void showErrorView() {
        // The loading dialog is closed even when the view is already gone.
        closeLoadingDialog();
        if (getView() == null) {
            return;
        }
        if (mErrorView == null) {
            // The ViewStub is inflated only on the first error; later calls reuse mErrorView, so
            // the click listeners are attached once.
            mErrorView = ((ViewStub) getView().findViewById(R.id.error_view_stub)).inflate();
            mErrorView.findViewById(R.id.title_bar_error).setVisibility(View.GONE);
            mErrorView.findViewById(R.id.btn_reload).setOnClickListener(view -> {
                // Reloads the last accepted URL only when the network check passes.
                if (NetUtilUI.isNetworkConnectedAndShowToast(false)) {
                    mWebView.loadUrl(mUrlString);
                }
            });
            // 跳转系统设置页
            mErrorView.findViewById(R.id.btn_set_network)
                    .setOnClickListener(view -> startActivityForResult(new Intent("android.settings.SETTINGS"), 257));
        }
        mErrorView.setVisibility(View.VISIBLE);
        // The close text and both titles are cleared while the error page shows; hideErrorView
        // brings the close text back.
        mCloseTv.setVisibility(View.GONE);
        mTitleView2.setText("");
        mTitleView.setText("");
    }

    /**
     * 隐藏异常页
     */
    public final void hideErrorView() {
        if (mErrorView != null) {
            // The close text is reset from isShowCloseTv only when the error page was actually
            // visible.
            if (mErrorView.getVisibility() == View.VISIBLE) {
                mCloseTv.setVisibility(isShowCloseTv ? View.VISIBLE : View.GONE);
            }
            mErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * Always returns true: either the WebView goes back one page, or, when there is no history,
     * the activity is finished.
     */
    public boolean onBackPressed() {
        // 网页能后退时消费返回键
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        if (getActivity() != null) {
            getActivity().finish();
        }
        return true;
    }

    /**
     * 调用文件上传
     */
    public final void openImageChooserActivity() {
        // Asks for openable images only; the result comes back under request code 258.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "选择图片"), 258);
    }

    /**
     * 上传文件回调
     */
    public final void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes, and returns when no array callback is pending.
        if (requestCode != 258 || uploadMessageAboveL == null) {
            return;
        }
        // results stays null for a cancelled pick or empty data, and the WebView still receives
        // that null, which ends its request.
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            // Multiple selections arrive as ClipData, so three chosen images give an array of
            // three URIs; otherwise a single data URI gives an array of one.
            if (clip != null) {
                results = new Uri[clip.getItemCount()];
                for (int i = 0; i < clip.getItemCount(); i++) {
                    results[i] = clip.getItemAt(i).getUri();
                }
            } else if (data.getDataString() != null) {
                results = new Uri[]{Uri.parse(data.getDataString())};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        // Cleared so a later result cannot answer the same request twice.
        uploadMessageAboveL = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the system settings opened by the error page, the page reloads if the
        // network is now connected.
        if (requestCode == 257) {
            if (NetUtilUI.isNetworkConnectedAndShowToast(false)) {
                mWebView.loadUrl(mUrlString);
            }
        } else if (requestCode == 258) {
            // The array callback is served first. The single-URI callback gets the data URI only
            // for RESULT_OK with data, and null otherwise.
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                uploadMessage.onReceiveValue(data == null || resultCode != Activity.RESULT_OK ? null : data.getData());
                uploadMessage = null;
            }
        }
    }

}
