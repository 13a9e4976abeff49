/*
 * Creates a voice training task from the text type, voice name, gender, brand code and OEM code,
 * and yields a TrainBean.
 */
package com.cyderen.sdk.audioclone.request

import com.cyderen.sdk.audioclone.bean.TrainBean
import com.cyderen.sdk.core.net.response.ApiResult
import io.reactivex.Observable

/**
 * 创建音色训练任务
 */
class CreateTrainTaskRequest : AudioCloneBaseRequest<TrainBean>() {
    /**
     * 克隆文本类型
     */
    var audioTextType: String? = null
    /**
     * 音色名称
     */
    var voiceName: String? = null
    /**
     * 性别参数
     */
    var voiceGender: String? = null
    /**
     * 品牌代码
     */
    var brandCode: String? = null
    /**
     * OEM代码
     */
    var oemCode: String? = null

    override fun prepare(): Observable<ApiResult<TrainBean>> {
        val signRequest = getSignRequest()
        signRequest.api = AudioCloneApiConst.createTrainTask
        // Unlike the header-only requests, this one posts the inherited requestBody along with the
        // signed headers.
        return AudioCloneApiService.instance.createTrainTask(signRequest.headers, requestBody)
    }
}
