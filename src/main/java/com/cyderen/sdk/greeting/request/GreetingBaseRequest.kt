/*
 * Base for each greeting request. It fixes the SDK id and version and exposes the vehicle id, all
 * marked JSONField(serialize = false) so fastjson leaves them out of the serialized body.
 */
package com.cyderen.sdk.greeting.request

import com.alibaba.fastjson.annotation.JSONField
import com.cyderen.sdk.core.net.request.BaseRequest
import com.cyderen.sdk.greeting.service.BMGreetingAPIConst

/**
 * 欢迎音模块基础请求体
 */
abstract class GreetingBaseRequest<T> : BaseRequest<T>() {
    @JSONField(serialize = false)
    override fun getSdkId(): String = "BMGreeting_Android"

    @JSONField(serialize = false)
    override fun getSdkVersion(): String = "1.1.0"

    // 车辆ID
    @get:JSONField(serialize = false)
    open val sdkVin: String
        get() = BMGreetingAPIConst.vin
}
