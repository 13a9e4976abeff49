package com.cyderen.sdk.lbs.search.helper

import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.lbs.base.IBaseHelper
import com.cyderen.sdk.lbs.search.bean.BaseSearchBean
import com.cyderen.sdk.lbs.search.bean.ClassifySearchBean
import com.cyderen.sdk.lbs.search.bean.SearchBean
import com.cyderen.sdk.lbs.search.bean.SearchBeanWithExt
import com.cyderen.sdk.lbs.search.bean.SpItemBean

/**
 * Every method returns whatever callRequest returns for the built request. The implementation's
 * argument checks throw IllegalArgumentException synchronously, before any request is built, so
 * the callback is never handed over.
 */
interface ISearchHelper : IBaseHelper {
    /**
     * value is the string sent as the engine parameter; for example, MIX sends "mix". It is
     * declared var, so assigning it changes the string for that constant everywhere in the
     * process. Only getClassifyList and recommendSearch take it.
     */
    enum class Engine(var value: String) {
        ELEC("elec"),
        OIL("oil"),
        MIX("mix"),
    }

    /**
     * 查询盒子坐标映射
     *
     * @param keywords 搜索关键词/分类 不能为空
     * @param lat      纬度
     * @param lng      经度
     * @param pageIndex 分页
     */
    fun boxSearch(
        keywords: String,
        city: String? = null, //城市
        lat: Double,
        lng: Double,
        geoobj: String,
        pageIndex: Int = 1, pageSize: Int = 20,
        callback: BMResultCallback<List<SearchBeanWithExt>?>
    ): Int

    /**
     * 关键字搜索
     *
     * @param keywords 搜索关键词 可为空
     * @param lat      纬度
     * @param lng      经度
     * @param category 类别 可为空
     * @param pageIndex 分页
     *
     *  category & keywords can not be both empty
     */
    fun keywordSearch(
        keywords: String? = null, city: String? = null, lat: Double, lng: Double, category: String? = null,
        pageIndex: Int = 1,
        pageSize: Int = 20,
        callback: BMResultCallback<List<SearchBeanWithExt>?>
    ): Int

    /**
     * 获取分类属性列表
     *
     * @param engine 加油-oil 充电-elec 混合-mix
     */
    fun getClassifyList(engine: Engine, callback: BMResultCallback<List<ClassifySearchBean>?>): Int

    /**
     * POI查询附近加油站
     *
     * @param userLoc    用户当前坐标点(logitude,latitude)
     * @param lat        纬度
     * @param lng        经度
     * @param category   类别 可为空
     * @param keywords  搜索关键词
     * @param pageIndex 分页 默认1
     *
     * category & keywords can not be both empty
     */
    fun nearSearch(
        keywords: String? = null, city: String? = null, userLoc: String, lat: Double, lng: Double,
        category: String? = null,
        pageIndex: Int = 1,
        pageSize: Int = 20,
        callback: BMResultCallback<List<SearchBeanWithExt>?>
    ): Int


    /**
     * POI ID 查询
     *
     * @param lat    纬度
     * @param lng    经度
     * @param poiId 库ID
     */
    fun poiIdSearch(lat: Double, lng: Double, poiId: String, callback: BMResultCallback<SearchBeanWithExt?>): Int

    /**
     * 推荐查询
     *
     * @param lat    纬度
     * @param lng    经度
     * @param engine 加油-oil 充电-elec  混合-mix
     * @param poiId 可选库id
     */
    fun recommendSearch(
        lat: Double, lng: Double, engine: Engine, poiId: String? = null,
        callback: BMResultCallback<List<SearchBean>?>
    ): Int

    /**
     * 输入提示搜索
     *
     * @param keywords 需要查询的关键词
     * @param city     用户所在城市
     * @param category 搜索分类
     * @param lat      用户当前纬度
     * @param lng      用户当前经度
     */
    fun suggestSearch(
        keywords: String, city: String? = null, lat: Double, lng: Double, category: String? = null,
        callback: BMResultCallback<List<BaseSearchBean?>?>
    ): Int

    /**
     * 查询服务点列表
     *
     * @param bitId 业务ID
     */
    fun getSpList(
        bitId: Long? = null, pageIndex: Int = 1, pageSize: Int = 20,
        callback: BMResultCallback<List<SpItemBean?>?>
    ): Int

}
