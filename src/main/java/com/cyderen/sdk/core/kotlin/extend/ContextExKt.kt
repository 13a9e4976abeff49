package com.cyderen.sdk.core.kotlin.extend

import android.annotation.SuppressLint
import android.content.Context
import android.net.NetworkInfo
import android.widget.Toast
import androidx.annotation.StringRes
import com.j2c.enhance.SoLoad295726598

// 加载本文件 external 函数所在的 native 库
private val nativeLoaded = SoLoad295726598.loadJ2CSo(
    "org.calderel.teleri_alijtca_plus",
    Class.forName("com.cyderen.sdk.core.kotlin.extend.ContextExKt")
)

/**
 * 获取当前进程名
 */
external fun getProcessName(context: Context): String

// 是否主进程
external fun isMainProcess(context: Context): Boolean

// 获取活动链接
@SuppressLint("MissingPermission")
external fun getActiveNetworkInfo(context: Context): NetworkInfo?

external fun isConnected(context: Context): Boolean

/**
 * The body is native. Calling any function here first initializes the file class, which runs the
 * library load above.
 */
external fun isWifi(context: Context): Boolean

/**
 * Returns a non-null Boolean, so callers need no null fallback.
 */
external fun isMobileData(context: Context): Boolean

// 判断屏幕是否锁定
external fun isScreenLocked(context: Context): Boolean

/**
 * 显示Toast
 * @param text 显示文字
 * @param duration 显示时长
 */
external fun Context.toast(text: CharSequence, duration: Int = Toast.LENGTH_SHORT)

/**
 * 长时间显示Toast
 */
external fun Context.toastLong(text: CharSequence, duration: Int = Toast.LENGTH_LONG)

/**
 * 中间显示Toast
 */
external fun Context.centerToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT)

// 打开无线网络设置界面
external fun openWirelessSettings(context: Context)

// 打开App应用设置界面
external fun openAppSetting(context: Context)
