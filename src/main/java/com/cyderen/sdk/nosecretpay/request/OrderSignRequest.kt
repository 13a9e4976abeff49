package com.cyderen.sdk.nosecretpay.request

import com.cyderen.sdk.core.net.request.RequestA

/**
 * All overrides are external JNI methods, as in OrderCheckRequest. Their native library must be
 * loaded first.
 */
class OrderSignRequest : RequestA() {
    override external fun getApiName(): String

    override external fun getParams(): Map<String, String>

    override external fun getDataField(): String
}
