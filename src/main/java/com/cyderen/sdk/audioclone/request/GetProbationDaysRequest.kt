/*
 * Fetches the number of probation days as an Int, posting only signed headers whose api is the
 * probation days path.
 */
package com.cyderen.sdk.audioclone.request

import com.cyderen.sdk.core.net.response.ApiResult
import io.reactivex.Observable

/**
 * 查询试用天数
 */
class GetProbationDaysRequest: AudioCloneBaseRequest<Int>() {
    override fun prepare(): Observable<ApiResult<Int>> {
        val signRequest = getSignRequest()
        signRequest.api = AudioCloneApiConst.getProbationDays
        return AudioCloneApiService.instance.getProbationDays(signRequest.headers)
    }
}
