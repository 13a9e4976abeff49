/*
 * Callback for the order unsign call, which takes an OrderUnSignBean on success or an ApiException
 * on failure.
 */
package com.cyderen.sdk.nosecretpay.listener

import com.cyderen.sdk.core.annotation.NotProguard
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.nosecretpay.bean.OrderUnSignBean

@NotProguard
interface OrderUnSignListener {

    fun onSuccess(bean: OrderUnSignBean)

    fun onFailed(apiException: ApiException)
}
