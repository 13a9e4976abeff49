/*
 * Base for requests that report an empty SDK id and version. @JSONField(serialize = false) keeps
 * both getters out of the fastjson output.
 */
package com.cyderen.sdk.core.net.request

import com.alibaba.fastjson.annotation.JSONField
import com.j2c.enhance.SoLoad295726598

abstract class CommonBaseRequest<T> : BaseRequest<T>() {

    @JSONField(serialize = false)
    override fun getSdkId(): String = ""

    @JSONField(serialize = false)
    override fun getSdkVersion(): String = ""

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CommonBaseRequest::class.java)
        }
    }
}
