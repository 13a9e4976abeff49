package com.cyderen.sdk.core.bmservice

import com.cyderen.sdk.core.net.request.HttpRequest

/**
 * 本接口主要在core和pki之间做交互，pki类将实现此接口，用于在请求过程中响应PKI异常
 */
interface IPki {
    /**
     * 处理请求过程中的PKI异常
     * @return boolean 是否进行了异常处理
     */
    fun handlePkiException(request: HttpRequest, exception: Exception?): Boolean
}
