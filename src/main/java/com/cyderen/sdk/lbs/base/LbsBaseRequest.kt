/*
 * Base for LBS requests that fixes the SDK id and version. serialize = false keeps these getters
 * out of the fastjson body, and each subclass decides whether an event is reported.
 */
package com.cyderen.sdk.lbs.base

import com.alibaba.fastjson.annotation.JSONField
import com.cyderen.sdk.core.net.request.BaseRequest

/**
 * @description 基础请求实体，提供 sdkId、sdkVersion 等默认实现。
 */
abstract class LbsBaseRequest<T> : BaseRequest<T>() {

    @JSONField(serialize = false)
    override fun getSdkId(): String {
        return "BMLBS_Android"
    }

    @JSONField(serialize = false)
    override fun getSdkVersion(): String {
        return "1.1.0"
    }

    /**
     * 上报事件名称，返回 null 时不上报埋点
     */
    @JSONField(serialize = false)
    abstract fun configEventName(): String?

}
