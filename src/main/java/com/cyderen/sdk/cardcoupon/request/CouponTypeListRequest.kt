/*
 * Builds the coupon category request, which, unlike the other coupon requests, sends an empty
 * parameter map with no token.
 */
package com.cyderen.sdk.cardcoupon.request

import android.util.ArrayMap

import com.cyderen.sdk.core.net.request.RequestA

class CouponTypeListRequest() : RequestA(){
    override fun getParams(): Map<String, String> {
        val queryParams = ArrayMap<String, String>()
        return queryParams
    }
    override fun getApiName(): String {
        return CouponApiConstant.GET_CARD_TYPE_LIST
    }
}
