/*
 * Base for the audio clone requests, supplying a fixed SDK id and version that fastjson leaves out
 * of serialization.
 */
package com.cyderen.sdk.audioclone.request

import com.alibaba.fastjson.annotation.JSONField
import com.cyderen.sdk.core.net.request.BaseRequest

abstract class AudioCloneBaseRequest<T> : BaseRequest<T>() {
    @JSONField(serialize = false)
    override fun getSdkId(): String = "BMAudioClone_Android"

    @JSONField(serialize = false)
    override fun getSdkVersion(): String = "1.0.0"
}
