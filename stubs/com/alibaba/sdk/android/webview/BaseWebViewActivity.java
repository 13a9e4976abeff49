// Stand-in for AlibabaSDK plugin framework (not served by any registry): the SDK's web page activity.
package com.alibaba.sdk.android.webview;

import android.app.Activity;

import com.alibaba.sdk.android.ResultCode;

public class BaseWebViewActivity extends Activity {
    public void setResult(ResultCode resultCode) {
        setResult(resultCode.code);
    }
}
