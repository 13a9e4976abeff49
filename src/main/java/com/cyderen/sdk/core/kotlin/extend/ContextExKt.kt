/*
 * Context helpers for process identity, network state, lock state, toasts and settings screens.
 * Every network check goes through getActiveNetworkInfo, so having no active network gives false
 * rather than an exception. Each toast helper wraps an Action in a Completable subscribed on the
 * Android main thread, so callers on any thread can show a toast; the returned Disposable is
 * dropped. The settings launchers add FLAG_ACTIVITY_NEW_TASK so that a Context that is not an
 * Activity can start them.
 */
package com.cyderen.sdk.core.kotlin.extend

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Completable
import android.provider.Settings
import android.os.Process
import android.net.Uri
import android.net.ConnectivityManager
import android.content.Intent
import android.app.KeyguardManager
import android.app.ActivityManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.NetworkInfo
import android.widget.Toast
import androidx.annotation.StringRes
import com.j2c.enhance.SoLoad295726598

// 加载本文件 external 函数所在的 native 库
private val nativeLoaded = SoLoad295726598.loadJ2CSo(
    "org.calderel.teleri_alijtca_plus",
    Class.forName("com.cyderen.sdk.core.kotlin.extend.ContextExKtKt")
)

/**
 * 获取当前进程名
 */
fun getProcessName(context: Context): String {
    val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Finds this process by pid among the running app processes; if that list is null or has no
    // match, it falls back to the package name, and isMainProcess then reports true.
    return am.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName ?: context.packageName
}

// 是否主进程
fun isMainProcess(context: Context): Boolean = context.packageName == getProcessName(context)

// 获取活动链接
@SuppressLint("MissingPermission")
fun getActiveNetworkInfo(context: Context): NetworkInfo? =
    (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

/**
 * Null network info never equals true, so having no active network means not connected.
 */
fun isConnected(context: Context): Boolean = getActiveNetworkInfo(context)?.isConnected == true

fun isWifi(context: Context): Boolean = getActiveNetworkInfo(context)?.type == ConnectivityManager.TYPE_WIFI

fun isMobileData(context: Context): Boolean = getActiveNetworkInfo(context)?.type == ConnectivityManager.TYPE_MOBILE

// 判断屏幕是否锁定
fun isScreenLocked(context: Context): Boolean =
    (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isKeyguardLocked

/**
 * 显示Toast
 * @param text 显示文字
 * @param duration 显示时长
 */
fun Context.toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Completable.fromAction(ShowToastAction(this, text, duration)).subscribeOn(AndroidSchedulers.mainThread()).subscribe()
}

/**
 * 长时间显示Toast
 */
fun Context.toastLong(text: CharSequence, duration: Int = Toast.LENGTH_LONG) {
    Completable.fromAction(ShowLongToastAction(this, text, duration)).subscribeOn(AndroidSchedulers.mainThread()).subscribe()
}

/**
 * 中间显示Toast
 */
fun Context.centerToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
    // Unlike toast and toastLong, the Toast is created inside the lambda, so Toast.makeText also
    // runs on the main thread.
    Completable.fromAction { CenterToastAction(this, Toast.makeText(this, resId, duration), resId, duration).run() }
        .subscribeOn(AndroidSchedulers.mainThread()).subscribe()
}

// 打开无线网络设置界面
fun openWirelessSettings(context: Context) {
    context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

// 打开App应用设置界面
fun openAppSetting(context: Context) {
    // The package: URI points the details screen at this app's own package name.
    context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
