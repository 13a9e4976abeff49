package com.cyderen.sdk.core.pay.sign.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.base.PayBaseRequest
import io.reactivex.Observable

/**
 * Queries sign status. prepare sets ProductCheckApi on signRequest before posting its headers and
 * body, and the reply is a Boolean.
 */
class ProductCheckRequest : PayBaseRequest<Boolean>() {

    override fun prepare(): Observable<ApiResult<Boolean>> {
        signRequest.setApi(SignApiConstants.ProductCheckApi)
        return SignApiService.instance.productCheck(signRequest.headers, requestBody)
    }
}
