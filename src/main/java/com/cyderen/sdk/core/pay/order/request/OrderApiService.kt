/*
 * Declares the Retrofit interface for the order endpoints. Each method POSTs a prepared request
 * body with caller-supplied headers. It returns an RxJava Observable of the server's ApiResult,
 * and the HTTP call starts only when that Observable is subscribed.
 */
package com.cyderen.sdk.core.pay.order.request

import com.cyderen.sdk.core.net.RetrofitUtils
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.order.bean.OrderDetailBean
import com.cyderen.sdk.core.pay.order.bean.OrderListBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface OrderApiService {

    companion object {
        /**
         * Created from RetrofitUtils.instance when the companion is first used. Because it is a
         * var, any code may replace it, and later requests use the new value.
         */
        var instance: OrderApiService = RetrofitUtils.instance.create(OrderApiService::class.java)
    }

    @POST(OrderApiConstants.OrderList)
    fun getOrderList(
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<OrderListBean>>

    @POST(OrderApiConstants.OrderDetail)
    fun getOrderDetail(
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<OrderDetailBean>>

}
