/*
 * Generic helpers: reified Gson parsing, a call wrapper that turns exceptions into null, and a
 * guard that needs two non-null values.
 */
package com.cyderen.sdk.core.kotlin.extend

import com.google.gson.Gson
import com.j2c.enhance.SoLoad295726598

// 加载本文件 external 函数所在的 native 库
private val nativeLoaded = SoLoad295726598.loadJ2CSo(
    "org.calderel.teleri_alijtca_plus",
    Class.forName("com.cyderen.sdk.core.kotlin.extend.BMCoreExKtKt")
)

inline fun <reified T> Gson.fromJson(json: String): T = fromJson(json, T::class.java)

/**
 * Returns null both when an Exception is caught and when block itself returns null, so callers
 * cannot tell the two apart; Errors are not caught.
 */
fun <T, R> trycatch(value: T, block: (T.() -> R)): R? = try {
    value.block()
} catch (e: Exception) {
    e.printStackTrace()
    null
}

fun <T1, T2> ifNotNull(first: T1?, second: T2?, block: (() -> Unit)?): Unit {
    if (first != null && second != null) block?.invoke()
}
