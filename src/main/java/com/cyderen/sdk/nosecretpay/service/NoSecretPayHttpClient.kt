/*
 * Hands out the no-password payment requests from one shared instance. Each order call builds a
 * fresh request with no arguments. Each product call returns the request the caller built,
 * unchanged.
 */
package com.cyderen.sdk.nosecretpay.service

import com.cyderen.sdk.nosecretpay.request.OrderCheckRequest
import com.cyderen.sdk.nosecretpay.request.OrderSignRequest
import com.cyderen.sdk.nosecretpay.request.OrderUnSignRequest
import com.cyderen.sdk.nosecretpay.request.ProductCheckRequest
import com.cyderen.sdk.nosecretpay.request.ProductSignRequest
import com.cyderen.sdk.nosecretpay.request.ProductUnSignRequest

/** 免密支付的网络请求：返回请求对象，由调用方 subscribe */
internal class NoSecretPayHttpClient {

    fun orderCheck() = OrderCheckRequest()

    fun orderSign() = OrderSignRequest()

    fun orderUnSign() = OrderUnSignRequest()

    fun productCheck(request: ProductCheckRequest) = request

    fun productSign(request: ProductSignRequest) = request

    fun productUnSign(request: ProductUnSignRequest) = request

    companion object {
        /**
         * Built once with the companion object, and the class holds no fields, so every caller
         * gets the same stateless object.
         */
        val instance = NoSecretPayHttpClient()
    }
}
