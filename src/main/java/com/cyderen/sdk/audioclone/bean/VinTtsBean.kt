package com.cyderen.sdk.audioclone.bean

import com.cyderen.sdk.core.annotation.NoArg

/**
 * vin TTS开关信息
 *
 * @property vin vin码
 * @property tts 是否开启TTS(true-开启, false-未开启)
 */
@NoArg
data class VinTtsBean(val vin: String, val tts: Boolean)
