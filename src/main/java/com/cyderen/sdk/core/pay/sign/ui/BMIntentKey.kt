package com.cyderen.sdk.core.pay.sign.ui

/**
 * 签约页 Intent 的参数名（PAGE_ID 与 RouteListenerStore.routeKey 相同）
 */
object BMIntentKey {
    const val RESULT = "result"
    const val PAGE_ID = "route_listener_id"
}
