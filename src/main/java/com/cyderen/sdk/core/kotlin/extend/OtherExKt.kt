/*
 * Android API-level guards that run a block only when the device SDK_INT is above or below a given
 * level, with an optional inclusive check.
 */
package com.cyderen.sdk.core.kotlin.extend

import android.os.Build
import com.j2c.enhance.SoLoad295726598

// 加载本文件 external 函数所在的 native 库
private val nativeLoaded = SoLoad295726598.loadJ2CSo(
    "org.calderel.teleri_alijtca_plus",
    Class.forName("com.cyderen.sdk.core.kotlin.extend.OtherExKtKt")
)

/**
 * 高于某个安卓版本并且执行
 * @param orEqual 是否比较版本等于
 * @param block 执行动作
 */
inline fun aboveApi(apiLevel: Int, orEqual: Boolean = false, block: () -> Unit) {
    // orEqual lowers the bound by one. For example, with apiLevel 28, SDK 28 passes only when
    // orEqual is true, because 28 > 27 holds but 28 > 28 does not.
    if (Build.VERSION.SDK_INT > if (orEqual) apiLevel - 1 else apiLevel) {
        block()
    }
}

fun aboveApi28(action: () -> Unit) = aboveApi(28, true, action)

// 低于某个安卓版本并且执行
inline fun belowApi(apiLevel: Int, orEqual: Boolean = false, block: () -> Unit) {
    if (Build.VERSION.SDK_INT < if (orEqual) apiLevel + 1 else apiLevel) {
        block()
    }
}
