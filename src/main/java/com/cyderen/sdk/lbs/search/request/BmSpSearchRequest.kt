/*
 * Builds the request for the Sp search. Coordinates, range and paging are held as mutable
 * properties, and prepare routes a signed request to SearchApiService.bmSpSearch.
 */
package com.cyderen.sdk.lbs.search.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.search.bean.SearchBeanWithExt
import io.reactivex.Observable

class BmSpSearchRequest(
    var bizType: String,
    var lat: Double,
    var lng: Double,
    var range: Double,
) : LbsBaseRequest<List<SearchBeanWithExt>>() {
    /**
     * Paging starts at page 1 with 20 items, and no constructor check restricts lat, lng or range.
     */
    var pageNumber = 1
    var pageSize = 20

    override fun prepare(): Observable<ApiResult<List<SearchBeanWithExt>>> {
        getSignRequest().apply {
            api = SearchApiConstants.Sp
        }.let {
            return SearchApiService.instance.bmSpSearch(it.headers, requestBody)
        }
    }

    override fun configEventName(): String {
        return ""
    }

}
