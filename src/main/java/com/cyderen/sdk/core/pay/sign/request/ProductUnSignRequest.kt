package com.cyderen.sdk.core.pay.sign.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.base.PayBaseRequest
import com.cyderen.sdk.core.pay.sign.bean.ProductUnSignBean
import io.reactivex.Observable

/**
 * Requests unsigning. prepare sets ProductUnSignApi on signRequest, then posts its headers and
 * requestBody through SignApiService, and the reply is parsed as a ProductUnSignBean.
 */
class ProductUnSignRequest : PayBaseRequest<ProductUnSignBean>() {

    override fun prepare(): Observable<ApiResult<ProductUnSignBean>> {
        signRequest.setApi(SignApiConstants.ProductUnSignApi)
        return SignApiService.instance.productUnSign(signRequest.headers, requestBody)
    }
}
