package org.calderel.teleri.ui.web;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.cyderen.sdk.web.client.VideoEnabledWebChromeClient;
import com.j2c.enhance.SoLoad295726598;

public class BaseWebActivity$2 extends VideoEnabledWebChromeClient {
    public final BaseWebActivity this$0;

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseWebActivity$2.class);
    }

    public BaseWebActivity$2(BaseWebActivity baseWebActivity, LinearLayout nonVideoLayout, FrameLayout videoLayout) {
        super(nonVideoLayout, videoLayout);
        this.this$0 = baseWebActivity;
    }

    @Override
    public native void onProgressChanged(WebView view, int newProgress);

    @Override
    public native void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback);

    @Override
    public native void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture);

    @Override
    public native boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

    @Override
    public native void onReceivedTitle(WebView view, String title);

}
