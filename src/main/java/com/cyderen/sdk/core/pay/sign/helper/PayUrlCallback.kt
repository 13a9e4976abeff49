/*
 * Lets a String callback receive a PayUrlBean response. Failures are passed on unchanged. On
 * success the callback gets only the bean's pay_redirect_url field, and the rest of the bean is
 * dropped.
 */
package com.cyderen.sdk.core.pay.sign.helper

import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.pay.sign.bean.PayUrlBean
import com.j2c.enhance.SoLoad295726598

internal class PayUrlCallback(private val callback: BMResultCallback<String>) :
    BMResultCallback<PayUrlBean> {

    override fun onFail(apiException: ApiException) {
        callback.onFail(apiException)
    }

    override fun onSuccess(result: PayUrlBean) {
        callback.onSuccess(result.pay_redirect_url)
    }

    companion object {

        // Loads the native library that implements the external methods
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PayUrlCallback::class.java)
        }
    }
}
