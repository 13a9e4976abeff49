package com.cyderen.sdk.core.kotlin.extend

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.j2c.enhance.SoLoad295726598

// 加载本文件 external 函数所在的 native 库
private val nativeLoaded = SoLoad295726598.loadJ2CSo(
    "org.calderel.teleri_alijtca_plus",
    Class.forName("com.cyderen.sdk.core.kotlin.extend.FragmentActivityExKt")
)

@SuppressLint("CheckResult")
external fun FragmentActivity.rxRequestPermissions(vararg permissions: String, block: () -> Unit): Unit

/**
 * Unlike rxRequestPermissions, block is nullable and receives the grant result as its Boolean
 * receiver.
 */
@SuppressLint("CheckResult")
external fun FragmentActivity.rxRequestPermissions2(vararg permissions: String, block: (Boolean.() -> Unit)?): Unit
