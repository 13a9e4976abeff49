package com.alibaba.auth.core;

import android.content.Context;

/**
 * The application context the auth client was initialised with (AuthClient.init).
 */
public class AppGlobal {
    private static Context context;

    public static void init(Context app) {
        context = app.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
