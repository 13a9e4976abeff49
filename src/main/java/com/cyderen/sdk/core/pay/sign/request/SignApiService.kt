/*
 * Declares the Retrofit endpoints for signing. Each method POSTs a header map and request body
 * built by the caller to one SignApiConstants path. It returns an Observable of ApiResult wrapping
 * the expected type. Each request class calls these through the shared instance after setting the
 * same path on its signRequest.
 */
package com.cyderen.sdk.core.pay.sign.request

import com.cyderen.sdk.core.net.RetrofitUtils
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.pay.sign.bean.PayUrlBean
import com.cyderen.sdk.core.pay.sign.bean.ProductUnSignBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface SignApiService {

    @POST(SignApiConstants.ProductSignApi)
    fun productSign(
        @HeaderMap params: Map<String, String>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<String>>

    @POST(SignApiConstants.ProductCheckApi)
    fun productCheck(
        @HeaderMap params: Map<String, String>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<Boolean>>

    @POST(SignApiConstants.ProductUnSignApi)
    fun productUnSign(
        @HeaderMap params: Map<String, String>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<ProductUnSignBean>>

    @POST(SignApiConstants.PayUrl)
    fun getPayUrl(
        @HeaderMap params: Map<String, String>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<PayUrlBean>>

    companion object {

        // Created through RetrofitUtils when the companion first loads. It is a var, so it can be
        // replaced, and each request class reads it inside prepare.
        var instance: SignApiService = RetrofitUtils.instance.create(SignApiService::class.java)
    }

}
