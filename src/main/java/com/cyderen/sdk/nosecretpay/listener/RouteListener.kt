/*
 * Callback with a single String result and no separate failure path.
 */
package com.cyderen.sdk.nosecretpay.listener

import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
interface RouteListener {

    fun onResult(result: String)
}
