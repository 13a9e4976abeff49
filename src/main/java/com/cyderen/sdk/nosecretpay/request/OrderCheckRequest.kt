/*
 * Request for the ORDER_CHECK API whose only parameter is the token from getTokenA, with its data
 * field taken from findDataField.
 */
package com.cyderen.sdk.nosecretpay.request

import com.cyderen.sdk.core.net.request.RequestA

class OrderCheckRequest : RequestA() {

    override fun getApiName(): String = NoSecretPayApiConstant.ORDER_CHECK

    override fun getParams(): Map<String, String> = mapOf("token" to getTokenA())

    override fun getDataField(): String = findDataField()
}
