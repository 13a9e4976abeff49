/*
 * Requests a token as a raw String. The API method name and the zxqKey and deviceId params are
 * supplied to BaseRequestA, and prepare() fetches getUrl() through executeA.
 */
package com.cyderen.sdk.core.net.request

import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.BMSdkConfig
import com.cyderen.sdk.core.net.BMApiService
import com.j2c.enhance.SoLoad295726598
import io.reactivex.Observable

class GetBifrostTokenRequest : BaseRequestA<String>() {

    override fun getApiMethod(): String = "cyderen.bifrost.token.get"

    override fun getParams(): Map<String, String> =
        mapOf("zxqKey" to BMSdkConfig.ZXQ_KEY, "deviceId" to BMFramework.getDeviceId())

    override fun prepare(): Observable<String> {
        return BMApiService.instance.executeA(getUrl())
    }

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", GetBifrostTokenRequest::class.java)
        }
    }
}
