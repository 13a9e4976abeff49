// Stand-in for AlibabaSDK plugin framework (not served by any registry): sends a result to onTaeSDKActivity when it came to a BaseWebViewActivity, else to onCallbackContext.
package com.alibaba.sdk.android.ui.support;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.sdk.android.webview.BaseWebViewActivity;

import java.util.Map;

public abstract class BaseActivityResultHandler implements ActivityResultHandler {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                 Map<Class<?>, Object> callbackContext, WebView webView) {
        if (activity instanceof BaseWebViewActivity) {
            onTaeSDKActivity(requestCode, resultCode, data, (BaseWebViewActivity) activity, callbackContext, webView);
        } else {
            onCallbackContext(requestCode, resultCode, data, activity, callbackContext, webView);
        }
    }

    protected abstract void onCallbackContext(int requestCode, int resultCode, Intent data, Activity activity,
                                              Map<Class<?>, Object> callbackContext, WebView webView);

    protected abstract void onTaeSDKActivity(int requestCode, int resultCode, Intent data, BaseWebViewActivity activity,
                                             Map<Class<?>, Object> callbackContext, WebView webView);
}
