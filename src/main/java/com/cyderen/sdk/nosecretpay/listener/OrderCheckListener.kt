/*
 * Callback for the order sign-status check, which takes an OrderCheckBean on success or an
 * ApiException on failure.
 */
package com.cyderen.sdk.nosecretpay.listener

import com.cyderen.sdk.core.annotation.NotProguard
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.nosecretpay.bean.OrderCheckBean

@NotProguard
interface OrderCheckListener {

    fun onSuccess(bean: OrderCheckBean)

    fun onFailed(apiException: ApiException)
}
