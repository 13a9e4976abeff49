/*
 * Callback whose onSuccess is generic, so the caller picks any ProductRequestBeseBean subtype and
 * an implementation cannot assume a particular one; failures arrive as an ApiException.
 */
package com.cyderen.sdk.nosecretpay.listener

import com.cyderen.sdk.core.annotation.NotProguard
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.nosecretpay.bean.ProductRequestBeseBean

@NotProguard
interface ProductListener {

    fun <T : ProductRequestBeseBean> onSuccess(bean: T)

    fun onFailed(apiException: ApiException)
}
