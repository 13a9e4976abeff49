/*
 * Turns the constructor fields into string parameters each time getParams is called. The optional
 * vin, city and geoobj are skipped when null or empty. The user location is included only when
 * both coordinates pass the LocationUtil checks. Paging and sort numbers are sent as decimal
 * strings, and the device is fixed to android.
 */
package com.cyderen.sdk.poi.request

import android.util.ArrayMap
import com.cyderen.sdk.core.BMFramework
import com.cyderen.sdk.core.net.request.RequestA
import com.cyderen.sdk.core.utils.LocationUtil

class KeywordSearchRequest(
    var vin: String?, //车辆vin 非必须
    var city: String?, //城市 非必须
    var keywords: String,//关键词
    var geoobj: String?,//坐标
    var lat: Double, //纬度
    var lng: Double,//经度
    var pageIndex: Int, //分页索引
    var pageSize: Int,//当前请求分页内容
    var sort: Int,//排序规则
) : RequestA() {

    override fun getApiName(): String {
        return PoiConstants.keywordApi
    }

    override fun getParams(): Map<String, String> {
        val params = ArrayMap<String, String>()
        if (!vin.isNullOrEmpty()) {                                //车id
            params["vin"] = vin!!
        }
        params["token"] = BMFramework.getTokenA()                //用户Token
        if (!city.isNullOrEmpty()) {                                  //城市
            params["city"] = city!!
        }
        params["sort"] = sort.toString()           //排序规则
        params["keywords"] = keywords                            //搜索关键词
        if (!geoobj.isNullOrEmpty()) {                    //目标地点坐标
            params["geoobj"] = geoobj!!
        }
        params["pageSize"] = pageSize.toString()               //分页大小
        params["pageIndex"] = pageIndex.toString()              //当前分页
        params["device"] = "android"
        // The location is written longitude first, so lng 121.5 and lat 31.2 give "121.5,31.2". If
        // either check fails, userLoc is omitted entirely.
        if (LocationUtil.checkLat(lat) && LocationUtil.checkLng(lng)) {       //经纬度
            params["userLoc"] = lng.toString() + "," + lat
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
