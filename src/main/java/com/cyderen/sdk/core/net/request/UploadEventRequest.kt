/*
 * Builds the event-upload call: it wraps itself in a SignRequest with the upload path, then sends
 * that request's headers and this request's requestBody through BMApiService.
 */
package com.cyderen.sdk.core.net.request

import com.cyderen.sdk.core.net.BMApiService
import com.cyderen.sdk.core.net.response.ApiResult
import io.reactivex.Observable

class UploadEventRequest : CommonBaseRequest<String>() {
    lateinit var param: String

    override fun prepare(): Observable<ApiResult<String>> {
        val req = SignRequest<UploadEventRequest>().apply {
            baseRequest = this@UploadEventRequest
            api = "/v1/mobile-service/sdk/dc/ai"
        }

        return BMApiService.instance.uploadEvent(req.headers, requestBody)
    }
}
