/*
 * Builds the greeting list query. It adds no fields of its own, so it sends only what the base
 * request supplies. prepare sets the query endpoint and calls
 * BMGreetingAPIService.getGreetingList.
 */
package com.cyderen.sdk.greeting.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.greeting.response.GreetingData
import com.cyderen.sdk.greeting.service.BMGreetingAPIService
import io.reactivex.Observable

/**
 * 获取欢迎音列表请求体
 */
class GetGreetingListRequest : GreetingBaseRequest<List<GreetingData>>() {

    override fun prepare(): Observable<ApiResult<List<GreetingData>>> {
        return signRequest.apply {
            this.api = "/v1/greetings/sdk/file/query"
        }.run {
            BMGreetingAPIService.instance.getGreetingList(headers, requestBody)
        }
    }
}
