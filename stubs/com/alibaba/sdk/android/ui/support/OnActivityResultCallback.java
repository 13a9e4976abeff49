// Stand-in for AlibabaSDK plugin framework (not served by any registry): told when the user cancels authorisation.
package com.alibaba.sdk.android.ui.support;

public interface OnActivityResultCallback {
    void onAuthCancel();
}
