package com.cyderen.sdk.nosecretpay.service

/** 免密支付 SDK 的调试开关（setDebug 设置） */
object BuildConfig {
    @JvmField
    var DEBUG = false
}
