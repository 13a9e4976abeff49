/*
 * Describes a paged order-list request: page and page_count arrive as strings, and both filters
 * default to null. prepare sets the list path on signRequest first and only then reads its headers
 * for the POST.
 */
package com.cyderen.sdk.core.pay.order.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.base.PayBaseRequest
import com.cyderen.sdk.core.pay.order.bean.OrderListBean
import io.reactivex.Observable

class OrderListRequest(var page: String, var page_count: String) : PayBaseRequest<OrderListBean>() {

    var bizCatId: String? = null
    var statusIds: List<String>? = null

    override fun prepare(): Observable<ApiResult<OrderListBean>> {
        signRequest.setApi(OrderApiConstants.OrderList)
        return OrderApiService.instance.getOrderList(signRequest.headers, requestBody)
    }

}
