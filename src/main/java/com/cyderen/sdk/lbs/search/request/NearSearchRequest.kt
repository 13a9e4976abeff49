/*
 * Defines a nearby search around lat and lng, validated when constructed. City, paging and sort
 * stay mutable until prepare sends the signed Near request to nearSearch.
 */
package com.cyderen.sdk.lbs.search.request

import com.cyderen.sdk.core.net.response.ApiResult
import com.cyderen.sdk.core.utils.LocationUtil
import com.cyderen.sdk.lbs.base.LbsBaseRequest
import com.cyderen.sdk.lbs.search.bean.SearchBeanWithExt
import io.reactivex.Observable

class NearSearchRequest(var lat: Double, var lng: Double,var userLoc:String,var category:String? = null,var keywords:String? = null) : LbsBaseRequest<List<SearchBeanWithExt>>(){
    var city:String? = null//城市编码/城市名称
    var pageIndex:Int = 1
    var pageSize = 20
    var sort: Int= 1
    val needUiTmpl = true
    val device = "android"
    init {
        // At least one of keywords or category must be non-empty: keywords = null with category =
        // "" throws, while category = "x" passes. This check runs before the coordinate checks, so
        // it is the one reported when several fail.
        if (keywords.isNullOrEmpty() && category.isNullOrEmpty()){
            throw IllegalArgumentException("category & keywords can not be both empty")
        }
        // Coordinates pass only when LocationUtil accepts them, and the message carries the
        // rejected value.
        if (!LocationUtil.checkLat(lat)){
            throw IllegalArgumentException("lat is Illegal:$lat")
        }
        if (!LocationUtil.checkLng(lng)){
            throw IllegalArgumentException("lng is Illegal:$lng")
        }
    }
    override fun prepare(): Observable<ApiResult<List<SearchBeanWithExt>>> {
        getSignRequest().apply {
            api = SearchApiConstants.Near
        }.let {
            return SearchApiService.instance.nearSearch(it.headers,requestBody)
        }
    }
    override fun configEventName(): String = "lbs_nearSearch"

}
