/*
 * Lists cloned voices for a brand code and OEM code as VoiceBean items. Unlike the header-only
 * lookups, it posts the inherited requestBody with the signed headers, after api is set to the
 * list path.
 */
package com.cyderen.sdk.audioclone.request

import com.cyderen.sdk.audioclone.bean.VoiceBean
import com.cyderen.sdk.core.net.response.ApiResult
import io.reactivex.Observable

/**
 * 获取克隆音色列表
 */
class GetVoiceListRequest : AudioCloneBaseRequest<List<VoiceBean>>() {
    /**
     * 品牌代码
     */
    var brandCode: String? = null
    /**
     * OEM代码
     */
    var oemCode: String? = null

    override fun prepare(): Observable<ApiResult<List<VoiceBean>>> {
        val signRequest = getSignRequest()
        signRequest.api = AudioCloneApiConst.getVoiceList

        return AudioCloneApiService.instance.getVoiceList(signRequest.headers, requestBody)
    }
}
