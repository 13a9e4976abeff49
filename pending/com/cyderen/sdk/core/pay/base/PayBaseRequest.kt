package com.cyderen.sdk.core.pay.base

import com.alibaba.fastjson.annotation.JSONField
import com.cyderen.sdk.core.net.request.BaseRequest
import com.j2c.enhance.SoLoad295726598

abstract class PayBaseRequest<T> : BaseRequest<T>() {

    /**
     * Both values come from native code and are kept out of the fastjson body by serialize =
     * false.
     */
    @get:JSONField(serialize = false)
    override val sdkId: String?
        external get

    @get:JSONField(serialize = false)
    override val sdkVersion: String?
        external get

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", PayBaseRequest::class.java)
        }
    }

}
