/*
 * Server-style error with code -102, meaning the microphone is occupied.
 */
package com.cyderen.sdk.audioclone.exception

import com.cyderen.sdk.core.net.exception.ServerException

class BMRecoderStateException : ServerException(-102, "microphone被占用")
