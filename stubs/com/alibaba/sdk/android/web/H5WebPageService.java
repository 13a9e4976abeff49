// Stand-in for AlibabaSDK plugin framework (not served by any registry): H5 page service type (implemented by plugins).
package com.alibaba.sdk.android.web;

import android.app.Activity;

import com.alibaba.sdk.android.callback.FailureCallback;

public interface H5WebPageService {
    void showPage(Activity activity, FailureCallback failureCallback, String url);
}
