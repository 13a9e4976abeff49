package org.calderel.teleri.ui.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import com.cyderen.sdk.web.view.BMWebView;
import com.j2c.enhance.SoLoad295726598;

public class SimpleWebView extends BMWebView {
    static {
        // Runs once when the class is initialised, before init or setUA can be called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SimpleWebView.class);
    }

    native private void setUA(WebSettings settings);

    /**
     * The suppressed lint checks cover enabling JavaScript and adding JavaScript interfaces.
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public final native void init();

    public SimpleWebView(Context context) {
        // Chains to the two-argument constructor so init runs for both code and XML creation.
        this(context, null);
    }

    public SimpleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // init runs during construction, right after BMWebView has been set up.
        init();
    }

}
