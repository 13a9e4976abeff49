/*
 * Static helpers for brightness: read the system mode and level, switch the system between manual
 * and automatic, and set this activity's window brightness. The window value affects only this
 * window. The mode calls change the system setting.
 */
package com.libs.zxing;

import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.view.WindowManager;

/**
 * 扫码时调亮屏幕：读取/切换系统自动亮度，设置当前窗口亮度（0-255）
 */
public class BrightnessTools {

    public static boolean isAutoBrightness(ContentResolver resolver) {
        // A missing setting reads as 0, which is the manual mode, so this returns false.
        return Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 0)
                == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
    }

    public static int getScreenBrightness(Activity activity) {
        // Falls back to 255, the top of the range, when the setting is absent.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
    }

    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // The 0-255 value is clamped, then mapped to the window's 0-1 scale: 128 gives about
        // 0.502, and 300 gives 1.0.
        lp.screenBrightness = Math.max(0, Math.min(brightness, 255)) / 255f;
        activity.getWindow().setAttributes(lp);
    }

    public static void stopAutoBrightness(Activity activity) {
        setMode(activity, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    public static void startAutoBrightness(Activity activity) {
        setMode(activity, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    private static void setMode(Activity activity, int mode) {
        try {
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, mode);
        } catch (SecurityException e) {
            // 没有 WRITE_SETTINGS 权限时只调当前窗口亮度
        }
    }
}
