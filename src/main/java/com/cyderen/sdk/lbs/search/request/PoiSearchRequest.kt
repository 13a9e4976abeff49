/*
 * Keyword search for POIs that needs keywords or category. City, userLoc, paging (page 1, 15 per
 * page) and sort are set afterwards, and prepare posts a signed Poi request via poiSearch.
 */
package com.cyderen.sdk.lbs.search.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.search.bean.SearchBeanWithExt
import io.reactivex.Observable

class PoiSearchRequest (var keywords: String? = null, var category: String? = null): LbsBaseRequest<List<SearchBeanWithExt>>(){
    var city:String? = null//城市编码/城市名称
    var userLoc:String? = null
    var pageIndex:Int = 1
    var pageSize = 15
    var sort: Int= 1
    val device = "android"
    init {
        // isNullOrEmpty treats null and "" alike, so passing neither argument throws.
        if (keywords.isNullOrEmpty() && category.isNullOrEmpty()){
            throw IllegalArgumentException("category & keywords can not be both empty")
        }
    }
    override fun prepare(): Observable<ApiResult<List<SearchBeanWithExt>>> {
        getSignRequest().apply {
            api = SearchApiConstants.Poi
        }.let {
            return SearchApiService.instance.poiSearch(it.headers,requestBody)
        }
    }
    override fun configEventName(): String = "lbs_keywordsSearch"

}
