/*
 * Builds the paged coupon list request from the token, the business type and status filters, and
 * the page number and size, all sent as string parameters.
 */
package com.cyderen.sdk.cardcoupon.request

import android.util.ArrayMap

import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.net.request.RequestA

class CouponListRequest(var businessType:String,
                        var status:String,
                        var pageNo:Int,
                        var pageSize:Int) : RequestA() {
    override fun getParams(): ArrayMap<String, String> {
        val queryParams = ArrayMap<String, String>()
        queryParams["token"] = BMFramework.getTokenA()
        queryParams["businessType"] = businessType
        queryParams["status"] = status
        // Numbers are converted with toString, so pageNo 2 and pageSize 20 go out as "2" and "20";
        // no range checks are applied here.
        queryParams["pageNo"] = pageNo.toString()
        queryParams["pageSize"] = pageSize.toString()
        return queryParams
    }

    override fun getApiName(): String {
        return CouponApiConstant.GET_CARD_COUPON_LIST
    }
}
