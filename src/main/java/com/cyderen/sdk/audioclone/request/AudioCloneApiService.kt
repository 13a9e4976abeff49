/*
 * Declares the Retrofit POST endpoints for voice cloning. Each takes the header map from a signed
 * request and returns an Observable of ApiResult. The four status and lookup calls send headers
 * only. The five calls that create, check, submit, list or update voices also send a RequestBody.
 * The request classes call these methods from prepare, after setting the matching path as api.
 */
package com.cyderen.sdk.audioclone.request

import com.cyderen.sdk.audioclone.bean.RecordBean
import com.cyderen.sdk.audioclone.bean.TrainBean
import com.cyderen.sdk.audioclone.bean.UserVoiceStatusBean
import com.cyderen.sdk.audioclone.bean.VinTtsBean
import com.cyderen.sdk.audioclone.bean.VoiceBean
import com.cyderen.sdk.core.net.RetrofitUtils
import com.cyderen.sdk.core.net.response.ApiResult
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface AudioCloneApiService {
    companion object {
        /**
         * Built from the shared RetrofitUtils instance when the companion is first used, and
         * declared as a var, so it can be replaced.
         */
        var instance: AudioCloneApiService =
            RetrofitUtils.instance.create(AudioCloneApiService::class.java)
    }

    @POST(AudioCloneApiConst.queryUserVoiceStatus)
    fun queryUserVoiceStatus(@HeaderMap headers: Map<String, String>): Observable<ApiResult<UserVoiceStatusBean>>

    @POST(AudioCloneApiConst.checkNewTtsUser)
    fun checkNewTtsUser(@HeaderMap headers: Map<String, String>): Observable<ApiResult<Boolean>>

    @POST(AudioCloneApiConst.createTrainTask)
    fun createTrainTask(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Observable<ApiResult<TrainBean>>

    @POST(AudioCloneApiConst.checkAudioFile)
    fun checkAudioFile(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Observable<ApiResult<RecordBean>>

    @POST(AudioCloneApiConst.submitTrainTask)
    fun submitTrainTask(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Observable<ApiResult<Boolean>>

    @POST(AudioCloneApiConst.getVoiceList)
    fun getVoiceList(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Observable<ApiResult<List<VoiceBean>>>

    /**
     * Returns only a Boolean, so the caller learns whether the update succeeded but gets no voice
     * data back.
     */
    @POST(AudioCloneApiConst.updateVoice)
    fun updateVoice(
        @HeaderMap headers: Map<String, String>,
        @Body body: RequestBody
    ): Observable<ApiResult<Boolean>>

    @POST(AudioCloneApiConst.getProbationDays)
    fun getProbationDays(@HeaderMap headers: Map<String, String>): Observable<ApiResult<Int>>

    @POST(AudioCloneApiConst.getVinTtsList)
    fun getVinTtsList(@HeaderMap headers: Map<String, String>): Observable<ApiResult<List<VinTtsBean>>>
}
