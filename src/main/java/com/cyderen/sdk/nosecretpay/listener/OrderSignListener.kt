/*
 * Callback for the order sign call, which takes an OrderSignBean on success or an ApiException on
 * failure.
 */
package com.cyderen.sdk.nosecretpay.listener

import com.cyderen.sdk.core.annotation.NotProguard
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.nosecretpay.bean.OrderSignBean

@NotProguard
interface OrderSignListener {

    fun onSuccess(bean: OrderSignBean)

    fun onFailed(apiException: ApiException)
}
