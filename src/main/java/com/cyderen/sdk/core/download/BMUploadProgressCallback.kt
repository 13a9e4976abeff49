/*
 * Upload callback: onProgress passes a progress value with the current and total sizes, and
 * onSuccess marks completion.
 */
package com.cyderen.sdk.core.download

/**
 * 请求上传进度
 */
interface BMUploadProgressCallback {
    fun onProgress(progress: Int, currentSize: Long, totalSize: Long)

    fun onSuccess()
}
