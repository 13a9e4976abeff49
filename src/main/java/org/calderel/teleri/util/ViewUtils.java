/*
 * Static helpers for the older screens. Many aliases apply the bundled Cyrillic.ttf typeface to
 * text views, and several aliases log out through BMFramework. The rest cover phone number checks,
 * saving the phone number, file base names, date formatting, event logging, and forwarding to
 * package and top-activity lookups. The two boolean fields are mutable process-wide state.
 */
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
    /** 从注册页转去登录页时置 true */
    public static boolean fromRegister;

    public static void applyTypeface(TextView... views) {
        // Every typeface alias in this class ends up here with the same font path.
        TypefaceUtil.setTypeFace("fonts/Cyrillic.ttf", views);
    }

    public static void setupTextViews(TextView... views) {
        applyTypeface(views);
    }

    public static void initEditTexts(TextView... views) {
        applyTypeface(views);
    }

    public static void handleNotLoggedIn() {
        // Every session-expiry alias below ends up in this single logout call.
        BMFramework.logout();
    }

    public static void applyStyle(TextView... views) {
        applyTypeface(views);
    }

    public static void applyTextStyle(TextView... views) {
        applyTypeface(views);
    }

    public static void styleViews(TextView... views) {
        applyTypeface(views);
    }

    public static void bindViews(TextView... views) {
        applyTypeface(views);
    }

    public static void configureEditTexts(TextView... views) {
        applyTypeface(views);
    }

    public static void setupEditTexts(TextView... views) {
        applyTypeface(views);
    }

    public static void setupInputs(TextView... views) {
        applyTypeface(views);
    }

    public static void initTextViews(TextView[] views) {
        // This overload takes an explicit array, whereas the others accept a comma-separated list
        // of views.
        applyTypeface(views);
    }

    public static void setupRadioButtons(TextView... views) {
        applyTypeface(views);
    }

    /** 中国大陆手机号：1 开头的 11 位数字 */
    public static boolean isPhoneNumber(String s) {
        // The match covers the whole string: "13800138000" passes, "+8613800138000" and
        // "1380013800" fail, and null returns false.
        return s != null && s.matches("1\\d{10}");
    }

    public static boolean isMobileNumber(String s) {
        return isPhoneNumber(s);
    }

    /** 记下登录或注册用的手机号 */
    public static void savePhoneNumber(String phone) {
        // The number is stored under phone_number in the zxqsettings file through PreferenceUtil.
        // A null phone removes the key.
        PreferenceUtil.putString("zxqsettings", "phone_number", phone);
    }

    // 订单、奖励、保养等旧版界面用到的
    public static void applyFont(TextView... views) {
        applyTypeface(views);
    }

    public static void adjustTextViews(TextView... views) {
        applyTypeface(views);
    }

    public static void resetAll(TextView... views) {
        applyTypeface(views);
    }

    /** 登录失效：登出 */
    public static void handleTokenExpired() {
        handleNotLoggedIn();
    }

    public static void handleSessionExpired() {
        handleNotLoggedIn();
    }

    public static void handleInvalidRequest() {
        handleNotLoggedIn();
    }

    public static void handleSessionError() {
        handleNotLoggedIn();
    }

    /** 服务端回了错误：提示请求失败 */
    public static void handleRequestError() {
        // Unlike ErrorHandler.showError, this shows no error code and never logs out.
        org.calderel.teleri.ui.utils.ToastUtil.show(AppContext.getContext()
                .getString(org.calderel.teleri.R.string.request_server_error));
    }

    // ---- the older share pages ----

    /** 页面统计事件（appid、event、pageid）：本应用没有统计服务，记到日志 */
    public static void reportEvent(java.util.Map<String, Object> event) {
        // The map is written with its toString form, for example "event {event=open,
        // pageid=home}".
        android.util.Log.d("ViewUtils", "event " + event);
    }

    public static void sendEvent(java.util.Map<String, Object> event) {
        reportEvent(event);
    }

    // 门店、预约等旧版界面用到的
    public static void styleTextViews(TextView... views) {
        applyTypeface(views);
    }

    public static void setTypefaces(TextView... views) {
        applyTypeface(views);
    }

    public static void fitTexts(TextView... views) {
        applyTypeface(views);
    }

    /** 毫秒时刻的日期，如 2016-05-01 */
    public static String formatDate(long time) {
        // Forwards to DateUtils.getYearMonthDayFormat.
        return org.calderel.teleri.ui.utils.DateUtils.getYearMonthDayFormat(time);
    }

    /** 文件名去掉目录和扩展名：/a/b/VID_1.mp4 得 VID_1（视频缩略图以它加 .jpg 命名） */
    public static String getBaseName(String path) {
        // lastIndexOf returns -1 when there is no slash, so adding 1 gives 0 and the whole string
        // is kept.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        // Requiring dot > 0 keeps names that start with a dot, such as ".nomedia", and names with
        // no extension unchanged.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    public static String getCoverName(String path) {
        return getBaseName(path);
    }

    public static String baseName(String path) {
        return getBaseName(path);
    }

    public static String getFileBaseName(String path) {
        return getBaseName(path);
    }

    public static boolean isAppInstalled(android.content.Context context, String packageName) {
        // Forwards to PackageUtil.isInstall.
        return org.calderel.teleri.core.utils.PackageUtil.isInstall(context, packageName);
    }

    // ---- the older push receiver (CMNSBroadcastReceiver)

    /** class name of the screen on top */
    public static String getCurrentActivityName() {
        // Forwards to UIUtils.getCurrentActivityName.
        return org.calderel.teleri.ui.utils.UIUtils.getCurrentActivityName();
    }
}
