/*
 * Builds a nearby-POI search around a point. The coordinates are sent unchecked, both as a
 * combined userLoc and as separate lat and lng, along with paging, sort, a fixed device and a
 * fixed 5000 range. Extra parameters in value are parsed by PoiConstants.parseParams and merged
 * last.
 */
package com.cyderen.sdk.poi.request

import android.util.ArrayMap
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.net.request.RequestA

class NearbyPoiRequest(
    var lat: Double,//纬度
    var lng: Double,//经度
    var value: String?,//额外请求参数
    var keywords: String?,//搜索关键词,非必须
    var pageIndex: Int, //分页索引
    var pageSize: Int,//当前请求分页内容
    var sort: Int,//排序规则
) : RequestA() {

    override fun getApiName(): String {
        return PoiConstants.poiLatLngApi
    }

    override fun getParams(): Map<String, String> {
        val params = ArrayMap<String, String>()
        params["token"] = BMFramework.getTokenA()                 //用户Token
        params["userLoc"] = "$lng,$lat"                       //用户经纬度
        params["lat"] = lat.toString()                                       //纬度
        params["lng"] = lng.toString()                                       //经度
        if (!keywords.isNullOrEmpty()) {
            params["keywords"] = keywords!!                         //搜索关键词
        }
        params["pageIndex"] = pageIndex.toString()               //当前分页
        params["pageSize"] = pageSize.toString()                 //当前请求分页内容
        params["sort"] = sort.toString()                    //排序规则
        params["device"] = "android"
        params["range"] = "5000"
        // Because putAll runs after the fixed entries, a key in value overrides them. For example,
        // value "range=1000" replaces the 5000 range, while a malformed value adds nothing.
        val p = PoiConstants.parseParams(value)
        if (!p.isNullOrEmpty()) {
            params.putAll(p)
        }
        return params
    }

    override fun getDataField(): String {
        return findDataField()
    }

    override fun getApiVersion(): String {
        return "3.0"
    }
}
