/*
 * Generic callback contract through which each coupon call reports either a typed result or an
 * ApiException.
 */
package com.cyderen.sdk.cardcoupon.listener

import com.cyderen.sdk.core.annotation.NotProguard
import com.cyderen.sdk.core.net.exception.ApiException

@NotProguard
interface BaseListener<T> {
    fun onSuccess(result: T)
    fun onFailed(apiException: ApiException)
}
