/*
 * Queries the user's cloned voice trial status as a UserVoiceStatusBean. The call carries no body,
 * so everything it sends comes from the signed headers.
 */
package com.cyderen.sdk.audioclone.request

import com.cyderen.sdk.audioclone.bean.UserVoiceStatusBean
import com.cyderen.sdk.core.net.response.ApiResult
import io.reactivex.Observable

/**
 * 查询用户音色试用状态
 */
class QueryUserVoiceStatusRequest : AudioCloneBaseRequest<UserVoiceStatusBean>() {
    override fun prepare(): Observable<ApiResult<UserVoiceStatusBean>> {
        val signRequest = getSignRequest()
        signRequest.api = AudioCloneApiConst.queryUserVoiceStatus

        return AudioCloneApiService.instance.queryUserVoiceStatus(signRequest.headers)
    }
}
