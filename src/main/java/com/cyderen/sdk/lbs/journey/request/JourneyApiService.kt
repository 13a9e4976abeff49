/*
 * Retrofit interface for the journey backend. Each method POSTs a header map and a body built by
 * the caller to one path from JourneyApiConstants, and returns an RxJava Observable of ApiResult.
 * The request classes in this package call it through instance after assigning the same constant
 * to their signRequest.api. The annotation path and the signed path therefore match only while
 * both refer to the same constant.
 */
package com.cyderen.sdk.lbs.journey.request

import com.cyderen.sdk.core.net.RetrofitUtils
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.journey.bean.FavoritesListBean
import com.cyderen.sdk.lbs.journey.bean.ScheduleListBean
import com.cyderen.sdk.lbs.journey.bean.ScheduleSimpleBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * 日程API
 */
interface JourneyApiService {

    companion object {
        /**
         * Created when the companion is initialized, from the Retrofit setup held by
         * RetrofitUtils. Because this is a var, assigning another implementation redirects every
         * request class in this package.
         */
        var instance: JourneyApiService =
            RetrofitUtils.getInstance().create(JourneyApiService::class.java)
    }

    /**
     * 1.添加/修改/删除日程
     */
    @POST(JourneyApiConstants.Schedule_update)
    fun updateSchedule(
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<String>>

    /**
     * 2.查询日程
     */
    @POST(JourneyApiConstants.Schedule_query)
    fun querySchedule(
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<ScheduleListBean>>

    /**
     * 3.查询日程日历
     */
    @POST(JourneyApiConstants.Schedule_querysimple)
    fun queryScheduleSimple(
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<List<ScheduleSimpleBean>>>

    /**
     * 4.查日程收藏夹
     */
    @POST(JourneyApiConstants.FavoritesQuery)
    fun queryFavorites(
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<FavoritesListBean>>

    /**
     * 5.上传日程收藏夹
     */
    @POST(JourneyApiConstants.FavoritesUpload)
    fun uploadFavorites(
        @HeaderMap headers: Map<String, String>,
        @Body requestBody: RequestBody
    ): Observable<ApiResult<Boolean>>

}
