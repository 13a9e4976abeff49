/*
 * Retrofit interface for the search endpoints, all POST. Each method takes a header map and a
 * ready-built request body and returns an RxJava Observable of ApiResult around its typed payload.
 * Request classes set their signed request's api to the same path before calling the matching
 * method, as in the sp/list and tip/search requests. The companion holds one shared instance built
 * from RetrofitUtils.
 */
package com.cyderen.sdk.lbs.search.request

import com.cyderen.sdk.core.net.RetrofitUtils
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.search.bean.BaseSearchBean
import com.cyderen.sdk.lbs.search.bean.ClassifySearchBean
import com.cyderen.sdk.lbs.search.bean.SearchBean
import com.cyderen.sdk.lbs.search.bean.SearchBeanWithExt
import com.cyderen.sdk.lbs.search.bean.SpItemBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * 描述：SearchApiService类
 */
interface SearchApiService {
    /**
     * Only this endpoint returns a single SearchBeanWithExt; every other method here returns a
     * list.
     */
    @POST("/v1/lbs-service/sdk/id/search")
    fun idSearch(
        @HeaderMap headers: Map<String, String?>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<SearchBeanWithExt>>

    @POST("/v1/lbs-service/sdk/poi/search")
    fun poiSearch(
        @HeaderMap headers: Map<String, String?>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<List<SearchBeanWithExt>>>

    @POST("/v1/lbs-service/sdk/near/search")
    fun nearSearch(
        @HeaderMap headers: Map<String, String?>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<List<SearchBeanWithExt>>>

    @POST("/v1/lbs-service/sdk/sp/list")
    fun spList(
        @HeaderMap headers: Map<String, String?>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<List<SpItemBean>>>

    @POST("/v1/lbs-service/sdk/classify/search")
    fun searchClassify(
        @HeaderMap headers: Map<String, String?>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<List<ClassifySearchBean>>>

    @POST("/v1/lbs-service/sdk/mobile/recommend")
    fun recommendSearch(
        @HeaderMap headers: Map<String, String?>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<List<SearchBean>>>

    @POST("/v1/lbs-service/sdk/tip/search")
    fun tipSearch(
        @HeaderMap headers: Map<String, String?>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<List<BaseSearchBean>>>

    @POST("/v1/lbs-service/sdk/box/search")
    fun boxSearch(
        @HeaderMap headers: Map<String, String?>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<List<SearchBeanWithExt>>>

    @POST("/v1/lbs-service/sdk/banma/sp")
    fun bmSpSearch(
        @HeaderMap headers: Map<String, String?>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<List<SearchBeanWithExt>>>

    companion object {
        // Created from RetrofitUtils when the companion initialises; it is a var, so assigning a
        // new instance changes which service every request class calls.
        var instance: SearchApiService = RetrofitUtils.getInstance().create(SearchApiService::class.java)
    }
}
