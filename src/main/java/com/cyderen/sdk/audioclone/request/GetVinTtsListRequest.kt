/*
 * Fetches the VINs that have TTS switch rights as a list of VinTtsBean, each pairing a VIN with
 * its on/off flag, using signed headers only.
 */
package com.cyderen.sdk.audioclone.request

import com.cyderen.sdk.audioclone.bean.VinTtsBean
import com.cyderen.sdk.core.net.response.ApiResult
import io.reactivex.Observable

/**
 * 获取vin码tts开关信息
 */
class GetVinTtsListRequest: AudioCloneBaseRequest<List<VinTtsBean>>() {
    override fun prepare(): Observable<ApiResult<List<VinTtsBean>>> {
        val signRequest = getSignRequest()
        signRequest.api = AudioCloneApiConst.getVinTtsList
        return AudioCloneApiService.instance.getVinTtsList(signRequest.headers)
    }
}
