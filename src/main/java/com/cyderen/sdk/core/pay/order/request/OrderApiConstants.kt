/*
 * Relative endpoint paths, used both as Retrofit routes and as the signed API name.
 */
package com.cyderen.sdk.core.pay.order.request

class OrderApiConstants {
    companion object {
        const val OrderList: String = "/v1/sp-uom/sdk/order-list"
        const val OrderDetail: String = "/v1/sp-uom/sdk/order-detail"
    }
}
