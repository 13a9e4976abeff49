/*
 * Sends the device activation call. A SignRequest built from this request, its modelid and the
 * activation path supplies the headers, and getRequestBody() supplies the body.
 */
package com.cyderen.sdk.core.net.request

import com.cyderen.sdk.core.net.BMApiService
import com.cyderen.sdk.core.net.response.ApiResult
import com.j2c.enhance.SoLoad295726598
import io.reactivex.Observable

/**
 * Description:
 * 设备激活接口
 */
class DeviceActiveRequest(private val modelid: String = "") : CommonBaseRequest<Boolean>() {
    var data: String? = null

    override fun prepare(): Observable<ApiResult<Boolean>> {
        val baseRequest: DeviceActiveRequest = this@DeviceActiveRequest
        val signRequest: SignRequest<Any> = SignRequest<Any>()
        signRequest.setBaseRequest(baseRequest)
        signRequest.setModelid(modelid)
        // The path is set after the base request and modelid, and getHeaders() is read only after
        // all three are in place.
        signRequest.setApi("/v1/common/sdk/device/active")
        return BMApiService.instance.deviceActive(
            signRequest.getHeaders(),
            getRequestBody()
        )
    }

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DeviceActiveRequest::class.java)
        }
    }
}
