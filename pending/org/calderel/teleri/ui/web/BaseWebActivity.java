package org.calderel.teleri.ui.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Environment;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyderen.sdk.core.BMSdkConfig;
import com.cyderen.sdk.web.client.VideoEnabledWebChromeClient;
import com.cyderen.sdk.web.view.PageProgressView;
import com.j2c.enhance.SoLoad295726598;

import io.reactivex.functions.Consumer;

import java.text.DateFormat;
import java.util.Date;
import java.util.Map;

import org.calderel.teleri.core.model.ShareData;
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

public abstract class BaseWebActivity extends SimpleBaseActivity {
    public WebView mWebView;
    public View mErrorView;
    public LinearLayout mLlTitleBar;
    public TextView mTitleView;
    public TextView mTitleView2;
    public TextView mCloseTv;
    public PageProgressView mProgressView;

    public String mUrlString, mTitleString, mAppId, mModule, mPageId;
    public Map<String, String> titles = new ArrayMap<>();
    public boolean isFixedTitle;
    public boolean isTransparent;
    public boolean mIsShowProgressView = true;
    public boolean isReceivedError;
    public OnPageStartedListener mPageStartedListener;
    public OnPageFinishedListener mPageFinishedListener;
    public OnReceivedTitleListener mReceivedTitleListener;
    public OnOverrideUrlLoadingListener mOverrideUrlLoadingListener;
    public ValueCallback<Uri[]> uploadMessageAboveL;
    public ValueCallback uploadMessage;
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

    public static void access$1200(BaseWebActivity activity, boolean original, String url) {
        activity.switchTextView(original, url);
    }

    public static OnReceivedTitleListener access$200(BaseWebActivity activity) {
        return activity.mReceivedTitleListener;
    }

    public static Map access$300(BaseWebActivity activity) {
        return activity.titles;
    }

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
    public native void onCreate(Bundle savedInstanceState);

    public final void initView() {
        mWebView = findViewById(R.id.webView);
        mProgressView = findViewById(R.id.webViewProgress);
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

    public native void initData();

    public native boolean isSetTitle4PageFinished();

    public final native void initClient();

    public native void setTitle2(String title);

    @Override
    public native void setTransparentStatusBar();

    public native void setPageFinishedListener(OnPageFinishedListener listener);

    public native void configShareChannel(ShareData data);

    public native void toShare(String shareTitle, String shareUrl);

    public void showErrorView() {
        closeLoadingDialog();
        if (mErrorView == null) {
            mErrorView = ((ViewStub) findViewById(R.id.error_view_stub)).inflate();
            mErrorView.findViewById(R.id.system_bar_error).setVisibility(isTransparent ? View.VISIBLE : View.GONE);
            mErrorView.findViewById(R.id.back_error).setOnClickListener(v -> finish());
            mErrorView.findViewById(R.id.btn_reload).setOnClickListener(v -> {
                if (NetUtilUI.isNetworkConnectedAndShowToast(false)) {
                    mWebView.loadUrl(mUrlString);
                }
            });
            mErrorView.findViewById(R.id.btn_set_network)
                    .setOnClickListener(v -> startActivityForResult(new Intent("android.settings.SETTINGS"), 257));
        }
        mErrorView.setVisibility(View.VISIBLE);
        mCloseTv.setVisibility(View.GONE);
        mTitleView2.setText("");
        mTitleView.setText("");
    }

    public final native void hideErrorView();

    public final native boolean isHostLegal(String url);

    public native void setProgressViewVisible(boolean show);

    public native void hideCloseTv();

    @Override
    public native void onBackPressed();

    public native void setOverrideUrlLoadingListener(OnOverrideUrlLoadingListener listener);


    @Override
    public native void onStop();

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
    public native void onDestroy();

    public final native void switchTextView(boolean original, String url);

    @Override
    public native void onActivityResult(int requestCode, int resultCode, Intent data);

    public final native void openImageChooserActivity(String enableCamera);

    public final native void onActivityResultAboveL(int requestCode, int resultCode, Intent data);

    public final native void captureImage(boolean enableCamera);

    public boolean handleErrorCert(SslCertificate sslCert) {
        String certState = SslCertificate.saveState(sslCert).toString();
        String whitelist = SPUtils.getString("ssl_cert_whitelist", "");
        LogUtils.d("WebViewCertError\uff0ccert=" + certState + ", whitelist=" + whitelist);
        SslCertificate.DName issuedBy = sslCert.getIssuedBy();
        SslCertificate.DName issuedTo = sslCert.getIssuedTo();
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
        mCompositeDisposable.add(new CollectCertRequest(sIssueBy, sIssueTo, certState)
                .subscribe(result -> LogUtils.d("WebViewCertError, Upload certificate success"),
                        (Consumer<Throwable>) throwable -> LogUtils.d("WebViewCertError, Upload certificate fail")));
        if (BMSdkConfig.isQA()) {
            String recordPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZXQ/ssl_records";
            FileUtils.writeFile(DateFormat.getDateTimeInstance().format(new Date()) + "\nerror cert:\n" + certState
                    + "\nwhitelist:\n" + whitelist
                    + "\n----------------------------------------------------------------\n\n", recordPath, true);
        }
        return false;
    }

    public final native void showTLSFailDialog(final Activity activity);

}
