/*
 * Declares the coupon endpoints as a Retrofit interface, each a POST that takes a header map and
 * returns an RxJava Observable of ApiResult wrapping the bean type. Every request class in this
 * package reads the shared instance at prepare() time and calls one method here. All methods
 * except queryBusinessType also take a RequestBody.
 */
package com.cyderen.sdk.core.pay.coupon.request

import com.cyderen.sdk.core.net.RetrofitUtils
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.coupon.bean.BusinessTypeBean
import com.cyderen.sdk.core.pay.coupon.bean.CouponCountBean
import com.cyderen.sdk.core.pay.coupon.bean.CouponExchangeBean
import com.cyderen.sdk.core.pay.coupon.bean.CouponListDataBean
import com.j2c.enhance.SoLoad295726598
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface CouponApiService {
    companion object {
        // The native library backing the instance accessors must be loaded first
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Companion::class.java)
        }

        /**
         * Because this is a var, assigning another implementation redirects every later prepare()
         * call. The companion init above has already run when RetrofitUtils creates this.
         */
        var instance: CouponApiService = RetrofitUtils.instance.create(CouponApiService::class.java)
    }

    @POST(CouponApiConstants.BusinessTypeApi)
    fun queryBusinessType(@HeaderMap headers: Map<String, String>): Observable<ApiResult<List<BusinessTypeBean>>>

    @POST(CouponApiConstants.ExChangeApi)
    fun exchangeList(@HeaderMap headers: Map<String, String>, @Body body: RequestBody): Observable<ApiResult<CouponExchangeBean>>

    @POST(CouponApiConstants.CouponListApi)
    fun queryCouponList(@HeaderMap headers: Map<String, String>, @Body body: RequestBody): Observable<ApiResult<CouponListDataBean>>

    @POST(CouponApiConstants.CouponCountApi)
    fun getCouponCount(@HeaderMap headers: Map<String, String>, @Body body: RequestBody): Observable<ApiResult<CouponCountBean>>

    @POST(CouponApiConstants.ModifyReadApi)
    fun modifyCouponRead(@HeaderMap headers: Map<String, String>, @Body body: RequestBody): Observable<ApiResult<Boolean>>
}
