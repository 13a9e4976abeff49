package com.cyderen.sdk.nosecretpay.request

import com.cyderen.sdk.core.net.request.RequestA

/**
 * All overrides are external JNI methods. Their native library must be loaded before the first
 * call, or the call throws UnsatisfiedLinkError.
 */
class OrderCheckRequest : RequestA() {

    override external fun getApiName(): String

    override external fun getParams(): Map<String, String>

    override external fun getDataField(): String
}
