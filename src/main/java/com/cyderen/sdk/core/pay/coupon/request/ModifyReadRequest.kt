/*
 * Posts the signed headers and the inherited request body to the read-modify endpoint, expecting
 * an ApiResult of Boolean. It takes no constructor arguments, so it has no per-coupon input.
 */
package com.cyderen.sdk.core.pay.coupon.request

import com.cyderen.sdk.core.net.request.SignRequest
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.base.PayBaseRequest
import io.reactivex.Observable
import okhttp3.RequestBody

class ModifyReadRequest: PayBaseRequest<Boolean>() {

    override fun prepare(): Observable<ApiResult<Boolean>> {
        val signRequest: SignRequest<Boolean> = getSignRequest()
        signRequest.setApi(CouponApiConstants.ModifyReadApi)
        val headers: Map<String, String> = signRequest.headers
        val requestBody: RequestBody = getRequestBody()
        return CouponApiService.instance.modifyCouponRead(headers, requestBody)
    }

}
