/*
 * Gives the SDK one static entry point, and each read of service returns
 * AudioCloneImpl.getInstance().
 */
package com.cyderen.sdk.audioclone

import com.cyderen.sdk.audioclone.service.AudioCloneImpl
import com.cyderen.sdk.audioclone.service.IAudioClone

/**
 * 语音克隆sdk
 */
object BMAudioClone {
    @JvmStatic
    val service: IAudioClone
        get() = AudioCloneImpl.getInstance()
}
