/*
 * Callbacks for a remaining-flow request: onSuccess receives the parsed RestFlowInfoBean, and
 * onFailed receives an ApiException.
 */
package com.cyderen.sdk.flow.listener

import com.cyderen.sdk.core.annotation.NotProguard
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.flow.bean.RestFlowInfoBean

/**
 * Desc:获取剩余流量：回调
 */
@NotProguard
interface OnRestFlowInfoListener {
    fun onSuccess(bean: RestFlowInfoBean)
    fun onFailed(apiException:ApiException)
}
