/*
 * Builds the delete request. prepare names the delete endpoint on the inherited signRequest and
 * passes that request's headers and body to BMGreetingAPIService.deleteGreeting.
 */
package com.cyderen.sdk.greeting.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.greeting.service.BMGreetingAPIService
import io.reactivex.Observable

/**
 * 删除欢迎音文件请求体
 */
class DeleteGreetingRequest : GreetingBaseRequest<String>() {
    /**
     * 欢迎音ID
     */
    var id: String? = null

    override fun prepare(): Observable<ApiResult<String>> {
        return signRequest.apply {
            this.api = "/v1/greetings/sdk/file/delete"
        }.run {
            BMGreetingAPIService.instance.deleteGreeting(headers, requestBody)
        }
    }
}
