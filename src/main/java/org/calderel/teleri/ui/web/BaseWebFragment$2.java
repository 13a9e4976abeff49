package org.calderel.teleri.ui.web;

import android.net.Uri;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.j2c.enhance.SoLoad295726598;

public class BaseWebFragment$2 extends WebChromeClient {
    static {
        // Runs once when the class is initialised, before any overridden callback can run.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BaseWebFragment$2.class);
    }

    @Override
    native public void onReceivedTitle(WebView view, String title);

    @Override
    native public void onProgressChanged(WebView view, int newProgress);

    /**
     * The callback must be invoked to answer the page's location request.
     */
    @Override
    native public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback);

    /**
     * Returning true means the callback must later be invoked, with null to cancel, or the page
     * cannot open another chooser.
     */
    @Override
    native public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);

    /**
     * Takes a single-Uri callback, unlike onShowFileChooser, which takes an array.
     */
    native public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture);

    public final BaseWebFragment this$0;

    public BaseWebFragment$2(BaseWebFragment fg) {
        super();
        this$0 = fg;
    }

}
