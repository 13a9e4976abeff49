/*
 * Declares the order queries: the detail of one order and a paged, optionally filtered order list.
 * Each delivers its result through a BMResultCallback and returns an Int.
 */
package com.cyderen.sdk.core.pay.order.helper

import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.pay.base.IBaseHelper
import com.cyderen.sdk.core.pay.order.bean.OrderDetailBean
import com.cyderen.sdk.core.pay.order.bean.OrderListBean

interface IOrderHelper : IBaseHelper {

    /**
     * orderId must not be empty, because the implementation wraps it in an OrderDetailRequest,
     * which throws IllegalArgumentException on an empty id.
     */
    fun getOrderDetail(orderId: String, callback: BMResultCallback<OrderDetailBean>): Int

    /**
     * @param statusIds 订单状态
     * @param pageIndex 页码
     * @param pageSize 每页数量
     * @param callback 回调
     */
    fun getOrderList(
        bizCatId: String? = null,
        statusIds: List<String>? = null,
        pageIndex: Int = 1,
        pageSize: Int = 20,
        callback: BMResultCallback<OrderListBean>
    ): Int


}
