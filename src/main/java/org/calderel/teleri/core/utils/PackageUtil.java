package org.calderel.teleri.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.j2c.enhance.SoLoad295726598;

/**
 * 包名工具类,如果在其他进程获取版本号，需在初始化时传入context
 */
public class PackageUtil {

    static {
        // Runs on class initialization, before getPackageInfo or any native method here can be
        // called.
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PackageUtil.class);
    }

    public static PackageInfo getPackageInfo(String processName) {
        // Uses the top of the ContextPool stack; with no Context there the result is null.
        Context context = ContextPool.peek();
        if (context == null) {
            return null;
        }
        // An empty or null name falls back to this app's own package name.
        if (TextUtils.isEmpty(processName)) {
            processName = context.getPackageName();
        }
        PackageManager manager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // processName is passed as a package name; flag 0 requests no extra info such as
            // activities or signatures.
            packageInfo = manager.getPackageInfo(processName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown name yields null instead of propagating the exception.
            packageInfo = null;
        }
        return packageInfo;
    }

    /**
     * 获取本地VersionCode
     *
     * @return the version code
     */
    public static native int getVersionCode();

    /**
     * 获取短版本号
     *
     * @return the string
     */
    public static native String shortVersionName();

    /**
     * 获取本地VersionName
     *
     * @return the version name
     */
    public static native String getVersionName();

    /**
     * 判断是否安装
     *
     * @param context the context
     * @param app     the app
     * @return the boolean
     */
    public static native boolean isInstall(Context context, String app);

    /**
     * 获取进程名称
     *
     * @param context the context
     * @return the process name
     */
    public static native String getProcessName(Context context);

    /**
     * 是否是主进程
     *
     * @param context the context
     * @return the boolean
     */
    public static native boolean isMainProcess(Context context);

    /**
     * 是否安装支付宝应用.
     *
     * @return the boolean
     */
    public static native boolean isInstallAlipay();

    /**
     * 打开支付宝
     *
     * @param context the context
     */
    public static native void openAlipay(Context context);

    /**
     * 打开支付宝.
     *
     * @param context the context
     */
    public static native void openAlipayForSamsung(Context context);

    /**
     * 下载支付宝.
     *
     * @param context the context
     */
    public static native void downlaodAlipay(Context context);

}
