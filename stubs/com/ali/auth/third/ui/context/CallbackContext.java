// Stand-in for Taobao auth SDK com.ali.auth.third (not served by any registry): the activity of the current login flow, if any.
package com.ali.auth.third.ui.context;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class CallbackContext {
    public static WeakReference<Activity> activity;
}
