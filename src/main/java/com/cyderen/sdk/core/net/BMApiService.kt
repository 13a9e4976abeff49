/*
 * Declares the Retrofit endpoints for the SDK's main backend, each returning an RxJava Observable.
 * The fixed-path calls take a header map and a prebuilt RequestBody and wrap their result in
 * ApiResult. executeA, uploadFile and bbsTopNews instead take their full URL at call time through
 * @Url. The companion builds one shared implementation from RetrofitUtils when it is first used.
 */
package com.cyderen.sdk.core.net

import com.cyderen.sdk.core.beans.DisclaimerBean
import com.cyderen.sdk.core.beans.FileUploadData
import com.cyderen.sdk.core.beans.ThirdLoginBean
import com.cyderen.sdk.core.net.response.ApiResult
import com.j2c.enhance.SoLoad295726598
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Url

internal interface BMApiService {

    @POST
    fun executeA(@Url method: String): Observable<String>



    /**
     * The response is parsed directly as FileUploadData, without the ApiResult wrapper used by the
     * fixed-path calls.
     */
    @Multipart
    @Headers("Content-Encoding: none")
    @POST
    fun uploadFile(@Url url: String,
                   @Part body: MultipartBody.Part): Observable<FileUploadData>


    @POST(BMApiConst.thirdLogin)
    fun thirdLogin(
        @HeaderMap headers: Map<String, String>, @Body body: RequestBody
    ): Observable<ApiResult<ThirdLoginBean>>


    @POST(BMApiConst.uploadEvent)
    fun uploadEvent(
        @HeaderMap headers: Map<String, String>, @Body body: RequestBody
    ): Observable<ApiResult<String>>


    @POST(BMApiConst.disclaimerQuery)
    fun disclaimerQuery(
        @HeaderMap headers: Map<String, String>, @Body body: RequestBody
    ): Observable<ApiResult<DisclaimerBean>>


    @POST(BMApiConst.disclaimerStatus)
    fun disclaimerStatus(
        @HeaderMap headers: Map<String, String>, @Body body: RequestBody
    ): Observable<ApiResult<Boolean>>

    @POST(BMApiConst.disclaimerEdit)
    fun disclaimerEdit(
        @HeaderMap headers: Map<String, String>,@Body body: RequestBody
    ): Observable<ApiResult<Boolean>>


    @POST(BMApiConst.disclaimerQueryWithoutLogin)
    fun disclaimerQueryWithoutLogin(
        @HeaderMap headers: Map<String, String>,@Body body: RequestBody
    ): Observable<ApiResult<DisclaimerBean>>

    @POST(BMApiConst.deviceActive)
    fun deviceActive(
        @HeaderMap headers: Map<String, String>,@Body body: RequestBody
    ): Observable<ApiResult<Boolean>>

    /**
     * The Cache-Control header allows responses to be cached for 86400 seconds, one day. The oem
     * code goes out as the form field oemcode.
     */
    @FormUrlEncoded
    @POST
    @Headers("Cache-Control:public ,max-age=86400")
    fun bbsTopNews(@Url url: String,
                   @Field("oemcode") oemCode: String): Observable<String>
    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Companion::class.java)
        }

        // instance is a var, so it can be replaced at runtime; the Java getter service() and
        // getInstance() both return whatever is current.
        @get:JvmName("service")
        var instance: BMApiService = RetrofitUtils.instance.create(BMApiService::class.java)

        fun getInstance(): BMApiService = instance
    }
}
