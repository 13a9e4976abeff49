// Stand-in for AlibabaSDK plugin framework (not served by any registry): the trust-token login it follows cannot succeed (no login server), so the page is left as it is.
package com.alibaba.sdk.android.login.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.webkit.WebView;

public class RefreshPageAfterTrustTokenLogin extends AsyncTask<String, Void, Void> {
    public RefreshPageAfterTrustTokenLogin(Activity activity, WebView webView) {
    }

    @Override
    protected Void doInBackground(String... params) {
        Log.w("AlibabaSDK", "trust token login unavailable, page not refreshed");
        return null;
    }
}
