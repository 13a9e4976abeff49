package org.calderel.teleri.ui.web;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.j2c.enhance.SoLoad295726598;

import java.util.Map;

import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.core.utils.PackageUtil;
import org.calderel.teleri.core.utils.WebDataUtils;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.base.BaseUI;

/**
 * 功能描述: 定义Js可用于调用的Api，每添加一个供Js调用的方法都必须要注解@JavascriptInterface，否则不会获取
 */
public class SimpleJsCallBack extends BanmaJsCallBack {

    /**
     * Null whenever the context passed in is not an Activity.
     */
    public BaseUI mBaseUI;
    public WebView mWebView;

    public Context mContext;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SimpleJsCallBack.class);
    }


    /**
     * offerCommonNativeData is logged before mWebView is set, so it runs while mWebView is still
     * null.
     */
    public SimpleJsCallBack(Context context, WebView webView) {
        this(context);
        LogUtils.d("native json : " + offerCommonNativeData().toString());
        mWebView = webView;
    }

    public SimpleJsCallBack(Context context, WebView webView, View shareIcon) {
        // shareIcon is set only after the two-argument constructor has finished.
        this(context, webView);
        this.shareIcon = shareIcon;
    }

    public SimpleJsCallBack(Context mContext) {
        // The context is stored before the Activity check, so mContext is set for any context
        // type.
        this.mContext = mContext;
        if (mContext instanceof Activity) {
            mBaseUI = new BaseUI((Activity) mContext);
        }
    }

    @Override
    @JavascriptInterface
    public void finish() {
        if (mContext instanceof Activity) ((Activity) mContext).runOnUiThread(((Activity) mContext)::finish);
    }

    /**
     * 显示loading
     */
    @JavascriptInterface
    public void showLoading() {
        if (mBaseUI != null && isContextEnable()) ((Activity) mContext).runOnUiThread(() -> mBaseUI.showLoadingDialog());
    }


    /**
     * 结束loading
     */
    @JavascriptInterface
    public void closeLoading() {
        if (mBaseUI != null && isContextEnable()) ((Activity) mContext).runOnUiThread(() -> mBaseUI.closeLoadingDialog());
    }

    /**
     * 统计
     *
     * @param id
     */
    @JavascriptInterface
    public void setWebDataAnalysis(String id) {
        WebDataUtils.setWebDataAnalysis(id);
    }

    /**
     * These overloads differ only in argument count, which is how a JavaScript call picks among
     * them.
     */
    @JavascriptInterface
    public void setWebDataAnalysis(String id, String key) {
        WebDataUtils.setWebDataAnalysis(id, key, "");
    }

    @JavascriptInterface
    public void setWebDataAnalysis(String id, String key, String value) {
        WebDataUtils.setWebDataAnalysis(id, key, value);
    }

    @JavascriptInterface
    public void setWebDataAnalysis(String id, String key, String value, String value2) {
        WebDataUtils.setWebDataAnalysis(id, key, value, "value2", value2);
    }


    public boolean isContextEnable() {
        return mContext instanceof Activity && !((Activity) mContext).isFinishing() && !((Activity) mContext).isDestroyed();
    }

    /**
     * 移动环境提示
     */
    @JavascriptInterface
    public void messageToastAction(String isToastOnly) {
        messageToastAction(isToastOnly, "");
    }

    @JavascriptInterface
    public void messageToastAction(String isToastOnly, String url) {
        // 移动网络下提示流量；不只是提示时再打开链接
        if (!NetUtil.isWifi()) AppUtils.showToast("当前为移动网络，请注意流量消耗");
        if (!"true".equalsIgnoreCase(isToastOnly) && !"1".equals(isToastOnly) && url != null && !url.isEmpty() && mWebView != null) {
            mWebView.post(() -> mWebView.loadUrl(url));
        }
    }

    @JavascriptInterface
    public void statAnalysis(String s) {
        WebDataUtils.statAnalysis(getMap(s));
    }


    /**
     * Methods called from page script run on a WebView background thread, not the UI thread.
     */
    @JavascriptInterface
    public String getButtonPrimaryColor() {
        // 主题中主按钮的底色
        org.calderel.teleri.ui.model.style.Button button = org.calderel.teleri.ui.theme.ThemeManager.getTheme().getStyle("Button@common");
        return button == null ? "" : button.getBg_normal();
    }


    @JavascriptInterface
    public boolean isNetWorkConnected() {
        return NetUtil.isNetWorkConnected();
    }

    @JavascriptInterface
    public boolean isWifi() {
        return NetUtil.isWifi();
    }


    public Map<String, Object> getMap(String value) {
        Map<String, Object> map = new java.util.HashMap<>();
        if (value == null || value.isEmpty()) return map;
        map.putAll(com.alibaba.fastjson.JSON.parseObject(value));
        return map;
    }


    @JavascriptInterface
    public String getSign(String jsonObject) {
        return org.calderel.teleri.core.Framework.getSecurityBox().signedRequestWithPrivateKeyPlatA(getMap(jsonObject));
    }

    /**
     * 检测是否安装支付宝
     */
    @JavascriptInterface
    public boolean isInstallAlipay() {
        return PackageUtil.isInstallAlipay();
    }

    @JavascriptInterface
    public void downAlipay() {
        PackageUtil.downlaodAlipay(mContext);
    }

    @Override
    @JavascriptInterface
    public void setTitleVisibility(boolean isShow) {
        super.setTitleVisibility(isShow);
    }

    @Override
    public JSONObject offerCommonNativeData() {
        return super.offerCommonNativeData();
    }

    @Override
    @JavascriptInterface
    public String getNativeData() {
        return super.getNativeData();
    }

}
