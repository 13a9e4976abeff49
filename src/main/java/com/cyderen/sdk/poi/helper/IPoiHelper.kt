package com.cyderen.sdk.poi.helper

import com.cyderen.sdk.poi.listener.OnSearchClassifyListener
import com.cyderen.sdk.poi.listener.OnSearchKeyWordListener
import com.cyderen.sdk.poi.listener.OnSearchLocationShareListener
import com.cyderen.sdk.poi.listener.OnSearchMapPoiAroundListener
import com.cyderen.sdk.poi.listener.OnSearchMapPoiIdListener

/**
 * Overrides cannot declare their own default values, so every default below applies to all
 * implementations. Optional parameters come before required ones, so a caller using the defaults
 * must pass the later arguments, including the listener, by name. pageIndex has no default in
 * searchKeyword and searchPoiBox but defaults to 1 in searchMapPoiLatLng. searchProposal and
 * searchSendLocation require vin, while the other searches accept null.
 */
interface IPoiHelper {

    /**
     * Takes only the debug flag; no Context is passed here.
     */
    fun initSdk(isDebug: Boolean)

    /**
     * 取消请求
     * @param id Int
     */
    fun cancelPoiRequest(id: Int)

    /**
     * 批量取消请求
     */
    fun cancelPoiRequestList(idList: List<Int>)

    /***
     * 每次取消前一次搜索联想词请求
     */
    fun cancelProposalSearch(): Int

    /**
     * tag------poi分类搜索
     * @param engine String?
     * @param vin String?
     * @return Int
     */
    fun searchClassify(
        engine: String? = null,
        vin: String? = null,
        onSearchClassifyListener: OnSearchClassifyListener
    ): Int


    /***
     * 关键词搜索POI接口
     */
    fun searchKeyword(
        vin: String? = null,
        city: String? = null,
        keywords: String,
        geoobj: String? = null,
        lat: Double = 1000.0,
        lng: Double = 1000.0,
        pageIndex: Int,
        pageSize: Int = 15,
        sort: Int = 1,
        onSearchKeyWordListener: OnSearchKeyWordListener
    ): Int


    /***
     * 根据poi id查询详情
     */

    fun searchMapPoiId(
        lat: Double,
        lng: Double,
        poiId: String,
        onSearchMapPoiIdListener: OnSearchMapPoiIdListener
    ): Int


    /**
     * 查询热门推荐POI
     * @param engine String
     * @param lat Double
     * @param lng Double
     * @param poiId String?
     * @param vin String?
     * @param onSearchMapPoiAroundListener OnSearchMapPoiAroundListener
     * @return Int
     */
    fun searchRecommendPoi(
        engine: String = "mix",
        lat: Double,
        lng: Double,
        poiId: String? = null,
        vin: String? = null,
        onSearchMapPoiAroundListener: OnSearchMapPoiAroundListener
    ): Int


    /**
     * 在线计算最佳地图范围点聚合POI
     * @param lat Double
     * @param lng Double
     * @param geoobj String
     * @param value String?
     * @param keywords String?
     * @return Int
     */
    fun searchPoiBox(
        lat: Double,
        lng: Double,
        geoobj: String,
        value: String? = null,
        keywords: String? = null,
        pageIndex: Int,
        pageSize: Int = 15,
        sort: Int = 1,
        onSearchMapPoiBoxListener: OnSearchMapPoiAroundListener
    ): Int




    /**
     * 上传车机选中POI
     * @param address String
     * @param destination String
     * @param lat Double
     * @param lng Double
     * @param vin String
     * @return Int
     */
    fun searchSendLocation(
        address: String,
        destination: String,
        lat: Double,
        lng: Double,
        vin: String,
        onSearchLocationShareListener: OnSearchLocationShareListener
    ): Int


    /**
     * 在线计算最佳地图周边找推荐点聚合POI
     * @param lat Double
     * @param lng Double
     * @param value String?
     * @param keywords String?
     * @return Int
     */
    fun searchMapPoiLatLng(
        lat: Double,
        lng: Double,
        value: String? = null,
        keywords: String? = null,
        pageIndex: Int = 1,
        pageSize: Int = 15,
        sort: Int = 1,
        onSearchMapPoiBoxListener: OnSearchMapPoiAroundListener
    ): Int


    /**
     * 输入提示
     */
    fun searchProposal(
        keyWords: String,
        city: String? = null,
        lat: Double,
        lng: Double,
        vin: String,
        onSearchKeyWordListener: OnSearchKeyWordListener
    ): Int


}
