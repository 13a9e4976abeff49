/*
 * Builds the download request for one greeting. prepare sets the download endpoint on the
 * inherited signRequest, then passes its headers and body to BMGreetingAPIService, whose result
 * carries GreetingDownloadData.
 */
package com.cyderen.sdk.greeting.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.greeting.response.GreetingDownloadData
import com.cyderen.sdk.greeting.service.BMGreetingAPIService
import io.reactivex.Observable

/**
 * 下载欢迎音文件请求体
 */
class DownloadGreetingRequest : GreetingBaseRequest<GreetingDownloadData>() {
    /**
     * The id of the greeting file to fetch; it stays null unless the caller sets it.
     */
    var id: String? = null

    override fun prepare(): Observable<ApiResult<GreetingDownloadData>> {
        return signRequest.apply {
            this.api = "/v1/greetings/sdk/file/download"
        }.run {
            BMGreetingAPIService.instance.downloadGreeting(headers, requestBody)
        }
    }
}
