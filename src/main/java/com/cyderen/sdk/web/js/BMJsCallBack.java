/*
 * Bridge object exposed to page JavaScript, where only the methods marked @JavascriptInterface can
 * be called from the page. Most calls first check isContextEnable and then forward to NetUtil,
 * ToastUtil, the host activity or BMFramework. getNativeData puts device and session values into a
 * JSON string for the page. Token errors reach the host only if the context implements
 * BMJsListener.
 */
package com.cyderen.sdk.web.js;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.web.utils.DisplayUtil;
import com.cyderen.sdk.web.utils.NetUtil;
import com.cyderen.sdk.web.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BMJsCallBack {
    public WebView mWebView;
    public Context mContext;
    /**
     * The name the page uses to reach this object; BMWebView registers the bridge under the same
     * literal.
     */
    public static final String JS_CALLBACK_NAME = "webview";

    public BMJsCallBack(Context mContext) {
        this.mContext = mContext;
    }

    public BMJsCallBack(Context context, WebView webView) {
        this(context);
        mWebView = webView;
    }

    /**
     *
     * @param errorCode 错误代码
     * @param errorMessage 错误消息
     * @param errorType 错误类型
     */
    @JavascriptInterface
    public void errorMessageHandler(int errorCode, String errorMessage, String errorType) {
        // The message goes to the host's OnTokenError, and nothing happens when the context is
        // null, finishing, or not a BMJsListener.
        if (isContextEnable()) {
            if (mContext instanceof BMJsListener)
                ((BMJsListener) mContext).OnTokenError(errorMessage);
        }
    }

    public boolean isContextEnable() {
        // A null context counts as unavailable; otherwise the context is cast to Activity and is
        // usable until it starts finishing.
        return mContext == null ? false : !((Activity) mContext).isFinishing();
    }

    @JavascriptInterface
    public void finish() {
        // Only a null context is checked here, so finish is still called on an activity that is
        // already finishing.
        if (mContext == null)
            return;
        ((Activity) mContext).finish();
    }

    @JavascriptInterface
    public boolean isNetWorkConnected() {
        if (isContextEnable()) {
            return NetUtil.isNetWorkConnected(mContext);
        }
        return false;
    }

    @JavascriptInterface
    public boolean isWifi() {

        if (isContextEnable()) {
            return NetUtil.isWifi(mContext);
        }
        return false;
    }

    /**
     * 消息轻提示
     *
     * @param message
     */
    @JavascriptInterface
    public void messageToastAction(String message) {
        if (isContextEnable())
            ToastUtil.show(mContext, message);
    }

    /**
     * 返回webview常用数据:
     *
     * @return
     */
    @JavascriptInterface
    public String getNativeData() throws JSONException {
        // The JSONException is caught here, so the page receives null if building the data fails.
        String nativeData = null;
        try {
            JSONObject jsonObject = offerCommonNativeData();
            nativeData = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return nativeData;
    }

    public JSONObject offerCommonNativeData() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // The status bar height is converted from pixels to dp, e.g. 48 px at density 2.0 gives
        // (int)(24 + 0.5) = 24. Token, id and vin are read from BMFramework at each call.
        jsonObject.put("statusBarHeight", DisplayUtil.px2dip(DisplayUtil.getStatusBarHeight(mContext)));
        jsonObject.put("terminalType", "2");
        jsonObject.put("deviceType", "android");
        jsonObject.put("tokenA", BMFramework.getTokenA());
        jsonObject.put("banmaId", BMFramework.getBanmaId());
        jsonObject.put("vin", BMFramework.getVin());
        return jsonObject;
    }
}
