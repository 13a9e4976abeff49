/*
 * Builds a box search over the area in mGeoobj, which is sent as given, with optional keywords,
 * paging, sort and a fixed device. Extra key=value pairs from value are merged in. After that,
 * userLoc is added when both coordinates pass the LocationUtil checks.
 */
package com.cyderen.sdk.poi.request

import android.util.ArrayMap
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.net.request.RequestA
import com.cyderen.sdk.core.utils.LocationUtil

class PoiBoxRequest(
    var lat: Double,//纬度
    var lng: Double,//经度
    var mGeoobj: String,//坐标
    var value: String?,//额外请求参数
    var keywords: String?,//搜索关键词,非必须
    var pageIndex: Int, //分页索引
    var pageSize: Int,//当前请求分页内容
    var sort: Int,//排序规则
) : RequestA() {

    override fun getApiName(): String {
        return PoiConstants.poiBoxApi
    }

    override fun getParams(): Map<String, String> {
        val params = ArrayMap<String, String>()
        params["token"] = BMFramework.getTokenA()                //token
        params["geoobj"] = mGeoobj                  //坐标
        if (!keywords.isNullOrEmpty()) {
            params["keywords"] = keywords!!                        //关键词
        }
        params["sort"] = sort.toString()        //排序规则
        params["pageIndex"] = pageIndex.toString()           //当前分页
        params["pageSize"] = pageSize.toString()             //当前请求分页内容
        params["device"] = "android"
        // The merge runs before userLoc, so value may override token, geoobj or paging. A userLoc
        // from value, however, is replaced whenever the coordinates are valid. parseParams never
        // returns null, so isEmpty is enough.
        val p = PoiConstants.parseParams(value)
        if (!p.isEmpty()) {
            params.putAll(p)
        }
        if (LocationUtil.checkLat(lat) && LocationUtil.checkLng(lng)) {//经纬度
            params["userLoc"] = "$lng,$lat"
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
