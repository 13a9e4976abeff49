/*
 * Forwards progress unchanged to the wrapped callback. Before forwarding onSuccess or onFail, it
 * calls BMDownloadManager.cancelDownload for its URL so the finished call is dropped from the
 * manager's map.
 */
package com.cyderen.sdk.core.download

import com.cyderen.sdk.core.net.exception.ApiException
import com.j2c.enhance.SoLoad295726598

/**
 * 下载进度回调
 */
internal class DownProgressCallback(
    val progressCallback: ProgressCallback,
    val downloadUrl: String
) :
    ProgressCallback {
    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DownProgressCallback::class.java)
    }

    override fun onProgress(progress: Int, currentSize: Long, totalSize: Long) =
        progressCallback.onProgress(progress, currentSize, totalSize)

    override fun onSuccess() {
        BMDownloadManager.cancelDownload(downloadUrl)
        progressCallback.onSuccess()
    }

    override fun onFail(apiException: ApiException) {
        BMDownloadManager.cancelDownload(downloadUrl)
        progressCallback.onFail(apiException)
    }
}
