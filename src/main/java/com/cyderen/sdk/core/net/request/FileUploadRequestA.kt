/*
 * Uploads one file as a multipart part named "file" to the open-platform upload URL and signs the
 * query itself. The URL carries an MD5 signature over a sorted parameter map. The file body is
 * wrapped to report progress only when a callback is given.
 */
package com.cyderen.sdk.core.net.request

import com.cyderen.sdk.core.net.openapi.WebUtils
import com.cyderen.sdk.core.net.BMApiConst
import com.cyderen.sdk.core.BMSdkConfig
import com.cyderen.sdk.core.beans.FileUploadData
import com.cyderen.sdk.core.download.BMUploadProgressCallback
import com.cyderen.sdk.core.download.ProgressRequestBody
import com.cyderen.sdk.core.net.BMApiService
import com.cyderen.sdk.core.net.openapi.SignUtils
import com.cyderen.sdk.core.utils.LogUtils
import com.j2c.enhance.SoLoad295726598
import io.reactivex.Observable
import java.io.File
import java.net.URLConnection
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Description:供开放平台调用，自己签名。
 */
class FileUploadRequestA(private val file: File, private val progressCallback: BMUploadProgressCallback? = null) :
    SimpleRequest<FileUploadData>() {

    val appKey: String = "YOUR_APP_KEY"

    /**
     * sortedMapOf orders keys alphabetically: app_key, format, method, sign_method, timestamp, v.
     * The timestamp is taken on each call.
     */
    private fun getSignParamMap(): MutableMap<String, String> = sortedMapOf(
        "method" to BMApiConst.fileUpload,
        "app_key" to BMSdkConfig.APP_KEY,
        "v" to "1.0",
        "timestamp" to System.currentTimeMillis().toString(),
        "format" to "json",
        "sign_method" to "md5"
    )

    private fun getQueryString(signParams: Map<String, String>): String =
        signParams.entries.joinToString("") { "&" + it.key + "=" + WebUtils.encode(it.value) }

    override fun prepare(): Observable<FileUploadData> {
        val params: MutableMap<String, String> = getSignParamMap()
        // The sign is computed over the same map whose entries go into the query string, so both
        // use one timestamp.
        val sign = SignUtils.signByMd5(params)
        val openUploadFileUrl: String = BMSdkConfig.openFileUrl() + "?sign=" + sign + getQueryString(params)

        var contentType: String? = URLConnection.guessContentTypeFromName(file.name)
        if (contentType.isNullOrEmpty()) {
            contentType = "image/*"
        }
        LogUtils.d(TAG, "contentType:$contentType")
        //创建RequestBody
        var requestBody: RequestBody = file.asRequestBody(contentType.toMediaTypeOrNull())
        // With a callback, the file body is wrapped for progress; the file bytes are sent either way.
        if (progressCallback != null) {//进度回调
            requestBody = ProgressRequestBody(requestBody, progressCallback)
        }
        //MultipartBody.Part  file参数，后台接收图片流的参数名
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
        // The complete signed URL is handed to uploadFile together with the part.
        return BMApiService.instance.uploadFile(openUploadFileUrl, part)
    }

    companion object {
        private const val TAG = "FileUploadRequestA"

        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", FileUploadRequestA::class.java)
        }
    }
}
