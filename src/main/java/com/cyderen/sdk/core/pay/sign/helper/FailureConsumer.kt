/*
 * Passes a request failure to the caller's callback. When the failure arrives as null, onFail gets
 * a new ApiException with the UNKNOWN code and a fixed message instead.
 */
package com.cyderen.sdk.core.pay.sign.helper

import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.net.request.BMConsumer
import com.j2c.enhance.SoLoad295726598

internal class FailureConsumer(private val callback: BMResultCallback<*>) :
    BMConsumer {

    override fun accept(apiException: ApiException?) {
        callback.onFail(apiException ?: ApiException(ApiException.UNKNOWN, "请求失败"))
    }

    companion object {

        // Loads the native library that implements the external methods
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", FailureConsumer::class.java)
        }
    }

}
