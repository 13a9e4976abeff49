package org.calderel.teleri.util;

import android.widget.TextView;

import com.cyderen.sdk.core.BMFramework;

import org.calderel.teleri.ui.utils.TypefaceUtil;

/**
 * 旧版界面的视图工具：数字字体、登录失效处理
 */
public class ViewUtils {
    /** 用户状态（如密码）变化后置 true，界面据此刷新 */
    public static boolean userStateChanged;

    public static void applyTypeface(TextView... views) {
        TypefaceUtil.setTypeFace("fonts/Cyrillic.ttf", views);
    }

    public static void setupTextViews(TextView... views) {
        applyTypeface(views);
    }

    public static void initEditTexts(TextView... views) {
        applyTypeface(views);
    }

    public static void handleNotLoggedIn() {
        BMFramework.logout();
    }
}
