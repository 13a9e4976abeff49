/*
 * OkHttp callback that finishes a download. Network failures, and responses that are not
 * successful or have no body, go to onFail as an ApiException. Otherwise the body stream is
 * written to destPath, and onSuccess or onFail follows from the write result.
 */
package com.cyderen.sdk.core.download

import com.cyderen.sdk.core.utils.OkIOUtil
import com.cyderen.sdk.core.net.exception.ApiException
import com.j2c.enhance.SoLoad295726598
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class DownCallback(private val proCallback: ProgressCallback, private val destPath: String) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        proCallback.onFail(ApiException.handleException(e))
    }

    override fun onResponse(call: Call, response: Response) {
        val body = response.body
        // A failing code such as 404 gives ApiException(404, ...) with the code repeated in the
        // message; a present body is closed first.
        if (!response.isSuccessful || body == null) {
            body?.close()
            proCallback.onFail(ApiException(response.code, "下载失败（" + response.code + "）"))
            return
        }
        // A non-null result from writeStream2File is treated as the failure cause and converted
        // through ApiException.handleException.
        val error = OkIOUtil.writeStream2File(destPath, body.byteStream(), false)
        if (error != null) {
            proCallback.onFail(ApiException.handleException(error))
        } else {
            proCallback.onSuccess()
        }
    }

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DownCallback::class.java)
    }
}
