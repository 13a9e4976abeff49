/*
 * Base activity for in-app web pages: it lays out a title bar, progress bar and WebView, installs
 * the download, chrome and view clients ($1, $2, $3), and loads the intent's url once initData is
 * called. The clients reach its private state through the static access$ helpers and share the
 * isReceivedError flag, mUrlString and the titles map with it. Errors swap in a lazily inflated
 * error view with reload and network-settings buttons. Request code 257 comes back from settings
 * to reload, and 258 comes back from the image chooser to answer the page's pending file callback.
 * SSL errors are checked against certificate name hashes stored in preferences, and misses are
 * reported and end in a closing dialog.
 */
package org.calderel.teleri.ui.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewStub;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.cyderen.sdk.core.BMSdkConfig;
import com.cyderen.sdk.web.client.VideoEnabledWebChromeClient;
import com.cyderen.sdk.web.view.PageProgressView;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.Map;

import org.calderel.teleri.core.model.ShareData;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.FileUtils;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.model.bean.CertInfoBean;
import org.calderel.teleri.model.request.open.CollectCertRequest;
import org.calderel.teleri.secure.openapi.SignUtils;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.base.SimpleBaseActivity;
import org.calderel.teleri.ui.utils.NetUtilUI;
import org.calderel.teleri.ui.utils.StringUtils;
import org.calderel.teleri.ui.widget.CustomDialog;

public abstract class BaseWebActivity extends SimpleBaseActivity {
    public WebView mWebView;
    public View mErrorView;
    public LinearLayout mLlTitleBar;
    public TextView mTitleView;
    public TextView mTitleView2;
    public TextView mCloseTv;
    /**
     * Remembered so hideErrorView restores the close button to what hideCloseTv chose.
     */
    public boolean isShowCloseTv = true;
    public PageProgressView mProgressView;

    /**
     * mUrlString is the address reload uses; mAppId, mModule and mPageId go into share data
     * through configShareChannel.
     */
    public String mUrlString, mTitleString, mAppId, mModule, mPageId;
    /**
     * Page titles keyed by URL, written by the chrome client and read when a page finishes;
     * cleared on destroy.
     */
    public Map<String, String> titles = new ArrayMap<>();
    /**
     * True once the intent supplies a title; the page's own later titles then no longer replace
     * it.
     */
    public boolean isFixedTitle;
    public boolean isTransparent;
    /**
     * Read by both clients before they touch the progress bar.
     */
    public boolean mIsShowProgressView = true;
    /**
     * Set by the error callbacks and error titles, cleared when a page starts, read when it
     * finishes.
     */
    public boolean isReceivedError;
    public OnPageStartedListener mPageStartedListener;
    public OnPageFinishedListener mPageFinishedListener;
    public OnReceivedTitleListener mReceivedTitleListener;
    public OnOverrideUrlLoadingListener mOverrideUrlLoadingListener;
    /**
     * Pending file chooser callbacks, one per entry point; each is answered once in
     * onActivityResult and then cleared.
     */
    public ValueCallback<Uri[]> uploadMessageAboveL;
    public ValueCallback uploadMessage;
    /**
     * Output file of the camera option, used as the result when the chooser returns no data.
     */
    public Uri imageUri;
    public Activity mActivity;
    public VideoEnabledWebChromeClient mWebChromeClient;
    public FrameLayout customViewContainer;
    public LinearLayout webViewContainer;
    public View shareIcon = null;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseWebActivity.class);
    }

    // Static accessors to the activity's state
    public static boolean access$000(BaseWebActivity activity) {
        return activity.mIsShowProgressView;
    }

    public static PageProgressView access$100(BaseWebActivity activity) {
        return activity.mProgressView;
    }

    public static void access$1000(BaseWebActivity activity) {
        activity.hideErrorView();
    }

    public static OnPageFinishedListener access$1100(BaseWebActivity activity) {
        return activity.mPageFinishedListener;
    }

    /**
     * The url parameter carries the title text that switchTextView shows.
     */
    public static void access$1200(BaseWebActivity activity, boolean original, String url) {
        activity.switchTextView(original, url);
    }

    public static OnReceivedTitleListener access$200(BaseWebActivity activity) {
        return activity.mReceivedTitleListener;
    }

    public static Map access$300(BaseWebActivity activity) {
        return activity.titles;
    }

    /**
     * Returns the stored callback, the value an assignment expression yields.
     */
    public static ValueCallback access$402(BaseWebActivity activity, ValueCallback uploadMessage) {
        activity.uploadMessage = uploadMessage;
        return uploadMessage;
    }

    public static void access$500(BaseWebActivity activity, String enableCamera) {
        activity.openImageChooserActivity(enableCamera);
    }

    public static ValueCallback access$602(BaseWebActivity activity, ValueCallback uploadMessageAboveL) {
        activity.uploadMessageAboveL = uploadMessageAboveL;
        return uploadMessageAboveL;
    }

    public static void access$700(BaseWebActivity activity, boolean enableCamera) {
        activity.captureImage(enableCamera);
    }

    public static OnOverrideUrlLoadingListener access$800(BaseWebActivity activity) {
        return activity.mOverrideUrlLoadingListener;
    }

    public static OnPageStartedListener access$900(BaseWebActivity activity) {
        return activity.mPageStartedListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // 两参数版本不改状态栏：需要透明状态栏的子类自己调用 setTransparentStatusBar
        setContentView(R.layout.bm_web_activity, false);
        initView();
    }

    /**
     * All views are looked up before initClient, which needs mWebView, webViewContainer and
     * customViewContainer already set.
     */
    public final void initView() {
        mWebView = findViewById(R.id.webView);
        mProgressView = findViewById(R.id.webViewProgress);
        // Back goes through onBackPressed so the chrome client and history are tried first; close
        // finishes at once.
        findViewById(R.id.imv_back).setOnClickListener(v -> onBackPressed());
        mCloseTv = findViewById(R.id.tv_close);
        mCloseTv.setOnClickListener(v -> finish());
        mLlTitleBar = findViewById(R.id.ll_title_bar);
        mTitleView = findViewById(R.id.title_tv);
        mTitleView2 = findViewById(R.id.title_tv2);
        shareIcon = findViewById(R.id.imv_right);
        webViewContainer = findViewById(R.id.webViewContainer);
        customViewContainer = findViewById(R.id.customViewContainer);
        initClient();
    }

    /**
     * 读取 intent 中的 url 和 title 并加载页面；传了标题的页面标题固定
     */
    public void initData() {
        mUrlString = getIntent().getStringExtra("url");
        mTitleString = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(mTitleString)) {
            isFixedTitle = true;
        }
        // setTitle2 ignores an empty title, so without an intent title the bar waits for the
        // page's own title.
        setTitle2(mTitleString);
        // Offline at start shows the error view; online with an empty url nothing loads and the
        // WebView stays blank.
        if (NetUtilUI.isNetworkConnectedAndShowToast(false)) {
            if (!TextUtils.isEmpty(mUrlString)) {
                mWebView.loadUrl(mUrlString);
            }
        } else {
            showErrorView();
        }
    }

    /**
     * Subclasses return false to stop onPageFinished from replacing the title with the one cached
     * for the URL.
     */
    public boolean isSetTitle4PageFinished() {
        return true;
    }

    public final void initClient() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setDownloadListener(new BaseWebActivity$1(this));
        // Kept in a field because onBackPressed and onStop call its onBackPressed.
        mWebChromeClient = new BaseWebActivity$2(this, webViewContainer, customViewContainer);
        mWebView.setWebChromeClient(mWebChromeClient);
        mWebView.setWebViewClient(new BaseWebActivity$3(this));
    }

    /**
     * Sets both title views, then decides which one shows. Empty titles are ignored, so a missing
     * title never blanks one already shown.
     */
    public void setTitle2(String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        mTitleView2.setText(title);
        mTitleView.setText(title);
        Layout layout = mTitleView2.getLayout();
        if (layout == null) {
            // 布局未完成时 getLayout() 为空，等布局完成后按文字宽度判断是否超出一行
            mTitleView2.getViewTreeObserver().addOnGlobalLayoutListener(new BaseWebActivity$5(this, title));
        } else if (layout.getLineCount() > 0) {
            // The lineCount > 0 test guards the index; a last line with a positive ellipsis count
            // means the text was cut, so mTitleView shows the full title.
            switchTextView(layout.getEllipsisCount(layout.getLineCount() - 1) > 0, title);
        }
    }

    @Override
    public void setTransparentStatusBar() {
        super.setTransparentStatusBar();
        // isTransparent is read when the error view is first inflated, to show its
        // system_bar_error view.
        isTransparent = true;
        findViewById(R.id.system_bar).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_title_bar).setVisibility(View.GONE);
    }

    public void setPageFinishedListener(OnPageFinishedListener listener) {
        mPageFinishedListener = listener;
    }

    /**
     * 默认分享到全部渠道，带上页面的统计信息
     */
    public void configShareChannel(ShareData data) {
        // toShare calls this before routing, so an override can change the share data.
        data.setAppId(mAppId);
        data.setPageId(mPageId);
        data.setModule(mModule);
    }

    /**
     * 分享当前页面：标题 + 链接，经 zxq://share 打开分享面板
     */
    public void toShare(String shareTitle, String shareUrl) {
        ShareData data = new ShareData();
        data.setTitle(shareTitle);
        data.setHref(shareUrl);
        configShareChannel(data);
        // Routes on the calling thread, unlike the bridge's share call, which moves to the UI
        // thread first.
        Router.route("zxq://share", Json.to(data));
    }

    /**
     * The stub is inflated only on the first error; later calls reuse mErrorView. Titles are
     * cleared and the close button hidden while the error view shows.
     */
    public void showErrorView() {
        closeLoadingDialog();
        if (mErrorView == null) {
            mErrorView = ((ViewStub) findViewById(R.id.error_view_stub)).inflate();
            mErrorView.findViewById(R.id.system_bar_error).setVisibility(isTransparent ? View.VISIBLE : View.GONE);
            mErrorView.findViewById(R.id.back_error).setOnClickListener(v -> finish());
            mErrorView.findViewById(R.id.btn_reload).setOnClickListener(v -> {
                if (NetUtilUI.isNetworkConnectedAndShowToast(false)) {
                    // Reload uses mUrlString, the last page loaded or navigated to.
                    mWebView.loadUrl(mUrlString);
                }
            });
            // Opens system settings with request code 257; onActivityResult reloads when the user
            // comes back.
            mErrorView.findViewById(R.id.btn_set_network)
                    .setOnClickListener(v -> startActivityForResult(new Intent("android.settings.SETTINGS"), 257));
        }
        mErrorView.setVisibility(View.VISIBLE);
        mCloseTv.setVisibility(View.GONE);
        mTitleView2.setText("");
        mTitleView.setText("");
    }

    /**
     * Restores the close button only if the error view was showing, honouring hideCloseTv; does
     * nothing before the first error inflates the view.
     */
    public final void hideErrorView() {
        if (mErrorView != null) {
            if (mErrorView.getVisibility() == View.VISIBLE) {
                mCloseTv.setVisibility(isShowCloseTv ? View.VISIBLE : View.INVISIBLE);
            }
            mErrorView.setVisibility(View.GONE);
        }
    }

    /**
     * 只有 http/https 且带主机名的地址在页面内打开
     */
    public final boolean isHostLegal(String url) {
        // e.g. a tel: or market: URL fails the scheme test, and an http URL without a host fails
        // the host test.
        if (!URLUtil.isNetworkUrl(url)) {
            return false;
        }
        return !TextUtils.isEmpty(Uri.parse(url).getHost());
    }

    public void setProgressViewVisible(boolean show) {
        // The flag is what the clients check, so turning it off also stops later progress updates
        // from showing the bar.
        mIsShowProgressView = show;
        mProgressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void hideCloseTv() {
        isShowCloseTv = false;
        mCloseTv.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // The chrome client is asked first; only when it declines is WebView history walked, and
        // the activity closes only with no history left.
        if (mWebChromeClient != null && mWebChromeClient.onBackPressed()) {
            return;
        }
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public void setOverrideUrlLoadingListener(OnOverrideUrlLoadingListener listener) {
        mOverrideUrlLoadingListener = listener;
    }


    @Override
    public void onStop() {
        super.onStop();
        if (mWebChromeClient != null) {
            // Lets the chrome client unwind its state when the activity stops; the returned value
            // is ignored.
            mWebChromeClient.onBackPressed();
        }
    }

    /**
     * Hooks called by the clients only when set; a returned true from shouldOverrideUrlLoading
     * consumes the URL before any built-in handling.
     */
    public interface OnPageStartedListener {
        void onPageStarted(String url);
    }

    public interface OnPageFinishedListener {
        void onPageFinished(String url);
    }

    public interface OnReceivedTitleListener {
        void onReceivedTitle(String title);
    }

    public interface OnOverrideUrlLoadingListener {
        boolean shouldOverrideUrlLoading(String url);
    }

    @Override
    public void onDestroy() {
        // Children and the running load are released before destroy frees the WebView's resources.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.stopLoading();
            mWebView.destroy();
        }
        titles.clear();
        super.onDestroy();
    }

    /**
     * 标题超出一行时显示 mTitleView（可滚动的长标题），否则显示 mTitleView2
     */
    public final void switchTextView(boolean original, String url) {
        if (original) {
            mTitleView.setText(url);
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView2.setVisibility(View.GONE);
        } else {
            // INVISIBLE rather than GONE keeps mTitleView's space in the layout.
            mTitleView.setVisibility(View.INVISIBLE);
            mTitleView2.setVisibility(View.VISIBLE);
            mTitleView2.setText(url);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 257) {
            // 从网络设置返回，重新加载
            if (NetUtilUI.isNetworkConnectedAndShowToast(false)) {
                mWebView.loadUrl(mUrlString);
            }
        } else if (requestCode == 258) {
            if (uploadMessageAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (uploadMessage != null) {
                Uri result = resultCode != RESULT_OK ? null : data == null || data.getData() == null ? imageUri : data.getData();
                uploadMessage.onReceiveValue(result);
                // Cleared so a later result does not answer a callback the WebView has already
                // received.
                uploadMessage = null;
            }
        }
    }

    /**
     * 网页选择文件：capture 不为空时可直接拍照
     */
    public final void openImageChooserActivity(String enableCamera) {
        // Only whether capture is empty matters; its text is not inspected.
        captureImage(!TextUtils.isEmpty(enableCamera));
    }

    /**
     * Any non-OK result passes null, which cancels the page's file input. With OK, no data means
     * the camera path and gives imageUri; clip data means several picks, e.g. three images give an
     * array of three URIs; otherwise the single data URI is used. The callback is cleared
     * afterwards so it is answered once.
     */
    public final void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != 258 || uploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data == null || (data.getDataString() == null && data.getClipData() == null)) {
                results = imageUri == null ? null : new Uri[]{imageUri};
            } else if (data.getClipData() != null) {
                ClipData clip = data.getClipData();
                results = new Uri[clip.getItemCount()];
                for (int i = 0; i < clip.getItemCount(); i++) {
                    results[i] = clip.getItemAt(i).getUri();
                }
            } else {
                results = new Uri[]{Uri.parse(data.getDataString())};
            }
        }
        uploadMessageAboveL.onReceiveValue(results);
        uploadMessageAboveL = null;
    }

    /**
     * 打开相册选择图片；enableCamera 时同时提供拍照
     */
    public final void captureImage(boolean enableCamera) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        Intent chooser = Intent.createChooser(pick, "选择图片");
        // Reset so a gallery-only chooser after an earlier camera one cannot fall back to the old
        // file.
        imageUri = null;
        if (enableCamera) {
            // A timestamped name in the external cache keeps each capture in its own file.
            File file = new File(getExternalCacheDir(), "web_capture_" + System.currentTimeMillis() + ".jpg");
            // The camera app writes the picture through the app's FileProvider, with write access granted
            imageUri = FileProvider.getUriForFile(this, "org.calderel.teleri.fileProvider", file);
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The camera appears as an extra entry in the chooser next to gallery apps.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        startActivityForResult(chooser, 258);
    }

    /**
     * Decides whether to accept a certificate that failed WebView validation. Issuer and subject
     * are each reduced to an O and OU string and hashed with SignUtils.signByMd5, and a whitelist
     * entry must match both hashes, ignoring case. The whitelist JSON comes from preferences key
     * ssl_cert_whitelist; when it is empty or does not parse, the certificate is rejected. A
     * rejection shows the failure dialog, uploads the hashes with the certificate state, and
     * writes a record when BMSdkConfig.isQA() is true.
     */
    public boolean handleErrorCert(SslCertificate sslCert) {
        String certState = SslCertificate.saveState(sslCert).toString();
        String whitelist = SPUtils.getString("ssl_cert_whitelist", "");
        LogUtils.d("WebViewCertError\uff0ccert=" + certState + ", whitelist=" + whitelist);
        SslCertificate.DName issuedBy = sslCert.getIssuedBy();
        SslCertificate.DName issuedTo = sslCert.getIssuedTo();
        // No separator precedes OU: org X and unit Y give "O=XOU=Y", so whitelist hashes must be
        // built the same way.
        String issuedByName = "O=" + issuedBy.getOName() + "OU=" + issuedBy.getUName();
        String issuedToName = "O=" + issuedTo.getOName() + "OU=" + issuedTo.getUName();
        String sIssueBy = SignUtils.signByMd5(issuedByName);
        String sIssueTo = SignUtils.signByMd5(issuedToName);
        LogUtils.d("WebViewCertError, sIssueBy=" + sIssueBy + "\uff0csIssueTo=" + sIssueTo);
        if (!StringUtils.isEmpty(whitelist)) {
            try {
                for (CertInfoBean.WhiteListBean bean : Json.from(whitelist, CertInfoBean.class).getList()) {
                    LogUtils.d("WebViewCertError, info=" + bean.toString());
                    if (bean.getIssueBy().equalsIgnoreCase(sIssueBy) && bean.getIssueTo().equalsIgnoreCase(sIssueTo)) {
                        LogUtils.d("WebViewCertError, found match cert");
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showTLSFailDialog(mActivity);
        // The upload is added to the inherited mCompositeDisposable; success and failure are only
        // logged and do not change the result.
        mCompositeDisposable.add(new CollectCertRequest(sIssueBy, sIssueTo, certState)
                .subscribe(result -> LogUtils.d("WebViewCertError, Upload certificate success"),
                        (Consumer<Throwable>) throwable -> LogUtils.d("WebViewCertError, Upload certificate fail")));
        if (BMSdkConfig.isQA()) {
            // The timestamped entry holds the certificate state and the whitelist and goes under
            // ZXQ/ssl_records on external storage.
            String recordPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZXQ/ssl_records";
            FileUtils.writeFile(DateFormat.getDateTimeInstance().format(new Date()) + "\nerror cert:\n" + certState
                    + "\nwhitelist:\n" + whitelist
                    + "\n----------------------------------------------------------------\n\n", recordPath, true);
        }
        return false;
    }

    /**
     * 证书校验失败：提示后关闭页面
     */
    public final void showTLSFailDialog(final Activity activity) {
        // No dialog is shown over an activity that is absent or already finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        CustomDialog dialog = CustomDialog.showDialog(activity, getString(R.string.pki_common_content_text1));
        // Only the positive button remains; its $4 listener dismisses the dialog and finishes the
        // activity.
        dialog.setNegativeButtonGone();
        dialog.setPositiveButtonListener(new BaseWebActivity$4(this, dialog, activity));
    }

}
