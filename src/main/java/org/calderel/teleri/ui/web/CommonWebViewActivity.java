/*
 * Activity that shows a web page on top of BaseWebActivity and sets up the share button from an
 * intent flag. It also registers a JavaScript bridge under the name webview. onCreate runs the
 * base setup first, then initViews, then registers the bridge, then calls initData.
 */
package org.calderel.teleri.ui.web;

import android.os.Bundle;
import android.view.View;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.model.ShareData;
import org.calderel.teleri.core.utils.LogUtils;

/**
 * 功能描述：通用的WebView页面
 */
public class CommonWebViewActivity extends BaseWebActivity {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CommonWebViewActivity.class);
    }

    /**
     * 根据分享标志设置分享按钮
     */
    public final void initViews() {
        // Sharing is on unless the intent sets the flag to false.
        boolean shareFlag = getIntent().getBooleanExtra("BaseWebActivity.SHARE_FLAG", true);
        LogUtils.i("" + shareFlag);
        View shareIcon = this.shareIcon;
        // Without a share view, no click listener is set either.
        if (shareIcon == null) {
            return;
        }
        if (shareFlag) {
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            shareIcon.setVisibility(View.GONE);
        }
        // Reads the title and URL at click time, so the share uses the latest page rather than the
        // one loaded at setup.
        this.shareIcon.setOnClickListener(view -> toShare(mTitleString, mUrlString));
    }

    @Override
    public boolean isSetTitle4PageFinished() {//是否在WebView加载成功后设置标题
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * config your share channel
     */
    @Override
    public void configShareChannel(ShareData shareData) {
        super.configShareChannel(shareData);
        LogUtils.i("share channel:" + shareData.getChannel());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // 页面通过 window.webview 调用原生
        mWebView.addJavascriptInterface(new CommonWebViewActivity$1(this, this, shareIcon, mLlTitleBar), "webview");
        initData();
    }
}
