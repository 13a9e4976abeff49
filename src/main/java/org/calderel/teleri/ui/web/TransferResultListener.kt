/*
 * Reports whether a jump succeeded; failures default to "no_match".
 */
package org.calderel.teleri.ui.web

/**
 *H5页面跳转结果回调，是否跳转成功
 *
 */
interface TransferResultListener {
    fun onSuccess()

    fun onFailed(errorCode: String = "no_match")

    companion object
}
