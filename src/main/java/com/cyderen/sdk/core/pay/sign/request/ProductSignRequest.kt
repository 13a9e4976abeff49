package com.cyderen.sdk.core.pay.sign.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.base.PayBaseRequest
import io.reactivex.Observable

/**
 * Requests the signing URL. prepare sets ProductSignApi on signRequest, then posts its headers and
 * body, and yields the String that productSign passes on.
 */
class ProductSignRequest : PayBaseRequest<String>() {

    override fun prepare(): Observable<ApiResult<String>> {
        signRequest.setApi(SignApiConstants.ProductSignApi)
        return SignApiService.instance.productSign(signRequest.headers, requestBody)
    }
}
