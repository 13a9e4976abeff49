/*
 * Builds the request that updates coupon read status, sending only the user token; no specific
 * coupon is named in the parameters.
 */
package com.cyderen.sdk.cardcoupon.request

import android.util.ArrayMap

import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.net.request.RequestA

class CouponIsReadUpdateRequest : RequestA(){
    override fun getParams(): ArrayMap<String, String> {
        val queryParams = ArrayMap<String, String>()
        queryParams["token"] = BMFramework.getTokenA()
        return queryParams
    }
    /**
     * Unlike the other coupon requests, this one overrides getDataField and delegates to the
     * inherited findDataField.
     */
    override fun getDataField(): String {
        return findDataField()
    }
    override fun getApiName(): String {
        return CouponApiConstant.IS_READ_UPDATE
    }
}
