/*
 * Asks whether the current user may create a voice training task, sending signed headers with no
 * body and yielding a Boolean.
 */
package com.cyderen.sdk.audioclone.request

import com.cyderen.sdk.core.net.response.ApiResult
import io.reactivex.Observable

/**
 * 检测用户能否创建音色训练任务
 */
class CheckNewTtsUserRequest : AudioCloneBaseRequest<Boolean>() {

    override fun prepare(): Observable<ApiResult<Boolean>> {
        val signRequest = getSignRequest()
        signRequest.api = AudioCloneApiConst.checkNewTtsUser

        return AudioCloneApiService.instance.checkNewTtsUser(signRequest.headers)
    }
}
