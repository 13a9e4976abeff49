/*
 * A fun interface, so a Kotlin lambda can serve as the callback.
 */
package com.cyderen.sdk.audiorecord.callback

import com.cyderen.sdk.core.net.exception.ApiException

/** 录音启动失败（正在录音、录音器初始化或读取失败） */
fun interface BMStartRecordCallback {
    fun onFail(apiException: ApiException)
}
