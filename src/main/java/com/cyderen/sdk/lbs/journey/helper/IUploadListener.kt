/*
 * Reports a batch upload's progress out of a total, then either completion or failures keyed by
 * string.
 */
package com.cyderen.sdk.lbs.journey.helper

import com.cyderen.sdk.core.net.exception.ApiException

interface IUploadListener {
    fun onProgress(currentPos: Int, total: Int)
    fun onComplete(total: Int)
    fun onError(failedList: Map<String, ApiException>, total: Int)
}
