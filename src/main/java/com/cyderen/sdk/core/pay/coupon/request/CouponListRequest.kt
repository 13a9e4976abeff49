/*
 * Carries the paging and filter arguments for the coupon-list query and turns them into a signed
 * POST to the list endpoint.
 */
package com.cyderen.sdk.core.pay.coupon.request

import com.cyderen.sdk.core.net.request.SignRequest
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.base.PayBaseRequest
import com.cyderen.sdk.core.pay.coupon.bean.CouponListDataBean
import com.j2c.enhance.SoLoad295726598
import io.reactivex.Observable
import okhttp3.RequestBody

/**
 * prepare() never reads these properties itself; whatever body is sent comes from the inherited
 * getRequestBody(). status defaults to null, while pageNo and pageSize have no defaults, so
 * callers must always supply them.
 */
class CouponListRequest(var businessType: String, var status: Int? = null, var pageNo: Int, var pageSize: Int): PayBaseRequest<CouponListDataBean>() {

    companion object {
        // The native library backing the property accessors must be loaded first
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CouponListRequest::class.java)
        }
    }

    override fun prepare(): Observable<ApiResult<CouponListDataBean>> {
        val signRequest: SignRequest<CouponListDataBean> = getSignRequest()
        signRequest.setApi(CouponApiConstants.CouponListApi)
        val headers: Map<String, String> = signRequest.headers
        val requestBody: RequestBody = getRequestBody()
        return CouponApiService.instance.queryCouponList(headers, requestBody)
    }

}
