/*
 * Describes a box search that needs non-empty userLoc, geoobj and keywords at construction. In
 * prepare it sets the Box path on a signed request and hands its headers and requestBody to
 * SearchApiService.boxSearch.
 */
package com.cyderen.sdk.lbs.search.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.search.bean.SearchBeanWithExt
import io.reactivex.Observable

class BoxSearchRequest(var userLoc: String, var geoobj: String, var keywords: String,var city:String? = null) :
    LbsBaseRequest<List<SearchBeanWithExt>>() {
    var sort = 1
    var pageSize = 15
    var pageIndex = 1
    // sent with the request body only, no accessors
    private var needUiTmpl = true
    private var device: String = "android"

    /**
     * Checks run in declaration order, so only the first empty argument is reported, and isEmpty
     * lets whitespace such as " " through.
     */
    init {

        if (userLoc.isEmpty()) {
            throw IllegalArgumentException("userLoc is ILlegal")
        }
        if (geoobj.isEmpty()){
            throw IllegalArgumentException("geoobj  is Illegal")
        }
        if (keywords.isEmpty()) {
            throw IllegalArgumentException("keywords can not be empty")
        }
    }

    override fun prepare(): Observable<ApiResult<List<SearchBeanWithExt>>> {
        getSignRequest().apply {
            // api is set inside apply, so it is already in place when let reads headers.
            api = SearchApiConstants.Box
        }.let {
            return SearchApiService.instance.boxSearch(it.headers, requestBody)
        }
    }

    override fun configEventName(): String {
        return "lbs_boxSearch"
    }


}
