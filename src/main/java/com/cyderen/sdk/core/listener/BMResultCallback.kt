/*
 * Generic result callback: onSuccess receives the typed result and onFail receives an
 * ApiException.
 */
package com.cyderen.sdk.core.listener

import com.cyderen.sdk.core.net.exception.ApiException

interface BMResultCallback<T> {

    fun onSuccess(result: T)

    fun onFail(apiException: ApiException)
}
