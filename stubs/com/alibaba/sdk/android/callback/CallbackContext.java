// Stand-in for AlibabaSDK plugin framework (not served by any registry): routes activity results to the ActivityResultHandler registered for the request code.
package com.alibaba.sdk.android.callback;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.ui.support.ActivityResultHandler;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;

public class CallbackContext {
    public static WeakReference<Activity> activity;

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        ActivityResultHandler handler = AlibabaSDK.APP_CONTEXT.getService(ActivityResultHandler.class,
                Collections.singletonMap("requestCodeKey", String.valueOf(requestCode)));
        if (handler == null) {
            return false;
        }
        handler.onActivityResult(requestCode, resultCode, data, activity == null ? null : activity.get(),
                new HashMap<Class<?>, Object>(), null);
        return true;
    }
}
