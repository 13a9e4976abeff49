/*
 * Shows a string resource as a long toast from the given context.
 */
package com.alibaba.auth.client.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showLongToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }
}
