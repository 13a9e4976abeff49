/*
 * Submits the disclaimer edit. getSignRequest() gives the signing helper and the path is set on
 * it. Its headers and this request's body then go to disclaimerEdit.
 */
package com.cyderen.sdk.core.net.request

import com.cyderen.sdk.core.net.BMApiService
import com.cyderen.sdk.core.net.response.ApiResult
import com.j2c.enhance.SoLoad295726598
import io.reactivex.Observable

/**
 * 修改免责声明
 */
class DisclaimerEditRequest : CoreBaseRequest<Boolean>() {
    var adapterType = "MP"
    var oemCode: String? = null
    /**
     * Sent as 1 unless the caller changes it, while version has no default.
     */
    var status: Int? = 1
    var version: String? = null

    override fun prepare(): Observable<ApiResult<Boolean>> {
        val signRequest: SignRequest<Boolean> = this@DisclaimerEditRequest.getSignRequest()
        signRequest.setApi("/v1/setting-service/sdk/disclaimercontract/add")
        return BMApiService.instance.disclaimerEdit(
            signRequest.getHeaders(),
            getRequestBody()
        )
    }

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DisclaimerEditRequest::class.java)
        }
    }
}
