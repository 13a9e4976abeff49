/*
 * Looks up one POI by id. The constructor rejects an empty userLoc or poiId, and prepare sends a
 * signed Id request through idSearch, yielding a single SearchBeanWithExt rather than a list.
 */
package com.cyderen.sdk.lbs.search.request

import com.cyderen.sdk.core.net.request.SignRequest
import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.search.bean.SearchBeanWithExt
import io.reactivex.Observable

class IdSearchRequest(var userLoc:String,var poiId:String): LbsBaseRequest<SearchBeanWithExt>(){
   val needUiTmpl = true
    val device = "android"

    init {
        if (userLoc.isEmpty())
            throw IllegalArgumentException("userLoc is ILlegal")
        if (poiId.isEmpty())
            throw IllegalArgumentException("poiId must be legal")
    }

    override fun prepare(): Observable<ApiResult<SearchBeanWithExt>> {
        getSignRequest().apply {
            api = SearchApiConstants.Id
        }.let {request ->
            request as SignRequest<SearchBeanWithExt>
            return SearchApiService.instance.idSearch(request.headers,requestBody)
        }    }

    override fun configEventName(): String  = "lbs_poiIdSearch"
}
