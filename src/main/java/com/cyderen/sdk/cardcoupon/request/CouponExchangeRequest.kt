/*
 * Builds the request that redeems a coupon code, sending the user token plus the code as
 * packageCdkey.
 */
package com.cyderen.sdk.cardcoupon.request

import android.util.ArrayMap

import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.net.request.RequestA

class CouponExchangeRequest(var code:String) : RequestA() {
    override fun getParams(): ArrayMap<String, String> {
        val queryParams = ArrayMap<String, String>()
        queryParams["token"] = BMFramework.getTokenA()
        // The code is sent exactly as given; nothing here trims it or checks it for emptiness.
        queryParams["packageCdkey"] = code
        return queryParams
    }

    override fun getApiName(): String {
        return CouponApiConstant.EXCHANGE_CARD_COUPONS
    }
}
