package com.yunos.zebrax.zebracarpoolsdk.utils;

import android.text.TextUtils;
import android.widget.Toast;

/** Toasts on the SDK's application context. */
public class ToastUtil {
    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    /** "保存失败：<server message>"; the code alone when the server gave no message. */
    public static void showErrorToast(String title, int code, String msg) {
        showToast(title + "：" + (TextUtils.isEmpty(msg) ? "错误码" + code : msg));
    }

    public static void show(String msg, int duration) {
        if (GlobalUtil.getApplicationContext() != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(GlobalUtil.getApplicationContext(), msg, duration).show();
        }
    }
}
