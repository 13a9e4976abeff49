package com.cyderen.sdk.nosecretpay.request

import com.cyderen.sdk.core.net.request.RequestA

/**
 * Unlike the other order requests, getParams returns Map<String, Any?>, so values may be null or
 * non-String.
 */
class OrderUnSignRequest : RequestA() {
    override external fun getApiName(): String

    override external fun getParams(): Map<String, Any?>

    override external fun getDataField(): String
}
