package com.cyderen.sdk.audioclone.request

import com.alibaba.fastjson.annotation.JSONField
import com.cyderen.sdk.core.net.request.BaseRequest

abstract class AudioCloneBaseRequest<T> : BaseRequest<T>() {
    /**
     * Excluded from fastjson output so these identifiers are never written into the serialized
     * request.
     */
    @get:JSONField(serialize = false)
    override val sdkId: String
        get() = "BMAudioClone_Android"

    @get:JSONField(serialize = false)
    override val sdkVersion: String
        get() = "1.0.0"
}
