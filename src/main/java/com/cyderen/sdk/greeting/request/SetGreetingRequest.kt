/*
 * Builds the request that changes a greeting's title and enabled status. prepare sets the flag
 * endpoint on the inherited signRequest and passes its headers and body to
 * BMGreetingAPIService.setGreeting.
 */
package com.cyderen.sdk.greeting.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.greeting.response.GreetingData
import com.cyderen.sdk.greeting.service.BMGreetingAPIService
import io.reactivex.Observable

/**
 * 设置欢迎音文件请求体
 */
class SetGreetingRequest : GreetingBaseRequest<GreetingData>() {
    /**
     * 欢迎音设置ID
     */
    var id: String? = null

    /**
     * 欢迎音启用状态
     */
    var status = 0

    /**
     * 欢迎音名称
     */
    var title: String? = null

    override fun prepare(): Observable<ApiResult<GreetingData>> {
        return signRequest.apply {
            this.api = "/v1/greetings/sdk/file/flag"
        }.run {
            BMGreetingAPIService.instance.setGreeting(headers, requestBody)
        }
    }
}
