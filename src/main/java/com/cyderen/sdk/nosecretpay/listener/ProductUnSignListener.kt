/*
 * Callback for the product unsign call, which takes a ProductUnSignBean on success or an
 * ApiException on failure.
 */
package com.cyderen.sdk.nosecretpay.listener

import com.cyderen.sdk.core.annotation.NotProguard
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.nosecretpay.bean.ProductUnSignBean

@NotProguard
interface ProductUnSignListener {

    fun onSuccess(bean: ProductUnSignBean)

    fun onFailed(apiException: ApiException)
}
