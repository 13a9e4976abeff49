/*
 * Uploads one audio file as multipart form data to the open file endpoint, with an MD5-signed
 * query string. prepare builds the parameter map with a fresh timestamp and signs it with
 * appSecret. It appends the encoded parameters after the sign and picks a content type. It wraps
 * the body for progress when asked, then returns the upload Observable.
 */
package com.cyderen.sdk.audioclone.request

import com.cyderen.sdk.core.BMSdkConfig
import com.cyderen.sdk.core.beans.FileUploadData
import com.cyderen.sdk.core.download.BMUploadProgressCallback
import com.cyderen.sdk.core.download.ProgressRequestBody
import com.cyderen.sdk.core.net.BMApiService
import com.cyderen.sdk.core.net.openapi.SignUtils
import com.cyderen.sdk.core.net.request.SimpleRequest
import com.cyderen.sdk.core.utils.LogUtils
import io.reactivex.Observable
import java.io.File
import java.io.UnsupportedEncodingException
import java.net.URLConnection
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 上传音频文件请求
 * @param file File 上传文件
 * @param progressCallback BMUploadProgressCallback? 上传进度回调
 */
class AudioFileUploadRequest(private val file: File, private val progressCallback: BMUploadProgressCallback? = null) : SimpleRequest<FileUploadData>() {
    val appKey = "YOUR_APP_KEY"
    val appSecret = "YOUR_APP_SECRET"

    /**
     * Each pair is prefixed with '&' so the result can follow "?sign=..." directly; for example
     * {retain=true} gives "&retain=true". Values are URL-encoded, so the timestamp's space becomes
     * '+' and its colons become %3A. UTF-8 is a required Java charset, so the catch is not
     * expected to run.
     */
    private fun getQueryString(signParams: Map<String, String>): String {
        var queryString = ""
        for (key in signParams.keys) {
            var value = signParams[key]
            value = value ?: ""
            try {
                queryString = queryString + "&" + key + "=" + URLEncoder.encode(value, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            }
        }
        return queryString
    }

    /**
     * A new HashMap is built on each call, so the timestamp is the current second and the
     * parameter order follows the map's iteration order.
     */
    private fun getSignParamMap(): Map<String, String> {
        val signParams: MutableMap<String, String> = HashMap()
        signParams["appKey"] = appKey
        val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date())
        signParams["timestamp"] = timestamp
        signParams["retain"] = "true"
        signParams["method"] = "zebra.carcloud.openapi.file.upload"
        return signParams
    }

    override fun prepare(): Observable<FileUploadData> {
        val signParams = getSignParamMap()
        // The same map instance feeds both the signature and the query string, so both use one
        // timestamp.
        val sign = SignUtils.signByMd5(SignUtils.genUnsignString(signParams, appSecret))
        val url = BMSdkConfig.openFileUrl() + "?sign=" + sign + getQueryString(signParams)
        var contentType = URLConnection.guessContentTypeFromName(file.name)
        // A name with no known extension gives null, and that upload is labeled audio/x-wav.
        if(contentType.isNullOrEmpty()) {
            contentType = "audio/x-wav"
        }
        LogUtils.d("FileUploadRequestA", "contentType:$contentType")
        var requestBody = file.asRequestBody(contentType.toMediaTypeOrNull())
        // Progress is reported only when a callback was passed in.
        if(null != progressCallback) {
            requestBody = ProgressRequestBody(requestBody, progressCallback)
        }
        val part = MultipartBody.Part.createFormData("file", file.name, requestBody)
        return BMApiService.instance.uploadFile(url, part)
    }
}
