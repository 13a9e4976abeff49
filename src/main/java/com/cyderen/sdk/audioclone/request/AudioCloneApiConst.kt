/*
 * Holds the endpoint paths for the audio clone calls. Each one is a compile-time constant, so it
 * can appear in a Retrofit @POST annotation and also be assigned to a signed request's api field.
 */
package com.cyderen.sdk.audioclone.request

/**
 * Paths under /v1/spprofile cover user status, probation days and the VIN TTS list, while the
 * /v2/speech-platform paths cover the voice training flow.
 */
object AudioCloneApiConst {
    /**
     * 检测用户克隆音色试用状态
     */
    const val queryUserVoiceStatus = "/v1/spprofile/sdk/queryuservoicestatus"
    /**
     * 检测用户能否创建音色训练任务
     */
    const val checkNewTtsUser = "/v1/spprofile/sdk/checknewttsuser"
    /**
     * 创建音色训练任务
     */
    const val createTrainTask = "/v2/speech-platform/sdk/voice/add"
    /**
     * 音频录制检测
     */
    const val checkAudioFile = "/v2/speech-platform/sdk/audio/test"
    /**
     * 提交音色训练任务
     */
    const val submitTrainTask = "/v2/speech-platform/sdk/voice/train"
    /**
     * 克隆音色列表
     */
    const val getVoiceList = "/v2/speech-platform/sdk/voice/querylist"
    /**
     * 更新克隆音色操作
     */
    const val updateVoice = "/v2/speech-platform/sdk/voice/operate"
    /**
     * 查询试用天数
     */
    const val getProbationDays = "/v1/spprofile/sdk/getprobationdays"
    /**
     * 查询vin码拥有TTS开关权限的列表
     */
    const val getVinTtsList = "/v1/spprofile/sdk/getvehiclettsswitchlist"
}
