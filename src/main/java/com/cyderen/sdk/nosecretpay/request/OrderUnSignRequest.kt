/*
 * Request for the ORDER_UN_SING API that sends just the getTokenA token, with its data field
 * supplied by findDataField.
 */
package com.cyderen.sdk.nosecretpay.request

import com.cyderen.sdk.core.net.request.RequestA

class OrderUnSignRequest : RequestA() {
    override fun getApiName(): String = NoSecretPayApiConstant.ORDER_UN_SING

    override fun getParams(): Map<String, Any?> = mapOf("token" to getTokenA())

    override fun getDataField(): String = findDataField()
}
