/*
 * Callback through which the SDK passes error text up to the host app.
 */
package com.cyderen.sdk.authoritymanager.listener

import com.cyderen.sdk.core.annotation.NotProguard

/**
 * 错误码向上反馈的接口
 */
@NotProguard
interface ErrorHandlerListener {
    fun onError(errorContent: String)
}
