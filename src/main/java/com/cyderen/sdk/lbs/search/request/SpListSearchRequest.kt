/*
 * Builds the sp/list call. prepare sets the signed request's api path, then calls
 * SearchApiService.spList with that request's headers and the body from getRequestBody.
 * configEventName supplies the event name.
 */
package com.cyderen.sdk.lbs.search.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.search.bean.SpItemBean
import io.reactivex.Observable

/**
 * 描述：SpListSearchRequest类
 */
class SpListSearchRequest : LbsBaseRequest<List<SpItemBean>>() {
    var bizId: Long? = null
    /**
     * Paging defaults to page 1 with 20 items per page unless the caller changes them.
     */
    var pageNumber: Int = 1
    var pageSize: Int = 20

    override fun configEventName(): String {
        return "lbs_getSPList"
    }

    override fun prepare(): Observable<ApiResult<List<SpItemBean>>> {
        val request = signRequest
        // Same path as the @POST annotation on SearchApiService.spList.
        request.api = "/v1/lbs-service/sdk/sp/list"
        return SearchApiService.instance.spList(request.headers, getRequestBody())
    }
}
