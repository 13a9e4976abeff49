/*
 * Implements the greeting operations on top of request objects, RxJava and the shared download
 * manager. Upload checks the file locally, pushes it to storage, then registers the stored path
 * with the server as a second chained request. The result goes to the caller's callback on the
 * main thread. List, delete and set each wrap one request and return the Int given by its
 * subscribe. Download asks the server for a file URL, then streams it into a folder under external
 * storage.
 */
package com.cyderen.sdk.greeting.service

import android.media.MediaMetadataRetriever
import android.os.Environment
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.download.BMDownloadManager
import com.cyderen.sdk.core.download.ProgressCallback
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.net.exception.ApiException
import com.cyderen.sdk.core.net.request.FileUploadRequestA
import com.cyderen.sdk.core.net.response.ResponseTransformer
import com.cyderen.sdk.core.net.schedulers.RxSchedulers
import com.cyderen.sdk.core.utils.Json
import com.cyderen.sdk.core.utils.LogUtils
import com.cyderen.sdk.greeting.BMGreetingManager
import com.cyderen.sdk.greeting.BMGreetingManager.Companion.TAG
import com.cyderen.sdk.greeting.request.DeleteGreetingRequest
import com.cyderen.sdk.greeting.request.DownloadGreetingRequest
import com.cyderen.sdk.greeting.request.GetGreetingListRequest
import com.cyderen.sdk.greeting.request.SetGreetingRequest
import com.cyderen.sdk.greeting.request.UploadGreetingRequest
import com.cyderen.sdk.greeting.response.GreetingData
import io.reactivex.Observable
import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

/**
 * des : 语音包相关功能的实现
 */
internal object GreetingImpl : IGreeting {


    /**
     * 上传语音包，包括上传语音源文件地址到云存储，以及将上传后的语音包数据告知云端
     */
    override fun uploadGreetingData(
        uploadFile: File,
        title: String,
        costTime: Int,
        listener: BMResultCallback<GreetingData>
    ): Int {
        // Missing, directory or unreadable paths fail at once with an exception, before any media
        // probing or network work.
        if (!(uploadFile.exists() && uploadFile.isFile && uploadFile.canRead())) {
            throw IllegalArgumentException("无法找到要上传的文件，请确认是否存在")
        }
        // The retriever is released in finally even when a metadata read throws, so native
        // resources do not leak.
        val mediaMetadataRetriever = MediaMetadataRetriever()
        val duration: Long
        val fileType: String
        try {
            mediaMetadataRetriever.setDataSource(uploadFile.absolutePath)
            duration =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    .toLong()
            fileType =
                mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
        } finally {
            mediaMetadataRetriever.release()
        }
        val fileSize = uploadFile.length()
        LogUtils.d(TAG, "上传的文件时长 time = :${duration}")
        LogUtils.d(TAG, "上传的文件大小 fileSize = :${fileSize}")
        LogUtils.d(TAG, "上传的文件类型 fileType = :${fileType}")
        // Duration is in milliseconds: 1000 is rejected and 1001 passes.
        if (duration <= 1000) {
            throw IllegalArgumentException("上传的文件时长不能低于1秒限制")
        }
        // Two limits apply here: 5200 ms or more is rejected, and so is a caller-reported costTime
        // of 6 or more seconds.
        if (duration >= 5200 || costTime > 5) {
            throw IllegalArgumentException("上传的文件时长超过5秒限制")
        }
        // 1048576 bytes is still accepted, and 1048577 bytes is rejected.
        if (fileSize > 1024 * 1024) {
            throw IllegalArgumentException("上传的文件大小超过1M限制")
        }
        // The MIME type is matched by substring, so "audio/mpeg" passes through "mpeg" and
        // "audio/x-wav" passes through "wav".
        if (fileType.contains("wav") || fileType.contains("mp3") || fileType.contains("mpeg")) {

        } else {
            throw IllegalArgumentException("上传的文件类型需要为mp3或者wav")
        }
        val startTime = System.currentTimeMillis()
        val startTime2 = System.currentTimeMillis()
        val subscribe = FileUploadRequestA(uploadFile)
            .prepare()
            .flatMap {
                val endTime = System.currentTimeMillis()
                val cost = endTime - startTime
                LogUtils.d(TAG, "file upload finish :${cost}")
                val serverFileUploadItemBean = it.data
                LogUtils.d(TAG, serverFileUploadItemBean.path)
                Observable.just(serverFileUploadItemBean.path)
            }.flatMap {
                // The last path segment becomes the server file id, so a path "x/y/abc123" gives
                // "abc123".
                val fileId = it.substringAfterLast("/")
                // The stored name is the current epoch milliseconds plus ".wav", whatever the
                // source format.
                val uploadFileName = System.currentTimeMillis().toString() + ".wav"
                var userInputAlertFileName: String = title
                try {
                    // The title is URL-encoded as UTF-8, so "my greeting" is sent as
                    // "my+greeting".
                    userInputAlertFileName =
                        URLEncoder.encode(userInputAlertFileName, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
                UploadGreetingRequest().apply {
                    this.fileId = fileId
                    this.fileName = uploadFileName
                    this.filePath = it
                    this.fileSize = uploadFile.length().toString()
                    // With costTime capped at 5 above, this gives values such as "00:03" or
                    // "00:05".
                    this.fileDuration = "00:0$costTime"
                    this.fileLength = uploadFile.length().toInt()
                    this.title = userInputAlertFileName
                }.prepare()
            }
            .compose(ResponseTransformer.handleResult())
            .compose(RxSchedulers.io2main())
            .subscribe({
                val endTime = System.currentTimeMillis()
                val cost = endTime - startTime2
                LogUtils.d(TAG, "totalTime time :${cost}")
                LogUtils.d(TAG, Json.to(it))
                listener.onSuccess(it)
            }, {
                // Any error from either request is converted through ApiException.handleException
                // before it reaches the listener.
                it?.let {
                    val handleException = ApiException.handleException(it)
                    listener.onFail(handleException)
                }
            })
        // The disposable is registered with the framework, and its hash code is returned as the
        // caller's handle for this upload.
        BMFramework.addHttpDisposable(subscribe)
        return subscribe.hashCode()
    }

    /**
     * 获取语音包的列表
     */
    override fun getGreetingList(listener: BMResultCallback<List<GreetingData>>): Int {
        val subscribe = GetGreetingListRequest().subscribe({
            listener.onSuccess(it)
        }, {
            listener.onFail(it)
        })
        return subscribe
    }

    /**
     * 删除语音包
     */
    override fun deleteGreeting(fileId: String, listener: BMResultCallback<String>): Int {
        val subscribe = DeleteGreetingRequest().apply {
            this.id = fileId
        }.subscribe({
            listener.onSuccess(it)
        }, {
            listener.onFail(it)
        })
        return subscribe
    }

    /**
     * 下载已上传的语音包到本地
     */
    override fun downloadGreeting(
        path: String,
        fileId: String,
        listener: BMGreetingManager.IDownloadGreetingCallback?
    ): Int {
        val subscribe = DownloadGreetingRequest().apply {
            this.id = fileId
        }.subscribe({
            // The URL and the file name come from the response headers. The local fileId shadows
            // the parameter, so the server's value names the saved file.
            val fileUrl = it?.headers?.filePath
            val fileId = it?.headers?.fileId
            val downloadFolder = "${Environment.getExternalStorageDirectory()}${File.separator}$path"
            val downloadFilePath = "$downloadFolder${File.separator}$fileId"
            // The target path must stay inside the download folder. Otherwise onFail is called and
            // nothing is written.
            if (!isInsideFolder(downloadFolder, downloadFilePath)) {
                listener?.onFail(ApiException.handleException(IllegalArgumentException("下载文件路径无效")))
                return@subscribe
            }
            LogUtils.d(
                TAG, " 开始下载 downloadFilePath = $downloadFilePath   \n  fileUrl =  $fileUrl"
            )
            // With no file path in the response, no download starts and onFail is called.
            if (fileUrl == null) {
                listener?.onFail(ApiException.handleException(IllegalArgumentException("下载文件地址为空")))
                return@subscribe
            }
            fileUrl?.let { downloadUrl ->
                BMDownloadManager.down(downloadUrl, downloadFilePath, object : ProgressCallback {
                    override fun onSuccess() {
                        listener?.onSuccess(downloadFilePath)
                    }

                    override fun onFail(exception: ApiException) {
                        listener?.onFail(exception)
                    }

                    override fun onProgress(
                        progress: Int,
                        totalSize: Long,
                        currentSize: Long
                    ) {
                        listener?.onProgress(progress, totalSize, currentSize)
                    }
                })
            }
        }, {
            listener?.onFail(it)
        })
        return subscribe
    }

    /**
     * Both paths are canonicalized, which resolves ".." and symlinks. The check requires base plus
     * a separator as a prefix, so "/sdcard/a/../b" fails for folder "/sdcard/a". The sibling
     * "/sdcard/ab/x" also fails. Any IOException counts as outside.
     */
    private fun isInsideFolder(folder: String, filePath: String): Boolean {
        return try {
            val base = File(folder).canonicalPath
            val target = File(filePath).canonicalPath
            target.startsWith(base + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /**
     * 设置语音包
     */
    override fun setGreeting(id: String, title: String, status: Int, listener: BMResultCallback<GreetingData>?): Int {
        var alertSpeakerName = title
        try {
            // The title is URL-encoded the same way as in the upload.
            alertSpeakerName = URLEncoder.encode(alertSpeakerName, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        val subscribe = SetGreetingRequest().apply {
            this.id = id
            this.title = alertSpeakerName
            // The status check runs inside apply, before subscribe. A value such as 2 throws
            // straight to the caller, and no request is sent.
            when (status) {
                0, 1 -> {
                    this.status = status
                }
                else -> {
                    throw IllegalArgumentException("status只能为1和0，当前status = $status")
                }
            }
        }.subscribe({
            listener?.onSuccess(it)
        }, {
            listener?.onFail(it)
        })
        return subscribe
    }
}
