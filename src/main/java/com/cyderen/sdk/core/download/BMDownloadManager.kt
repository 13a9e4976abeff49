package com.cyderen.sdk.core.download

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
    external fun down(downloadUrl: String, destPath: String, progressCallback: ProgressCallback)

    /**
     * 暂停下载
     */
    external fun pauseDownload(url: String)

    /**
     * 取消下载
     */
    external fun cancelDownload(url: String)

    private external fun getOkHttpClient(progressCallback: ProgressCallback): OkHttpClient

    private var okHttpClient: OkHttpClient? = null

    /**
     * Keyed by URL, because pauseDownload and cancelDownload receive only the URL. Two downloads
     * of the same URL share one key.
     */
    private val downCalls: MutableMap<String, Call> = mutableMapOf()

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BMDownloadManager::class.java)
    }
}
