/*
 * Describes a request for one order's detail. The constructor rejects an empty id. prepare tags
 * the shared signer with the detail path before issuing the POST with the signer's headers and the
 * request body.
 */
package com.cyderen.sdk.core.pay.order.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.base.PayBaseRequest
import com.cyderen.sdk.core.pay.order.bean.OrderDetailBean
import io.reactivex.Observable

class OrderDetailRequest(var orderId: String) : PayBaseRequest<OrderDetailBean>() {

    init {
        if (orderId.isEmpty()) {
            throw IllegalArgumentException("orderId is empty")
        }
    }

    override fun prepare(): Observable<ApiResult<OrderDetailBean>> {
        signRequest.setApi(OrderApiConstants.OrderDetail)
        return OrderApiService.instance.getOrderDetail(signRequest.headers, requestBody)
    }

}
