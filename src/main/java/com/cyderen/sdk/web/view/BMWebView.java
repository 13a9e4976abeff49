/*
 * WebView that configures itself when constructed. It applies settings for JavaScript, zoom,
 * layout, caching, mixed content and the user agent, then registers a BMJsCallBack so pages can
 * call into the host. Both steps are skipped in the layout editor's edit mode. Cache, database and
 * geolocation data are stored in private app directories.
 */
package com.cyderen.sdk.web.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.cyderen.sdk.web.js.BMJsCallBack;

public class BMWebView extends WebView {

    public Context mContext;

    public BMWebView(Context context) {
        this(context, null);
    }

    public BMWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // Edit mode is the layout preview, where storage setup and the JavaScript bridge are not
        // needed.
        if (!isInEditMode()) {
            initWebViewSetting();
            initJiCallback();
        }
    }

    private void initWebViewSetting() {
        WebSettings webSetting = getSettings();
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setBuiltInZoomControls(false);
        // Pinch zoom stays supported, while the on-screen zoom buttons set above stay off.
        webSetting.setSupportZoom(true);
        //自适应屏幕
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setUseWideViewPort(true);//设置此属性，可任意比例缩放
        // Together with the wide viewport, this zooms out pages that lack a viewport tag so they
        // fit the screen width.
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setNeedInitialFocus(true);
        setCache(webSetting);
        setMixedContent(webSetting);
        setUA(webSetting);

        requestFocus();
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        setLayerType(View.LAYER_TYPE_NONE, null);

    }

    private void setUA(WebSettings wvSettings) {
        String ua = wvSettings.getUserAgentString();
        // Appends a marker to the default user agent so that loaded pages can detect the SDK.
        wvSettings.setUserAgentString(ua + "&BM_SDK&");
    }

    private void setCache(WebSettings wvSettings) {
        wvSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        wvSettings.setDomStorageEnabled(true);
        wvSettings.setAppCacheEnabled(true);
        wvSettings.setDatabaseEnabled(true);
        // getDir creates each directory if it is missing; mode 0 has the same value as
        // MODE_PRIVATE.
        wvSettings.setAppCachePath(mContext.getDir("appcache", 0).getPath());
        wvSettings.setDatabasePath(mContext.getDir("databases", 0).getPath());
        wvSettings.setGeolocationDatabasePath(mContext.getDir("geolocation", Context.MODE_PRIVATE).getPath());
    }
  /**
   * Android 5.0上Webview默认不允许加载Http与Https混合内容，需要设置webview允许其加载混合网络协议内容
   * @param wvSettings
   */
  private void setMixedContent(WebSettings wvSettings) {
    // API 21 is the first level with setMixedContentMode; older versions keep their default
    // behaviour.
    if (android.os.Build.VERSION.SDK_INT >= 21) {
        wvSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
  }

    private void initJiCallback() {
        //此处注入js和 WebviewContainer（Activity）的交互通道
        addJavascriptInterface(new BMJsCallBack(mContext, this), "webview");
    }


}
