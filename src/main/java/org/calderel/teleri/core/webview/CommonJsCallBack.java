/*
 * Base JavaScript bridge for the app's web views: @JavascriptInterface methods are callable from
 * page scripts and answer with JSON strings or act through Router and the share view. pageUrl
 * feeds isAppPage, which limits the login and vehicle data to pages of the app's own H5 site; the
 * default null counts every page as the app's own. shareIcon is set by the host screen and is
 * touched only through post, since bridge calls run off the UI thread.
 */
package org.calderel.teleri.core.webview;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.AppConfig;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.PackageUtil;

import org.calderel.teleri.core.utils.LogUtils;

public abstract class CommonJsCallBack implements JsCallBack {
    public Context mContext;

    public View shareIcon;
    public View LinView;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CommonJsCallBack.class);
    }

    @JavascriptInterface
    public void webMessageGotoLogin() {
        Router.route("zxq://main/login");
    }

    @JavascriptInterface
    public String deviceInfo() {
        // 网页需要的设备信息
        java.util.Map<String, String> info = new java.util.LinkedHashMap<>();
        // A LinkedHashMap keeps the JSON fields in the order they are put here.
        info.put("deviceId", Device.getId());
        info.put("model", Device.getModel());
        info.put("manufacturer", Device.getManufacturer());
        info.put("os", "android");
        info.put("osVersion", android.os.Build.VERSION.RELEASE);
        info.put("appVersion", PackageUtil.getVersionName());
        return Json.to(info);
    }

    /**
     * 当前页面的地址，宿主给不出时为 null
     */
    public String pageUrl() {
        return null;
    }

    /**
     * 本应用 H5 站点（AppConfig.URL_H5_BASE 的协议、主机和端口）的页面；宿主给不出页面地址时照旧算作本应用页面
     */
    public boolean isAppPage() {
        String url = pageUrl();
        if (url == null) {
            return true;
        }
        Uri page = Uri.parse(url);
        Uri own = Uri.parse(AppConfig.URL_H5_BASE);
        // Scheme, host and port must all match, with case ignored for host and scheme. A page URL
        // without a port matches a base without one, because both report -1, but it does not match
        // a base that names a port.
        return own.getHost() != null && own.getHost().equalsIgnoreCase(page.getHost())
                && own.getScheme().equalsIgnoreCase(page.getScheme()) && own.getPort() == page.getPort();
    }

    /**
     * 页面取当前登录与车辆：A、B 两个令牌、vin 和车企码；只交给本应用的页面，其余页面得到空对象
     */
    @JavascriptInterface
    public String opchfmwhcndz() {
        if (!isAppPage()) {
            // Other sites get an empty JSON object rather than null, so no token, vin or OEM code
            // leaves the app.
            return "{}";
        }
        java.util.Map<String, String> info = new java.util.LinkedHashMap<>();
        info.put("tokenA", Framework.getAccount("A").getToken());
        info.put("token", Framework.getAccount("B").getToken());
        info.put("vin", Framework.getAccountInject().getVin());
        info.put("oemCode", Framework.getAccountInject().getOemCode());
        return Json.to(info);
    }

    @JavascriptInterface
    public void route2url(String path) {
        // The page path is wrapped in WebData and passed as JSON to the activityJump route.
        Router.route("zxq://ui/activityJump", new WebData(path).toJsonString());
    }

    /**
     * 通知H5显示隐藏分享按钮
     */
    @JavascriptInterface
    public void setNativeShareFlag(final boolean isShow) { 
        LogUtils.i("isShow:" + isShow);
        if (shareIcon != null) {
            // The visibility change is posted to the view because this method runs off the UI
            // thread; with no share view set, the call does nothing.
            shareIcon.post(() -> shareIcon.setVisibility(isShow ? View.VISIBLE : View.GONE));
        }
    }

    /**
     * 页面要求原生分享：同点标题栏的分享按钮（分享当前页面）；没有分享按钮的页面不分享
     */
    @JavascriptInterface
    public void nativeShareInter(final String shareType, final String type) {
        LogUtils.i("nativeShareInter shareType:" + shareType + " type:" + type);
        if (shareIcon != null) {
            // performClick runs the share view's own click listener, as if the user had tapped it;
            // shareType and type are only logged.
            shareIcon.post(() -> shareIcon.performClick());
        }
    }
}
