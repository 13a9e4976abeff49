package com.cyderen.sdk.core.download

import com.j2c.enhance.SoLoad295726598
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * OkHttp calls exactly one of onFailure or onResponse per call. destPath and proCallback are fixed
 * for this one download.
 */
internal class DownCallback(private val proCallback: ProgressCallback, private val destPath: String) : Callback {
    external override fun onFailure(call: Call, e: IOException)

    external override fun onResponse(call: Call, response: Response)

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DownCallback::class.java)
    }
}
