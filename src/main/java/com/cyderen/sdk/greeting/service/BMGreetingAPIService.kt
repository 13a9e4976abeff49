/*
 * Declares the Retrofit endpoints for uploading, listing, deleting, flagging and downloading
 * greeting files. Every call is a POST to a path from BMGreetingAPIConst, with a caller-built
 * header map and a ready-made RequestBody. Each returns an RxJava Observable wrapping ApiResult,
 * so callers pick the scheduler and unwrap the result themselves.
 */
package com.cyderen.sdk.greeting.service

import com.cyderen.sdk.core.net.RetrofitUtils
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.greeting.response.GreetingData
import com.cyderen.sdk.greeting.response.GreetingDownloadData
import com.cyderen.sdk.greeting.service.BMGreetingAPIConst.BM_GREETING_DELETE
import com.cyderen.sdk.greeting.service.BMGreetingAPIConst.BM_GREETING_DOWNLOAD
import com.cyderen.sdk.greeting.service.BMGreetingAPIConst.BM_GREETING_QUERY
import com.cyderen.sdk.greeting.service.BMGreetingAPIConst.BM_GREETING_SET
import com.cyderen.sdk.greeting.service.BMGreetingAPIConst.BM_GREETING_UPLOAD
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

/**
 * des : 语音包相关api接口
 */
interface BMGreetingAPIService {
    @POST(BM_GREETING_UPLOAD)
    fun uploadGreetingData(@HeaderMap headers: MutableMap<String, String>, @Body body: RequestBody): Observable<ApiResult<GreetingData>>

    @POST(BM_GREETING_QUERY)
    fun getGreetingList(@HeaderMap headers: MutableMap<String, String>, @Body body: RequestBody): Observable<ApiResult<List<GreetingData>>>

    /**
     * The payload type is a plain String, not GreetingData, so callers get no record back after a
     * delete.
     */
    @POST(BM_GREETING_DELETE)
    fun deleteGreeting(@HeaderMap headers: MutableMap<String, String>, @Body body: RequestBody): Observable<ApiResult<String>>

    /**
     * Posts to the flag path to mark which greeting is current, and returns the updated
     * GreetingData.
     */
    @POST(BM_GREETING_SET)
    fun setGreeting(@HeaderMap headers: MutableMap<String, String>, @Body body: RequestBody): Observable<ApiResult<GreetingData>>


    @POST(BM_GREETING_DOWNLOAD)
    fun downloadGreeting(@HeaderMap headers: MutableMap<String, String>, @Body body: RequestBody): Observable<ApiResult<GreetingDownloadData>>

    /**
     * The proxy is built from the shared RetrofitUtils instance the first time the companion is
     * used. It is a var, so it can be replaced, for example with a test double.
     */
    companion object {
        var instance =
            RetrofitUtils.getInstance().create(BMGreetingAPIService::class.java)
    }
}
