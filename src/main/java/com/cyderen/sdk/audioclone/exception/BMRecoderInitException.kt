/*
 * Server-style error with code -101, meaning microphone initialization failed.
 */
package com.cyderen.sdk.audioclone.exception

import com.cyderen.sdk.core.net.exception.ServerException

class BMRecoderInitException : ServerException(-101, "microphone初始化失败")
