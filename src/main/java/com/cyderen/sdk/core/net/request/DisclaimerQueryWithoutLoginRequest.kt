/*
 * Queries the disclaimer like DisclaimerQueryRequest, but on a separate path. Here
 * needPrepareToken() returns false and an empty token is given to the sign request.
 */
package com.cyderen.sdk.core.net.request

import com.cyderen.sdk.core.beans.DisclaimerBean
import com.cyderen.sdk.core.net.BMApiService
import com.cyderen.sdk.core.net.response.ApiResult
import com.j2c.enhance.SoLoad295726598
import io.reactivex.Observable

class DisclaimerQueryWithoutLoginRequest : CoreBaseRequest<DisclaimerBean>() {
    var adapterType = "MP"
    var oemCode: String? = null

    override fun needPrepareToken(): Boolean = false

    override fun prepare(): Observable<ApiResult<DisclaimerBean>> {
        val signRequest: SignRequest<DisclaimerBean> = this@DisclaimerQueryWithoutLoginRequest.getSignRequest()
        // This is set before the path and before getHeaders(), so the headers are built with this
        // token value.
        signRequest.setToken("")
        signRequest.setApi("/v1/setting-service/sdk/querydisclaimer/query")
        return BMApiService.instance.disclaimerQueryWithoutLogin(
            signRequest.getHeaders(),
            getRequestBody()
        )
    }

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DisclaimerQueryWithoutLoginRequest::class.java)
        }
    }
}
