/*
 * Builds the pay-redirect request. prepare sets the PayUrl path on signRequest, then posts its
 * headers and requestBody through SignApiService and expects a PayUrlBean.
 */
package com.cyderen.sdk.core.pay.sign.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.base.PayBaseRequest
import com.cyderen.sdk.core.pay.sign.bean.PayUrlBean
import io.reactivex.Observable

class GetPayUrlRequest(var payOrderId: String) : PayBaseRequest<PayUrlBean>() {

    /** 车机vin码 */
    var vin: String? = null

    override fun prepare(): Observable<ApiResult<PayUrlBean>> {
        signRequest.setApi(SignApiConstants.PayUrl)
        return SignApiService.instance.getPayUrl(signRequest.headers, requestBody)
    }
}
