/*
 * Builds the coupon count request, whose only parameter is the user token obtained from
 * BMFramework.
 */
package com.cyderen.sdk.cardcoupon.request

import android.util.ArrayMap

import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.net.request.RequestA

class CouponCountRequest : RequestA(){
    override fun getParams(): ArrayMap<String, String> {
        val queryParams = ArrayMap<String, String>()
        // The token is read each time getParams runs, not when the request object is created.
        queryParams["token"] = BMFramework.getTokenA()
        return queryParams
    }

    override fun getApiName(): String {
        return CouponApiConstant.GET_COUPON_COUNT
    }
}
