/*
 * Carries the metadata of an uploaded welcome sound: id, title, status, length, size, name,
 * duration and path. prepare sets the upload endpoint on the inherited signRequest and passes its
 * headers and body to BMGreetingAPIService.uploadGreetingData.
 */
package com.cyderen.sdk.greeting.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.greeting.response.GreetingData
import com.cyderen.sdk.greeting.service.BMGreetingAPIService
import io.reactivex.Observable

/**
 * 上传欢迎音文件请求体
 */
class UploadGreetingRequest : GreetingBaseRequest<GreetingData>() {
    /**
     * 欢迎音ID
     */
    var fileId: String? = null

    /**
     * 欢迎音名称
     */
    var title: String? = null

    /**
     * 欢迎音启用状态
     */
    var status = 1

    /**
     * An Int, while size and duration are Strings; this class does not derive any of these values
     * from a file.
     */
    var fileLength = 0

    /**
     * 欢迎音文件大小
     */
    var fileSize: String? = null

    /**
     * 欢迎音文件名称
     */
    var fileName: String? = null

    /**
     * 欢迎音文件时长
     */
    var fileDuration: String? = null

    /**
     * 欢迎音文件路径
     */
    var filePath: String? = null

    override fun prepare(): Observable<ApiResult<GreetingData>> {
        return signRequest.apply {
            this.api = "/v1/greetings/sdk/file/upload"
        }.run {
            BMGreetingAPIService.instance.uploadGreetingData(headers, requestBody)
        }
    }
}
