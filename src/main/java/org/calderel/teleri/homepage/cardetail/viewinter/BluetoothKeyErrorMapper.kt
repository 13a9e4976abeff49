/*
 * Turns a failed Bluetooth key request into an empty result so CarViewModel's chain goes on.
 */
package org.calderel.teleri.homepage.cardetail.viewinter

import io.reactivex.functions.Function

/**
 * Desp:获取蓝牙钥匙网络错误返回
 */
object BluetoothKeyErrorMapper: Function<Throwable, String>{
    override fun apply(t: Throwable): String {
        return ""
    }
}
