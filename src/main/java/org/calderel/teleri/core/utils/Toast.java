/*
 * Shows a short toast with the application context, and returns quietly when either the context or
 * the message is null.
 */
package org.calderel.teleri.core.utils;

import android.content.Context;

import com.j2c.enhance.SoLoad295726598;

public class Toast {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Toast.class);
    }

    public static void show(final String msg) {
        Context context = ContextPool.getApplication();
        if (context == null || msg == null) return;
        Runnable r = () -> android.widget.Toast.makeText(context, msg, android.widget.Toast.LENGTH_SHORT).show();
        // Toasts are created on the main thread: a caller already on it runs at once, and any
        // other thread posts to a main-looper Handler.
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) r.run();
        else new android.os.Handler(android.os.Looper.getMainLooper()).post(r);
    }
}
