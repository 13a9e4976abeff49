/*
 * Saves the application context in a static field when the Application is created, so it can be
 * read statically.
 */
package com.libs.zxing;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {

    public static Context mCtx;

    @Override
    public void onCreate() {
        super.onCreate();
        mCtx = getApplicationContext();
    }

}
