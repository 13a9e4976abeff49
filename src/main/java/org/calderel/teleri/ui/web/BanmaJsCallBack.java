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
    public String getNativeData() {
        return offerCommonNativeData().toJSONString();
    }

    public JSONObject offerCommonNativeData() {
        // 网页需要的登录与车辆信息
        JSONObject data = new JSONObject();
        data.put("token", org.calderel.teleri.core.Framework.getAccount("A").getToken());
        data.put("userId", org.calderel.teleri.core.Framework.getAccount("A").getId());
        data.put("vin", org.calderel.teleri.core.Framework.getAccountInject().getVin());
        data.put("oemCode", org.calderel.teleri.core.Framework.getAccountInject().getOemCode());
        data.put("relation", org.calderel.teleri.core.Framework.getAccountInject().getRelation());
        data.put("deviceId", org.calderel.teleri.core.utils.Device.getId());
        data.put("appVersion", org.calderel.teleri.core.utils.PackageUtil.getVersionName());
        data.put("platform", "android");
        return data;
    }

    @JavascriptInterface
    public void finish() {
        if (mContext instanceof android.app.Activity) {
            android.app.Activity activity = (android.app.Activity) mContext;
            activity.runOnUiThread(activity::finish);
        }
    }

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
    public void shareBanmaIndex(String shareDescription, String shareImg, String shareUrl) {
        org.calderel.teleri.core.model.ShareData data = new org.calderel.teleri.core.model.ShareData();
        data.setContent(shareDescription);
        data.thumb = shareImg == null ? "" : shareImg;
        data.setHref(shareUrl);
        org.calderel.teleri.core.route.Router.route("zxq://share", org.calderel.teleri.core.utils.Json.to(data));
    }

    @JavascriptInterface
    public native String oilServer();

    @JavascriptInterface
    public native int oilServerSignAgreemnet(String data);
}
