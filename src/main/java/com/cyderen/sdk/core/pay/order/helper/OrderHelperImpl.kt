/*
 * Implements the order queries as one shared instance. Each call first runs checkInitialed, then
 * wraps its arguments in a request object and passes it to subscribeRequest, returning that Int
 * unchanged. The request's prepare method later sets the endpoint on the signer and issues the
 * HTTP call.
 */
package com.cyderen.sdk.core.pay.order.helper

import com.cyderen.sdk.core.pay.order.request.OrderListRequest
import com.cyderen.sdk.core.pay.order.request.OrderDetailRequest
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.pay.base.AbstractPayHelper
import com.cyderen.sdk.core.pay.order.bean.OrderDetailBean
import com.cyderen.sdk.core.pay.order.bean.OrderListBean
import com.j2c.enhance.SoLoad295726598

class OrderHelperImpl : AbstractPayHelper(), IOrderHelper {

    companion object {
        // loads the native library that implements the external functions of this class
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OrderHelperImpl::class.java)
        }

        /**
         * Companion initialisers run in the order written, so this instance is built only after
         * the init block above has run.
         */
        private val instance = OrderHelperImpl()

        fun getInstance(): OrderHelperImpl = instance
    }

    override fun getOrderList(
        bizCatId: String?,
        statusIds: List<String>?,
        pageIndex: Int,
        pageSize: Int,
        callback: BMResultCallback<OrderListBean>
    ): Int {
        checkInitialed()
        // Paging values are sent as strings: for example, the defaults pageIndex 1 and pageSize 20
        // become "1" and "20". The two filters are set afterwards and stay null when the caller
        // leaves them out.
        val request = OrderListRequest(pageIndex.toString(), pageSize.toString()).apply {
            this.bizCatId = bizCatId
            this.statusIds = statusIds
        }
        return subscribeRequest(request, callback)
    }


    override fun getOrderDetail(orderId: String, callback: BMResultCallback<OrderDetailBean>): Int {
        checkInitialed()
        return subscribeRequest(OrderDetailRequest(orderId), callback)
    }

}
