package org.calderel.teleri.ui.web;

import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSONObject;
import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.webview.CommonJsCallBack;

public class BanmaJsCallBack extends CommonJsCallBack {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BanmaJsCallBack.class);
    }

    public BanmaJsCallBack(View shareIcon) {
        this.shareIcon = shareIcon;
    }

    public BanmaJsCallBack(Context context, View shareIcon, View linView) {
        mContext = context;
        this.shareIcon = shareIcon;
        this.LinView = linView;
    }

    public BanmaJsCallBack() {
    }

    @JavascriptInterface
    public native String getNativeData();

    public native JSONObject offerCommonNativeData();

    @JavascriptInterface
    public native void finish();

    @JavascriptInterface
    public void setTitleVisibility(final boolean isShow) {
        LogUtils.i("title_isShow:" + isShow);
        if (LinView != null) {
            LinView.post(() -> {
                LinView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            });
        }
    }

    @JavascriptInterface
    public native void shareBanmaIndex(String shareDescription, String shareImg, String shareUrl);

    @JavascriptInterface
    public native String oilServer();

    @JavascriptInterface
    public native int oilServerSignAgreemnet(String data);
}
