package com.cyderen.sdk.core.listener

/**
 * token失效监听器
 */
interface OnTokenInvalidListener {

    /**
     * token失效
     */
    fun onTokenInvalid()
}
