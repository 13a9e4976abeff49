/*
 * Opens system settings screens: it starts wireless settings directly and builds an intent for
 * this app's details page.
 */
package org.calderel.teleri.core.utils;

import android.content.Context;
import android.content.Intent;

import com.j2c.enhance.SoLoad295726598;

/**
 * 跳转系统说明界面
 *
 */
public class SettingsUtil {
    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SettingsUtil.class);
    }

    /**
     * Start wireless setting.
     *
     * @param context the context
     */
    public static void startWirelessSetting(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
        // Needed because the Context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 返回系统应用详情页面的intent
     * @param context
     * @return Intent
     */
    public static Intent getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI with this app's name selects which app's details page opens.
        intent.setData(android.net.Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent is returned without being started; the caller starts it.
        return intent;
    }
}
