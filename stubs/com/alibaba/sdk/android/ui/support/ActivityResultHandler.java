// Stand-in for AlibabaSDK plugin framework (not served by any registry): receives an activity result for a registered request code.
package com.alibaba.sdk.android.ui.support;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import java.util.Map;

public interface ActivityResultHandler {
    void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                          Map<Class<?>, Object> callbackContext, WebView webView);
}
