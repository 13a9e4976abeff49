/*
 * Sends a recording check for a training task, described by taskId and by audio, which holds the
 * test text id and the audio url. It yields a RecordBean.
 */
package com.cyderen.sdk.audioclone.request

import com.cyderen.sdk.audioclone.bean.RecordBean
import com.cyderen.sdk.core.net.response.ApiResult
import io.reactivex.Observable

/**
 * 音频录制检测请求
 */
class CheckAudioRequest : AudioCloneBaseRequest<RecordBean>() {
    class CheckAudioSubRequest {
        /**
         * 待测试文本编号
         */
        var id: String? = null
        /**
         * 音频url
         */
        var url: String? = null
    }

    /**
     * 训练音色任务id
     */
    var taskId: String? = null

    /**
     * 录音检测参数
     */
    var audio: CheckAudioSubRequest? = null

    override fun prepare(): Observable<ApiResult<RecordBean>> {
        val signRequest = getSignRequest()
        signRequest.api = AudioCloneApiConst.checkAudioFile

        // The inherited requestBody is posted with headers from a signed request whose api is the
        // check path.
        return AudioCloneApiService.instance.checkAudioFile(signRequest.headers, requestBody)
    }
}
