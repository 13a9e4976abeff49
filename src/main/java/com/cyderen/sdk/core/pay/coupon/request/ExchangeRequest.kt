/*
 * Wraps packageCdkey in a signed POST to the exchange endpoint, yielding a CouponExchangeBean
 * through CouponApiService.exchangeList.
 */
package com.cyderen.sdk.core.pay.coupon.request

import com.cyderen.sdk.core.net.request.SignRequest
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.base.PayBaseRequest
import com.cyderen.sdk.core.pay.coupon.bean.CouponExchangeBean
import com.j2c.enhance.SoLoad295726598
import io.reactivex.Observable
import okhttp3.RequestBody

class ExchangeRequest(var packageCdkey: String): PayBaseRequest<CouponExchangeBean>() {

    companion object {
        // The native library backing the property accessors must be loaded first
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ExchangeRequest::class.java)
        }
    }

    /**
     * Follows the same order as the other coupon requests: it sets the exchange path on the signed
     * request, reads its headers, and builds the body with the inherited getRequestBody(). This
     * method does not pass packageCdkey to that call.
     */
    override fun prepare(): Observable<ApiResult<CouponExchangeBean>> {
        val signRequest: SignRequest<CouponExchangeBean> = getSignRequest()
        signRequest.setApi(CouponApiConstants.ExChangeApi)
        val headers: Map<String, String> = signRequest.headers
        val requestBody: RequestBody = getRequestBody()
        return CouponApiService.instance.exchangeList(headers, requestBody)
    }

}
