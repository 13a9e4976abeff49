/*
 * Builds the coupon-count query: the inherited signed request gets the count path, then its
 * headers and the inherited request body are posted through CouponApiService. It takes no
 * constructor arguments, so the body carries only what getRequestBody() itself supplies.
 */
package com.cyderen.sdk.core.pay.coupon.request

import com.cyderen.sdk.core.net.request.SignRequest
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.base.PayBaseRequest
import com.cyderen.sdk.core.pay.coupon.bean.CouponCountBean
import io.reactivex.Observable
import okhttp3.RequestBody

class CouponCountRequest: PayBaseRequest<CouponCountBean>() {

    override fun prepare(): Observable<ApiResult<CouponCountBean>> {
        val signRequest: SignRequest<CouponCountBean> = getSignRequest()
        signRequest.setApi(CouponApiConstants.CouponCountApi)
        val headers: Map<String, String> = signRequest.headers
        val requestBody: RequestBody = getRequestBody()
        return CouponApiService.instance.getCouponCount(headers, requestBody)
    }

}
