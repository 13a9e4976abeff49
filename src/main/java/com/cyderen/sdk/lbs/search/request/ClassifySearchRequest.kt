/*
 * Wraps the classify search: optional vin and engine go with a signed request on the Classify
 * path, giving an Observable of ClassifySearchBean lists.
 */
package com.cyderen.sdk.lbs.search.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.search.bean.ClassifySearchBean
import io.reactivex.Observable

/**
 * engine has no default, so callers must pass it, even if only as null.
 */
class ClassifySearchRequest(var vin: String? = null, var engine: String?) : LbsBaseRequest<List<ClassifySearchBean>>() {
    override fun prepare(): Observable<ApiResult<List<ClassifySearchBean>>> {
        getSignRequest().apply {
            api = SearchApiConstants.Classify
        }.let {
            return SearchApiService.instance.searchClassify(it.headers,requestBody)
        }
    }

    override fun configEventName(): String {
        return "lbs_getClassifyList"
    }
}
