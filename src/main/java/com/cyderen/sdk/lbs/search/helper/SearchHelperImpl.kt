/*
 * Turns each search call into a request object after validating its arguments, then hands the
 * request and the caller's callback to callRequest from BaseHelper and returns callRequest's Int
 * unchanged. Each method first logs its inputs and calls checkInit, then runs its own argument
 * checks, which throw IllegalArgumentException before any request is built. Methods that take
 * coordinates check them with LocationUtil, and several pack them into a "lng,lat" string with
 * longitude first. The companion object creates one shared instance eagerly and hands it out
 * through getInstance.
 */
package com.cyderen.sdk.lbs.search.helper

import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.utils.LocationUtil
import com.cyderen.sdk.lbs.base.BaseHelper
import com.cyderen.sdk.lbs.base.LbsLog
import com.cyderen.sdk.lbs.search.bean.BaseSearchBean
import com.cyderen.sdk.lbs.search.bean.ClassifySearchBean
import com.cyderen.sdk.lbs.search.bean.SearchBean
import com.cyderen.sdk.lbs.search.bean.SearchBeanWithExt
import com.cyderen.sdk.lbs.search.bean.SpItemBean
import com.cyderen.sdk.lbs.search.request.BoxSearchRequest
import com.cyderen.sdk.lbs.search.request.ClassifySearchRequest
import com.cyderen.sdk.lbs.search.request.IdSearchRequest
import com.cyderen.sdk.lbs.search.request.NearSearchRequest
import com.cyderen.sdk.lbs.search.request.PoiSearchRequest
import com.cyderen.sdk.lbs.search.request.RecommendSearchRequest
import com.cyderen.sdk.lbs.search.request.SpListSearchRequest
import com.cyderen.sdk.lbs.search.request.TipSearchRequest

/**
 * 实现类
 */
class SearchHelperImpl : BaseHelper(), ISearchHelper {
    /**
     * 路径搜索
     *
     * @param keywords 搜索关键词/分类 不能为空
     * @param lat      纬度
     * @param lng      经度
     * @param pageIndex 分页
     */
    override fun boxSearch(
        keywords: String, city: String?, lat: Double, lng: Double, geoobj: String,
        pageIndex: Int, pageSize: Int, callback: BMResultCallback<List<SearchBeanWithExt>?>
    ): Int {
        LbsLog.d("lat:$lat,lng:$lng,geoobj:$geoobj")
        LbsLog.d("keywords:$keywords,pageIndex:$pageIndex,pageSize:$pageSize")
        LbsLog.d("city:$city")
        // checkInit runs before every argument check, so its outcome comes first even when the
        // arguments are also invalid.
        checkInit()
        // The accepted ranges live in LocationUtil.checkLat and checkLng; a rejected value ends
        // the call with an exception, and no request is sent.
        if (!LocationUtil.checkLat(lat)) {
            throw IllegalArgumentException("lat is Illegal:$lat")
        }
        if (!LocationUtil.checkLng(lng)) {
            throw IllegalArgumentException("lng is Illegal:$lng")
        }
        // Only an empty string is rejected, so a geoobj or keywords made only of spaces still
        // passes.
        if (geoobj.isEmpty()) {
            throw IllegalArgumentException("geoobj  is Illegal")
        }
        if (keywords.isEmpty()) {
            throw IllegalArgumentException("keywords can not be empty")
        }
        // Example: lng 116.4 and lat 39.9 give "116.4,39.9". Each Double goes through its
        // toString, so a whole number such as 116.0 appears as "116.0".
        val locString = "" + lng + ',' + lat
        // The constructor takes no paging arguments, so pageIndex and pageSize have to be set on
        // the request afterwards.
        val request = BoxSearchRequest(locString, geoobj, keywords, city)
        request.pageIndex = pageIndex
        request.pageSize = pageSize
        // Search results reach the caller only through callback; the Int returned here is whatever
        // callRequest returns.
        return callRequest(request, callback)
    }


    /**
     * POI ID 查询
     *
     * @param lat    纬度
     * @param lng    经度
     * @param poiId ID 查询条件
     */
    override fun poiIdSearch(
        lat: Double, lng: Double,
        poiId: String, callback: BMResultCallback<SearchBeanWithExt?>
    ): Int {
        LbsLog.d("lat:$lat,lng:$lng,poiId:$poiId")
        checkInit()
        if (!LocationUtil.checkLat(lat)) {
            throw IllegalArgumentException("lat is Illegal:$lat")
        }
        if (!LocationUtil.checkLng(lng)) {
            throw IllegalArgumentException("lng is Illegal:$lng")
        }
        if (poiId.isEmpty()) {
            throw IllegalArgumentException("poiId must be legal")
        }
        // This uses the same longitude-first order as boxSearch; the request gets no other fields.
        val locString = "" + lng + ',' + lat
        return callRequest(IdSearchRequest(locString, poiId), callback)
    }

    /**
     * 推荐查询
     *
     * @param lat    纬度
     * @param lng    经度
     * @param engine 加油-oil 充电-elec
     */
    override fun recommendSearch(
        lat: Double, lng: Double,
        engine: ISearchHelper.Engine, poiId: String?, callback: BMResultCallback<List<SearchBean>?>
    ): Int {
        LbsLog.d("engine:" + engine.value + ",lat:" + lat + ",lng:" + lng + ",poiId:" + poiId)
        checkInit()
        if (!LocationUtil.checkLat(lat)) {
            throw IllegalArgumentException("lat is Illegal:$lat")
        }
        if (!LocationUtil.checkLng(lng)) {
            throw IllegalArgumentException("lng is Illegal:$lng")
        }

        // This request takes lat and lng as separate numbers, latitude first, rather than as a
        // packed string.
        val request = RecommendSearchRequest(lat, lng)
        // The engine is sent as its string value, so Engine.OIL becomes "oil". poiId may be null
        // and is passed on without any check.
        request.engine = engine.value
        request.poiId = poiId
        return callRequest(request, callback)
    }

    /**
     * 获取分类属性列表
     *
     * @param engine 加油-oil 充电-elec  混合-mix
     */
    override fun getClassifyList(
        engine: ISearchHelper.Engine,
        callback: BMResultCallback<List<ClassifySearchBean>?>
    ): Int {
        LbsLog.d("engine:" + engine.value)
        checkInit()
        // No arguments are checked here, because engine is a non-null enum and is the only input.
        val request = ClassifySearchRequest(engine = engine.value)
        return callRequest(request, callback)
    }

    /**
     * POI查询附近加油站
     *
     * @param userLoc    用户当前坐标点(logitude,latitude)
     * @param lat        纬度
     * @param lng        经度
     * @param category   类别 可为空
     * @param pageIndex 分页 默认1
     */
    override fun nearSearch(
        keywords: String?, city: String?,
        userLoc: String, lat: Double, lng: Double, category: String?, pageIndex: Int,
        pageSize: Int,
        callback: BMResultCallback<List<SearchBeanWithExt>?>
    ): Int {
        LbsLog.d("lat:$lat,lng:$lng,keywords:$keywords,pageIndex:$pageIndex,city:$city")
        checkInit()
        if (!LocationUtil.checkLat(lat)) {
            throw IllegalArgumentException("lat is Illegal:$lat")
        }
        if (!LocationUtil.checkLng(lng)) {
            throw IllegalArgumentException("lng is Illegal:$lng")
        }
        // This throws only when both values are null or empty. Either one alone is enough; for
        // example, keywords "a" with a null category passes.
        if ((category == null || category.isEmpty()) && (keywords == null || keywords.isEmpty())) {
            throw IllegalArgumentException("category & keywords can not be both empty")
        }
        // userLoc is passed as the caller gave it. It is not checked and is not derived from lat
        // and lng, unlike in keywordSearch.
        val request = NearSearchRequest(lat, lng, userLoc, category, keywords)
        request.pageIndex = pageIndex
        request.pageSize = pageSize
        request.city = city
        return callRequest(request, callback)
    }

    /**
     * 关键字搜索
     *
     * @param keywords 搜索关键词 可为空
     * @param city 城市
     * @param lat      纬度
     * @param lng      经度
     * @param category 类别 可为空
     * @param pageIndex 分页
     */
    override fun keywordSearch(
        keywords: String?, city: String?,
        lat: Double, lng: Double, category: String?, pageIndex: Int, pageSize: Int,
        callback: BMResultCallback<List<SearchBeanWithExt>?>
    ): Int {
        LbsLog.d("keywords:$keywords,lat:$lat,lng:$lng,pageIndex:$pageIndex,city:$city")
        checkInit()
        if (!LocationUtil.checkLat(lat)) {
            throw IllegalArgumentException("lat is Illegal:$lat")
        }
        if (!LocationUtil.checkLng(lng)) {
            throw IllegalArgumentException("lng is Illegal:$lng")
        }
        // userLoc is built before the category and keywords check, so it is discarded if that
        // check throws.
        val userLoc = "" + lng + ',' + lat
        if ((category == null || category.isEmpty()) && (keywords == null || keywords.isEmpty())) {
            throw IllegalArgumentException("category & keywords can not be both empty")
        }
        // The coordinates reach this request only as the packed userLoc string, not as separate
        // lat and lng values.
        val request = PoiSearchRequest(keywords, category)
        request.pageIndex = pageIndex
        request.pageSize = pageSize
        request.userLoc = userLoc
        request.city = city
        return callRequest(request, callback)
    }

    /**
     * 查询服务点列表
     *
     * @param bitId 业务ID
     */
    override fun getSpList(
        bitId: Long?, pageIndex: Int, pageSize: Int,
        callback: BMResultCallback<List<SpItemBean?>?>
    ): Int {
        LbsLog.d("bitId:$bitId,pageIndex:$pageIndex")
        checkInit()
        // bitId may be null and is copied into bizId as it is. pageIndex is stored in the
        // request's pageNumber field.
        val request = SpListSearchRequest()
        request.bizId = bitId
        request.pageNumber = pageIndex
        request.pageSize = pageSize
        return callRequest(request, callback)
    }


    /**
     * Requires valid coordinates and non-empty keywords, then sends a TipSearchRequest carrying
     * the optional category, a longitude-first userLoc and the city.
     */
    override fun suggestSearch(
        keywords: String, city: String?, lat: Double, lng: Double,
        category: String?, callback: BMResultCallback<List<BaseSearchBean?>?>
    ): Int {
        LbsLog.d("keywords:$keywords,city:$city,lat:$lat,lng:$lng")
        checkInit()
        if (!LocationUtil.checkLat(lat)) {
            throw IllegalArgumentException("lat is Illegal:$lat")
        }
        if (!LocationUtil.checkLng(lng)) {
            throw IllegalArgumentException("lng is Illegal:$lng")
        }
        val userLoc = "" + lng + ',' + lat
        // keywords is the only required text here; category and city may be null without any
        // check.
        if (keywords.isEmpty()) {
            throw IllegalArgumentException("keywords can not be empty")
        }
        val request = TipSearchRequest(keywords, category)
        request.userLoc = userLoc
        request.city = city
        return callRequest(request, callback)
    }

    companion object {
        /**
         * The instance is created when the companion object is initialized. The class constructor
         * is not private, so other instances can still be created elsewhere.
         */
        private val instance: SearchHelperImpl = SearchHelperImpl() //直接在这初始化实例

        @JvmStatic
        fun getInstance(): SearchHelperImpl {
            // Every call returns the same eagerly created object.
            return instance
        }

    }


}
