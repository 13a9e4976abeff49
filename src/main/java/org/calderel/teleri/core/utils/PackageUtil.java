/*
 * Reads this app's package metadata and process identity, and opens or installs the Alipay app.
 * Version lookups go through getPackageInfo, which uses the top Context from ContextPool.peek and
 * returns null when the pool is empty or the package is unknown; getVersionCode and getVersionName
 * turn that null into 0 or an empty string. The Alipay helpers chain fallbacks: Samsung store
 * link, then launch intent, then market link, then a toast.
 */
package org.calderel.teleri.core.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.j2c.enhance.SoLoad295726598;

/**
 * 包名工具类,如果在其他进程获取版本号，需在初始化时传入context
 */
public class PackageUtil {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PackageUtil.class);
    }

    /**
     * Despite its name, the parameter is passed to PackageManager as a package name; empty or null
     * means this app.
     */
    public static PackageInfo getPackageInfo(String processName) {
        // peek returns the most recently pushed Context, which is not necessarily the application
        // one.
        Context context = ContextPool.peek();
        if (context == null) {
            return null;
        }
        if (TextUtils.isEmpty(processName)) {
            processName = context.getPackageName();
        }
        PackageManager manager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = manager.getPackageInfo(processName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo;
    }

    /**
     * 获取本地VersionCode
     *
     * @return the version code
     */
    public static int getVersionCode() {
        PackageInfo info = getPackageInfo(null);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 获取短版本号
     *
     * @return the string
     */
    public static String shortVersionName() {
        // "2.3.17" -> "2.3"
        String name = getVersionName();
        // Two or fewer parts pass through unchanged, so "2.3" stays "2.3" and "" stays "".
        String[] parts = name.split("\\.");
        return parts.length > 2 ? parts[0] + "." + parts[1] : name;
    }

    /**
     * 获取本地VersionName
     *
     * @return the version name
     */
    public static String getVersionName() {
        PackageInfo info = getPackageInfo(null);
        // Never returns null, so shortVersionName can split the result without a null check.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 判断是否安装
     *
     * @param context the context
     * @param app     the app
     * @return the boolean
     */
    public static boolean isInstall(Context context, String app) {
        try {
            // NameNotFoundException means the app is not installed; other failures propagate.
            return context.getPackageManager().getPackageInfo(app, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 获取进程名称
     *
     * @param context the context
     * @return the process name
     */
    public static String getProcessName(Context context) {
        // Matches this process's pid in the running-process list and falls back to the manifest
        // process name when it is absent.
        int pid = android.os.Process.myPid();
        android.app.ActivityManager am = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            for (android.app.ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) return info.processName;
            }
        }
        return context.getApplicationInfo().processName;
    }

    /**
     * 是否是主进程
     *
     * @param context the context
     * @return the boolean
     */
    public static boolean isMainProcess(Context context) {
        // Only the process named exactly after the package counts as main; a process named
        // "pkg:remote" returns false.
        return context.getPackageName().equals(getProcessName(context));
    }

    /**
     * 是否安装支付宝应用.
     *
     * @return the boolean
     */
    public static boolean isInstallAlipay() {
        return isInstall(ContextPool.getApplication(), "com.eg.android.AlipayGphone");
    }

    /**
     * 打开支付宝
     *
     * @param context the context
     */
    public static void openAlipay(Context context) {
        // A null launch intent is treated as not installed and sends the user to the market.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.eg.android.AlipayGphone");
        if (intent == null) {
            downlaodAlipay(context);
            return;
        }
        // NEW_TASK lets a non-Activity Context start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开支付宝.
     *
     * @param context the context
     */
    public static void openAlipayForSamsung(Context context) {
        // 三星手机从应用商店详情页打开
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("samsungapps://ProductDetail/com.eg.android.AlipayGphone"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            // When no app handles the Samsung store link, fall back to the launch or market path.
            openAlipay(context);
        }
    }

    /**
     * 下载支付宝.
     *
     * @param context the context
     */
    public static void downlaodAlipay(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.eg.android.AlipayGphone"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            // Last fallback, used when no market app can handle the link.
            Toast.show("请先安装支付宝");
        }
    }

}
