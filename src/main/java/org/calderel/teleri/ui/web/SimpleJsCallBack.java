/*
 * JavaScript bridge that pages call to close the activity, show or hide a loading dialog, show
 * toasts and report statistics. Pages can also read network state, a theme colour and native data,
 * sign parameters, and check for or fetch Alipay. WebView calls these methods off the UI thread,
 * so UI work is posted with runOnUiThread on the Activity context. The constructors chain from the
 * context-only one, which creates mBaseUI only for an Activity, and the WebView and share view are
 * set after it.
 */
package org.calderel.teleri.ui.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.j2c.enhance.SoLoad295726598;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.core.utils.PackageUtil;
import org.calderel.teleri.core.utils.WebDataUtils;
import org.calderel.teleri.secure.openapi.SignUtils;
import org.calderel.teleri.ui.model.style.Button;
import org.calderel.teleri.ui.theme.ThemeManager;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.base.BaseUI;

/**
 * 功能描述: 定义Js可用于调用的Api，每添加一个供Js调用的方法都必须要注解@JavascriptInterface，否则不会获取
 */
public class SimpleJsCallBack extends BanmaJsCallBack {

    /**
     * Created only when the context is an Activity; the loading methods check it for null.
     */
    public BaseUI mBaseUI;
    public WebView mWebView;

    public Context mContext;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SimpleJsCallBack.class);
    }


    public SimpleJsCallBack(Context context, WebView webView) {
        // The context is set first, and the native data is logged before mWebView is assigned.
        this(context);
        LogUtils.d("native json : " + offerCommonNativeData().toString());
        mWebView = webView;
    }

    public SimpleJsCallBack(Context context, WebView webView, View shareIcon) {
        this(context, webView);
        // Sets the inherited share view after the rest of the setup.
        this.shareIcon = shareIcon;
    }

    public SimpleJsCallBack(Context mContext) {
        this.mContext = mContext;
        if (mContext instanceof Activity) {
            mBaseUI = new BaseUI((Activity) mContext);
        }
    }

    @Override
    @JavascriptInterface
    public void finish() {
        if (isContextEnable()) {
            Activity activity = (Activity) mContext;
            // Finishing is posted to the UI thread, and skipped when the context is not an
            // Activity or is already finishing.
            activity.runOnUiThread(activity::finish);
        }
    }

    /**
     * 显示loading
     */
    @JavascriptInterface
    public void showLoading() {
        // mBaseUI is created only when mContext is an Activity, which this cast relies on.
        if (mBaseUI != null) {
            ((Activity) mContext).runOnUiThread(mBaseUI::showLoadingDialog);
        }
    }


    /**
     * 结束loading
     */
    @JavascriptInterface
    public void closeLoading() {
        if (mBaseUI != null) {
            ((Activity) mContext).runOnUiThread(mBaseUI::closeLoadingDialog);
        }
    }

    /**
     * 统计
     *
     * @param id
     */
    @JavascriptInterface
    public void setWebDataAnalysis(String id) {
        // The overloads take one to four strings and forward them unchanged to the matching
        // WebDataUtils call.
        WebDataUtils.setWebDataAnalysis(id);
    }

    @JavascriptInterface
    public void setWebDataAnalysis(String id, String key) {
        WebDataUtils.setWebDataAnalysis(id, key);
    }

    @JavascriptInterface
    public void setWebDataAnalysis(String id, String key, String value) {
        WebDataUtils.setWebDataAnalysis(id, key, value);
    }

    @JavascriptInterface
    public void setWebDataAnalysis(String id, String key, String value, String value2) {
        WebDataUtils.setWebDataAnalysis(id, key, value, value2);
    }


    public boolean isContextEnable() {
        // 页面所在的 Activity 还在
        return mContext instanceof Activity && !((Activity) mContext).isFinishing();
    }

    /**
     * 移动环境提示
     */
    @JavascriptInterface
    public void messageToastAction(String isToastOnly) {
        // The parameter is the toast text, shown as is.
        AppUtils.showToast(isToastOnly);
    }

    @JavascriptInterface
    public void messageToastAction(String isToastOnly, String url) {
        AppUtils.showToast(isToastOnly);
        // With a non-empty url, the toast is followed by routing to that url through route2url.
        if (!TextUtils.isEmpty(url)) {
            route2url(url);
        }
    }

    @JavascriptInterface
    public void statAnalysis(String s) {
        WebDataUtils.statAnalysis(getMap(s));
    }


    @JavascriptInterface
    public String getButtonPrimaryColor() {
        Button style = ThemeManager.getTheme().getStyle("Button@common");
        // Falls back to a fixed colour when the theme has no common button style.
        return style == null ? "#FF13D9C9" : style.bg_normal;
    }


    @JavascriptInterface
    public boolean isNetWorkConnected() {
        return NetUtil.isNetWorkConnected();
    }

    @JavascriptInterface
    public boolean isWifi() {
        return NetUtil.isWifi();
    }


    /**
     * Copies the parsed JSON object's entries into a new HashMap. Text that parses to null gives
     * an empty map, and malformed JSON is not caught here.
     */
    public Map<String, Object> getMap(String value) {
        Map<String, Object> map = new HashMap<>();
        JSONObject obj = JSON.parseObject(value);
        if (obj != null) {
            map.putAll(obj);
        }
        return map;
    }


    @JavascriptInterface
    public String getSign(String jsonObject) {
        // 页面参数加 appKey 和时间戳后做 MD5 签名
        Map<String, String> params = new TreeMap<>();
        for (Map.Entry<String, Object> e : getMap(jsonObject).entrySet()) {
            // Values are turned into strings with String.valueOf, so a JSON null becomes "null"
            // and numbers lose their JSON type.
            params.put(e.getKey(), String.valueOf(e.getValue()));
        }
        // TreeMap keeps the keys sorted, so the signed string follows key order. appKey and
        // timestamp are added as keys too and replace any page values with the same names.
        params.put("appKey", "YOUR_APP_KEY");
        // The timestamp is to the second in a fixed pattern, and the same value is returned so the
        // page can send it along with the sign.
        params.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Pairs are joined key then value with no separators; for example, {"b":2,"a":1}
            // yields a1, then appKey and its value, then b2, then timestamp and its value.
            sb.append(e.getKey()).append(e.getValue());
        }
        JSONObject result = new JSONObject();
        result.put("sign", SignUtils.signByMd5(sb.toString()));
        result.put("timestamp", params.get("timestamp"));
        return result.toJSONString();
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
        if (isContextEnable()) {
            // Opens the download page in another app. It is skipped when the activity is gone and
            // fails silently when no app can open it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://d.alipay.com"));
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException ignored) {
            }
        }
    }

    @Override
    @JavascriptInterface
    public void setTitleVisibility(boolean isShow) {
        // Declared again so that @JavascriptInterface makes the parent's behaviour callable from
        // pages.
        super.setTitleVisibility(isShow);
    }

    @Override
    public JSONObject offerCommonNativeData() {
        return super.offerCommonNativeData();
    }

    @Override
    @JavascriptInterface
    public String getNativeData() {
        // Gives pages the common native data as a JSON string.
        return offerCommonNativeData().toJSONString();
    }

}
