/*
 * Upload result handler for one .gz file: success deletes the file so it is not sent again, while
 * failure only logs and leaves the file for the next timed upload.
 */
package com.cyderen.sdk.core.eventtrack

import com.cyderen.sdk.core.utils.LogUtils
import com.cyderen.sdk.core.listener.OnUploadEventListener
import com.cyderen.sdk.core.net.exception.ApiException
import com.j2c.enhance.SoLoad295726598
import java.io.File

/**
 * 埋点定时上传监听的回调
 */
internal class UploadRequestListener(val file: File) : OnUploadEventListener {

    override fun onSuccess(result: String) {
        file.delete()
    }

    override fun onFail(apiException: ApiException) {
        LogUtils.w("BMEvent", "upload " + file.name + " failed: " + apiException.displayMessage)
    }

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", UploadRequestListener::class.java)
    }
}
