/*
 * Starts an OkHttp download for a URL and writes the body to a destination path. down wraps the
 * caller's callback in DownProgressCallback and builds a client with a ProgressInterceptor network
 * interceptor. It then stores the Call in downCalls keyed by URL and enqueues it with
 * DownCallback. cancelDownload removes that entry and cancels the call; DownProgressCallback calls
 * it on both success and failure, so finished downloads leave the map.
 */
package com.cyderen.sdk.core.download

import okhttp3.Request
import com.cyderen.sdk.core.utils.LogUtils
import com.j2c.enhance.SoLoad295726598
import okhttp3.Call
import okhttp3.OkHttpClient

/**
 *
 * Description: 文件下载
 */
object BMDownloadManager {
    private const val tag = "BMDownloadManager"

    /**
     * 下载文件到指定路径
     */
    fun down(downloadUrl: String, destPath: String, progressCallback: ProgressCallback) {
        val callback = DownProgressCallback(progressCallback, downloadUrl)
        val call = getOkHttpClient(callback).newCall(Request.Builder().url(downloadUrl).build())
        synchronized(downCalls) { downCalls[downloadUrl] = call }
        LogUtils.d(tag, "down $downloadUrl -> $destPath")
        call.enqueue(DownCallback(callback, destPath))
    }

    /**
     * 暂停下载
     */
    fun pauseDownload(url: String) = cancelDownload(url)

    /**
     * 取消下载
     */
    fun cancelDownload(url: String) {
        // The entry is removed under the lock and cancelled outside it; an unknown URL yields
        // null, so nothing is cancelled.
        synchronized(downCalls) { downCalls.remove(url) }?.cancel()
    }

    private fun getOkHttpClient(progressCallback: ProgressCallback): OkHttpClient =
        (okHttpClient ?: OkHttpClient()).newBuilder()
            .addNetworkInterceptor(ProgressInterceptor(progressCallback))
            .build()

    private var okHttpClient: OkHttpClient? = null

    private val downCalls: MutableMap<String, Call> = mutableMapOf()

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BMDownloadManager::class.java)
    }
}
