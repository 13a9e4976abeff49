/*
 * A WindVane UC web view that applies one fixed set of settings as soon as it is built: JavaScript
 * and file access on, zoom by gesture with no buttons, a wide viewport, and cache and database
 * folders under the app's private directories. It also allows passive mixed content and extends
 * the user agent with app and device fields. Each constructor stores the context before calling
 * initView, because the cache step resolves its folders from that context. In layout editor
 * previews none of this runs.
 */
package org.calderel.teleri.webview.widget

import android.content.Context
import android.os.Build
import android.taobao.windvane.extra.uc.WVUCWebView
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import com.uc.webview.export.WebSettings
import org.calderel.teleri.core.utils.Device
import org.calderel.teleri.core.utils.PackageUtil

/**
 * webview
 */
class BanmaWebView : WVUCWebView
{
    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        mContext = context;
        initView();
    }

    @JvmOverloads
    constructor(context: Context) : super(context) {
        mContext = context;
        initView();
    }

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet, def: Int) : super(context, attributeSet, def) {
        mContext = context;
        initView();
    }

    var mContext: Context;

    fun initView() {
        if (isInEditMode) return;
        settings.defaultTextEncodingName = "UTF-8";
        settings.javaScriptEnabled = true;
        settings.allowFileAccess = true;
        // 隐藏webview缩放按钮
        settings.displayZoomControls = false;
        settings.builtInZoomControls = false;
        settings.setSupportZoom(true); // 支持缩放

        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS;
        settings.useWideViewPort = true;
        settings.loadWithOverviewMode = true;
        settings.loadsImagesAutomatically = true;
        settings.setNeedInitialFocus(true);
        setCache();
        setMixedContent();
        setUA();
        requestFocus();
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        setLayerType(View.LAYER_TYPE_NONE, null);
    }

    fun setCache() {
        settings.cacheMode = -1 // 默认缓存模式
        settings.domStorageEnabled = true;
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        // getDir creates the folder if it is missing, and mode 0 keeps it private to the app.
        val appCachePath = mContext.getDir("appcache", 0).path;
        settings.setAppCachePath(appCachePath);

        val databasePath = mContext.getDir("databases", 0).path;
        settings.setDatabasePath(databasePath);

        val geolocationDatabasePath = mContext.getDir("geolocation", 0).path;
        settings.setGeolocationDatabasePath(geolocationDatabasePath);
    }

    fun setMixedContent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = 2; // 兼容模式：允许图片等被动混合内容，不加载脚本等主动混合内容
        };
    }

    fun setUA() {
        // The default agent gets "
        // OS:BM_Android#appVersionName:<name>#appVersionCode:<code>#dID:<id>#" appended, and the
        // name field is left out when the version name is null or empty.
        val deafYeomanUserAgent = settings.userAgentString;
        var userAgent = deafYeomanUserAgent + " ";
        val osString = "OS:BM_Android";

        userAgent += "$osString#";

        //app 版本号
        var versionName : String?  = PackageUtil.getVersionName();
        if (!TextUtils.isEmpty(versionName)){
            // For "2.3.1test5", indexOf gives 5, so the name becomes "2.3.1". An index of 0 (a
            // name starting with test) or -1 leaves the name whole.
            val index : Int = versionName!!.indexOf("test");
            //去除版本号中的test后缀
            if (index > 0){
                versionName = versionName.substring(0, index);
            }
            userAgent = "${userAgent}appVersionName:$versionName#";
        }
        val versionCode = PackageUtil.getVersionCode();
        userAgent += "appVersionCode:${versionCode}#";
        //设备唯一标识号
        val dId = Device.getId();
        userAgent += "dID:$dId#";

        settings.userAgentString = userAgent;
    }

}
