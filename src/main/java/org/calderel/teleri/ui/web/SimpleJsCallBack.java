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
    public native void finish();

    /**
     * 显示loading
     */
    @JavascriptInterface
    native public void showLoading();


    /**
     * 结束loading
     */
    @JavascriptInterface
    native public void closeLoading();

    /**
     * 统计
     *
     * @param id
     */
    @JavascriptInterface
    native public void setWebDataAnalysis(String id);

    /**
     * These overloads differ only in argument count, which is how a JavaScript call picks among
     * them.
     */
    @JavascriptInterface
    native public void setWebDataAnalysis(String id, String key);

    @JavascriptInterface
    native public void setWebDataAnalysis(String id, String key, String value);

    @JavascriptInterface
    native public void setWebDataAnalysis(String id, String key, String value, String value2);


    public native boolean isContextEnable();

    /**
     * 移动环境提示
     */
    @JavascriptInterface
    native public void messageToastAction(String isToastOnly);

    @JavascriptInterface
    native public void messageToastAction(String isToastOnly, String url);

    @JavascriptInterface
    native public void statAnalysis(String s);


    /**
     * Methods called from page script run on a WebView background thread, not the UI thread.
     */
    @JavascriptInterface
    native public String getButtonPrimaryColor();


    @JavascriptInterface
    native public boolean isNetWorkConnected();

    @JavascriptInterface
    native public boolean isWifi();


    public native Map<String, Object> getMap(String value);


    @JavascriptInterface
    native public String getSign(String jsonObject);

    /**
     * 检测是否安装支付宝
     */
    @JavascriptInterface
    native public boolean isInstallAlipay();

    @JavascriptInterface
    native public void downAlipay();

    @Override
    @JavascriptInterface
    native public void setTitleVisibility(boolean isShow);

    @Override
    native public JSONObject offerCommonNativeData();

    @Override
    @JavascriptInterface
    native public String getNativeData();

}
