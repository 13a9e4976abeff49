/*
 * Builds the business-type query from the inherited signed request. The api path is set on it
 * before its headers are read, and only those headers are posted, with no body, unlike the other
 * coupon requests.
 */
package com.cyderen.sdk.core.pay.coupon.request

import com.cyderen.sdk.core.net.request.SignRequest
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.base.PayBaseRequest
import com.cyderen.sdk.core.pay.coupon.bean.BusinessTypeBean
import io.reactivex.Observable

class BusinessTypeRequest: PayBaseRequest<List<BusinessTypeBean>>() {

    override fun prepare(): Observable<ApiResult<List<BusinessTypeBean>>> {
        val signRequest: SignRequest<List<BusinessTypeBean>> = getSignRequest()
        signRequest.setApi(CouponApiConstants.BusinessTypeApi)
        val headers: Map<String, String> = signRequest.headers
        return CouponApiService.instance.queryBusinessType(headers)
    }

}
