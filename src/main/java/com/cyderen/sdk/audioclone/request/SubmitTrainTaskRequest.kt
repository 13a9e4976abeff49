/*
 * Submits the training task named by taskId and yields a Boolean, posting the inherited
 * requestBody with headers signed for the submit path.
 */
package com.cyderen.sdk.audioclone.request

import com.cyderen.sdk.core.net.response.ApiResult
import io.reactivex.Observable

/**
 * 提交音色训练任务
 */
class SubmitTrainTaskRequest : AudioCloneBaseRequest<Boolean>() {
    /**
     * 训练音色任务id
     */
    var taskId: String? = null

    override fun prepare(): Observable<ApiResult<Boolean>> {
        val signRequest = getSignRequest()
        signRequest.api = AudioCloneApiConst.submitTrainTask

        return AudioCloneApiService.instance.submitTrainTask(signRequest.headers, requestBody)
    }
}
