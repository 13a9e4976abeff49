/*
 * Builds the tip/search suggestion call from keywords and optional category, location and city.
 * prepare sets the signed request's api path and sends headers plus getRequestBody through
 * SearchApiService.tipSearch.
 */
package com.cyderen.sdk.lbs.search.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.search.bean.BaseSearchBean
import io.reactivex.Observable

/**
 * 描述：TipSearchRequest类
 */
class TipSearchRequest(
        var keywords: String,
        var category: String? = null
) : LbsBaseRequest<List<BaseSearchBean>>() {
    var userLoc: String? = null
    var city: String? = null
    val device: String = "android"

    /**
     * Runs only at construction, so an empty keywords throws before any request exists; a later
     * assignment to keywords is not checked.
     */
    init {
        if (keywords.isEmpty()) {
            throw IllegalArgumentException("keywords can not be empty")
        }
    }

    override fun configEventName(): String {
        return "lbs_suggestSearch"
    }

    override fun prepare(): Observable<ApiResult<List<BaseSearchBean>>> {
        val request = signRequest
        // Same path as the @POST annotation on SearchApiService.tipSearch.
        request.api = "/v1/lbs-service/sdk/tip/search"
        return SearchApiService.instance.tipSearch(request.headers, getRequestBody())
    }
}
