package com.yunos.zebrax.zebracarpoolsdk.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import com.yunos.zebrax.zebracarpoolsdk.ui.LoginActivity;

/** Holds the host application and the context that opened carpool. */
public class GlobalUtil {
    private static Application sApplication;
    private static Context sRootContext;
    private static Typeface sIconTypeface;

    public static void setApplication(Application application) {
        sApplication = application;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static Context getApplicationContext() {
        return sApplication == null ? null : sApplication.getApplicationContext();
    }

    public static void setmRootContext(Context context) {
        sRootContext = context;
    }

    /** Phones no longer give apps their Bluetooth or Wi-Fi address: the fixed value Android answers. */
    public static String getBluetoothAddress() {
        return "02:00:00:00:00:00";
    }

    public static String getMacAddr() {
        return "02:00:00:00:00:00";
    }

    /** The icon font in assets/fonts, or the default face when it does not ship. */
    public static Typeface getIconTypeface(Context context) {
        if (sIconTypeface == null) {
            try {
                sIconTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/iconfont.ttf");
            } catch (RuntimeException e) {
                sIconTypeface = Typeface.DEFAULT;
            }
        }
        return sIconTypeface;
    }

    /** Back to the carpool login screen, clearing the screens above it. */
    public static void jumpToLoginActivity() {
        Context context = sRootContext != null ? sRootContext : getApplicationContext();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }
}
