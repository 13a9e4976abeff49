/*
 * Builds the call that operates on a cloned voice: prepare sets the operate path on the inherited
 * signRequest, then passes its headers and the inherited requestBody to
 * AudioCloneApiService.updateVoice, which emits an ApiResult<Boolean>.
 */
package com.cyderen.sdk.audioclone.request

import com.cyderen.sdk.core.net.response.ApiResult

import io.reactivex.Observable

class UpdateVoiceRequest : AudioCloneBaseRequest<Boolean>() {

    var action: String? = null
    var voice: UpdateVoiceSubRequest? = null
    override fun prepare(): Observable<ApiResult<Boolean>> {
        val signRequest = signRequest
        signRequest.api = "/v2/speech-platform/sdk/voice/operate"
        return AudioCloneApiService.instance.updateVoice(signRequest.headers, requestBody)
    }

    class UpdateVoiceSubRequest {
        var taskId: String? = null
        var voiceName: String? = null
        var vinStatusList: List<VinBean>? = null
    }

    class VinBean {
        var vin: String? = null
    }
}
