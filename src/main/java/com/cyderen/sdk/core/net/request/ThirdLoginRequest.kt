/*
 * Performs a third-party login with deviceid, mobile and userId from this request. Like
 * DeviceActiveRequest, it builds a fresh SignRequest around itself, but it sets no modelid and
 * passes an empty token before getHeaders().
 */
package com.cyderen.sdk.core.net.request

import com.cyderen.sdk.core.beans.ThirdLoginBean
import com.cyderen.sdk.core.net.BMApiService
import com.cyderen.sdk.core.net.response.ApiResult
import com.j2c.enhance.SoLoad295726598
import io.reactivex.Observable

class ThirdLoginRequest : CommonBaseRequest<ThirdLoginBean>() {
    var deviceid: String? = null
    var mobile: String? = null
    var userId: String? = null

    override fun prepare(): Observable<ApiResult<ThirdLoginBean>> {
        val baseRequest: ThirdLoginRequest = this@ThirdLoginRequest
        val signRequest: SignRequest<Any> = SignRequest<Any>()
        signRequest.setBaseRequest(baseRequest)
        signRequest.setApi("/v1/account/third/login")

        // This is set after the path and before the headers are read.
        signRequest.setToken("")
        return BMApiService.instance.thirdLogin(
            signRequest.getHeaders(),
            getRequestBody()
        )
    }

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ThirdLoginRequest::class.java)
        }
    }
}
