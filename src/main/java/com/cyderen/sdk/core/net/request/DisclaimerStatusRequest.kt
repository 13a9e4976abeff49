/*
 * Asks whether the user has signed the latest disclaimer and returns the answer as a Boolean in
 * ApiResult. The signing helper gets the status path, then its headers and this request's body are
 * passed to disclaimerStatus.
 */
package com.cyderen.sdk.core.net.request

import com.cyderen.sdk.core.net.BMApiService
import com.cyderen.sdk.core.net.response.ApiResult
import com.j2c.enhance.SoLoad295726598
import io.reactivex.Observable

/**
 * 查询用户是否签署最新的免责声明协议
 */
class DisclaimerStatusRequest : CoreBaseRequest<Boolean>() {
    var adapterType = "MP"
    var oemCode: String? = null

    override fun prepare(): Observable<ApiResult<Boolean>> {
        val signRequest: SignRequest<Boolean> = this@DisclaimerStatusRequest.getSignRequest()
        signRequest.setApi("/v1/setting-service/sdk/disclaimerstatus/query")
        return BMApiService.instance.disclaimerStatus(
            signRequest.getHeaders(),
            getRequestBody()
        )
    }

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DisclaimerStatusRequest::class.java)
        }
    }
}
