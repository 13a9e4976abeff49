/*
 * WebView subclass that turns on JavaScript and DOM storage and appends the app version to the
 * user agent as soon as it is built. Both constructors end in init, so every instance has these
 * settings.
 */
package org.calderel.teleri.ui.web;

import org.calderel.teleri.core.utils.PackageUtil;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.cyderen.sdk.web.view.BMWebView;
import com.j2c.enhance.SoLoad295726598;

public class SimpleWebView extends BMWebView {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SimpleWebView.class);
    }

    private void setUA(WebSettings settings) {
        // 在系统 UA 后带上应用版本，页面据此识别应用内打开
        settings.setUserAgentString(settings.getUserAgentString() + " ZXQ/" + PackageUtil.getVersionName());
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public final void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setUA(settings);
    }

    public SimpleWebView(Context context) {
        // Passes null attributes so that both constructors share the same init path.
        this(context, null);
    }

    public SimpleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

}
