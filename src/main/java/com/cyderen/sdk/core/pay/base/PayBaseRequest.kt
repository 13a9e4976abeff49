/*
 * Base for payment requests that reports sdk id bm_pay and version 1.0.0; serialize = false keeps
 * both values out of the JSON body.
 */
package com.cyderen.sdk.core.pay.base

import com.alibaba.fastjson.annotation.JSONField
import com.cyderen.sdk.core.net.request.BaseRequest
import com.j2c.enhance.SoLoad295726598

abstract class PayBaseRequest<T> : BaseRequest<T>() {

    @JSONField(serialize = false)
    override fun getSdkId(): String = "bm_pay"

    @JSONField(serialize = false)
    override fun getSdkVersion(): String = "1.0.0"

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PayBaseRequest::class.java)
        }
    }

}
