/*
 * Queries the disclaimer and returns it as a DisclaimerBean wrapped in ApiResult. The sign request
 * from getSignRequest() receives the query path before its headers are read. adapterType defaults
 * to "MP", and oemCode stays null unless set.
 */
package com.cyderen.sdk.core.net.request

import com.cyderen.sdk.core.beans.DisclaimerBean
import com.cyderen.sdk.core.net.BMApiService
import com.cyderen.sdk.core.net.response.ApiResult
import com.j2c.enhance.SoLoad295726598
import io.reactivex.Observable

/**
 * 免责声明查询
 */
class DisclaimerQueryRequest : CoreBaseRequest<DisclaimerBean>() {
    var adapterType = "MP"
    var oemCode: String? = null

    override fun prepare(): Observable<ApiResult<DisclaimerBean>> {
        val signRequest: SignRequest<DisclaimerBean> = this@DisclaimerQueryRequest.getSignRequest()
        signRequest.setApi("/v1/setting-service/sdk/disclaimer/query")
        return BMApiService.instance.disclaimerQuery(
            signRequest.getHeaders(),
            getRequestBody()
        )
    }

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", DisclaimerQueryRequest::class.java)
        }
    }
}
