/*
 * Download callback: it reports progress with the current and total sizes, then ends with
 * onSuccess or with onFail carrying an ApiException.
 */
package com.cyderen.sdk.core.download

import com.cyderen.sdk.core.net.exception.ApiException

/**
 * 回调进度
 */
interface ProgressCallback {
    fun onProgress(progress: Int, currentSize: Long, totalSize: Long)

    fun onSuccess()

    fun onFail(apiException: ApiException)
}
