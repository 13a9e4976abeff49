package com.cyderen.sdk.core.listener

import com.cyderen.sdk.core.net.exception.ApiException

/**
 * 获取token接口
 */
interface OnGetTokenListener {
    /**
     * 获取token失败
     */
    fun onFail(apiException: ApiException)
}
