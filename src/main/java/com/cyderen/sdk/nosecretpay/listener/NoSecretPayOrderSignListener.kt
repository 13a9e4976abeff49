/*
 * Callback for a sign request, which receives a BMNoSecretPayOrderSignResult through onResult or
 * an ApiException through onFailed.
 */
package com.cyderen.sdk.nosecretpay.listener

import com.cyderen.sdk.core.annotation.NotProguard
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.nosecretpay.bean.BMNoSecretPayOrderSignResult

@NotProguard
interface NoSecretPayOrderSignListener {

    fun onResult(bean: BMNoSecretPayOrderSignResult)

    fun onFailed(bean: ApiException)
}
