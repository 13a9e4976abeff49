// Stand-in for YunOS account SSO SDK internals (not served by any registry), under the names its callers use: SSO client. No YunOS account service is present, so SSO is unsupported and authorisation fails.
package com.yunos.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.callback.ResultCallback;
import com.alibaba.sdk.android.model.Result;

public class e {
    public static final int CODE_UNSUPPORTED = 10004;
    public static final String MSG_UNSUPPORTED = "YunOS账号服务不可用";

    public e(Activity activity, String appKey, int orientation, boolean flag) {
    }

    /** Whether this device offers YunOS SSO. */
    public static boolean a(Context context) {
        return false;
    }

    public void a(ResultCallback<Result<a_2>> callback, int requestCode) {
        if (callback != null) {
            callback.onFailure(CODE_UNSUPPORTED, MSG_UNSUPPORTED);
        }
    }

    public void a(c callback, int requestCode) {
        if (callback != null) {
            callback.onFailure(CODE_UNSUPPORTED, MSG_UNSUPPORTED);
        }
    }

    /** No SSO activity was started, so there is no result to take. */
    public void a(int requestCode, int resultCode, Intent data) {
    }
}
