/*
 * Requests recommendations near a coordinate, with lat and lng validated when constructed and
 * poiId and engine as optional extras. prepare sends a signed Recommend request that returns plain
 * SearchBean items, not SearchBeanWithExt.
 */
package com.cyderen.sdk.lbs.search.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.utils.LocationUtil
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.search.bean.SearchBean
import io.reactivex.Observable

class RecommendSearchRequest(var lat: Double, var lng: Double): LbsBaseRequest<List<SearchBean>>() {
    var poiId: String? = null
    var engine: String? = null
    init {
        // lat is checked before lng, so when both are invalid only the lat error is thrown.
        if (!LocationUtil.checkLat(lat)){
            throw IllegalArgumentException("lat is Illegal:$lat")
        }
        if (!LocationUtil.checkLng(lng)){
            throw IllegalArgumentException("lng is Illegal:$lng")
        }
    }
    override fun prepare(): Observable<ApiResult<List<SearchBean>>> {
        getSignRequest().apply {
            api = SearchApiConstants.Recommend
        }.let {
            return SearchApiService.instance.recommendSearch(it.headers,requestBody)
        }
    }

    override fun configEventName(): String  = "lbs_recommendSearch"

}
