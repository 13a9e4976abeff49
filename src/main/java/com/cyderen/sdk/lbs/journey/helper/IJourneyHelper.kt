package com.cyderen.sdk.lbs.journey.helper

import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.lbs.base.IBaseHelper
import com.cyderen.sdk.lbs.journey.bean.FavoritesListBean
import com.cyderen.sdk.lbs.journey.bean.ScheduleData
import com.cyderen.sdk.lbs.journey.bean.ScheduleDataEntity
import com.cyderen.sdk.lbs.journey.bean.ScheduleListBean
import com.cyderen.sdk.lbs.journey.bean.ScheduleSimpleBean
import com.cyderen.sdk.lbs.locationtocar.bean.LocationShareBean
import com.cyderen.sdk.lbs.search.bean.BaseSearchBean

/**
 * Every call except the local-db sync and cloud upload takes a callback for its result and returns
 * an Int. The Int is separate from that result.
 */
interface IJourneyHelper : IBaseHelper {
    /**
     * 查询收藏夹列表
     * @param callback 回调
     */
    fun queryFavoritesList(callback: BMResultCallback<FavoritesListBean>): Int

    /**
     * 修改单个收藏夹信息
     * @param key
     * @param bean
     * @param callback 回调
     */
    fun modifyFavoritesBean(
        key: FavoriteKey,
        bean: FavoritesListBean.Bean,
        callback: BMResultCallback<Boolean>
    ): Int

    /**
     * 修改收藏夹列表
     * @param beanList
     * @param callback 回调
     */
    fun modifyFavoritesList(
        beanList: List<FavoritesListBean.Bean>,
        callback: BMResultCallback<Boolean>,
    ): Int

    /**
     * 条件查询日程
     * @param vin 车架号
     * @param lat 纬度
     * @param lng 经度
     * @param startTime 查询起始时间戳
     * @param endTime 查询结束时间戳
     * @param pageNo 页号
     * @param pageSize 每页日程数
     * @param callback 回调
     */
    fun querySchedule(
        vin: String,
        lat: Double,
        lng: Double,
        startTime: Long,
        endTime: Long,
        pageNo: Int = 1,
        pageSize: Int = 15,
        callback: BMResultCallback<ScheduleListBean>,
    ): Int

    /**
     * 获取日程轻量信息
     * @param vin 车架号
     * @param startDate 日程查询的起始日期
     * @param endDate 日程查询的结束日期
     * @param callback 回调
     */
    fun queryScheduleSample(
        vin: String,
        startDate: String,
        endDate: String,
        callback: BMResultCallback<List<ScheduleSimpleBean>>,
    ): Int

    /**
     * 查询可用的poi
     * @param keywords 关键字
     * @param city 城市
     * @param lat 纬度
     * @param lng 经度
     * @param callback 回调
     */
    fun searchPoi(
        keywords: String,
        city: String? = null,
        lat: Double,
        lng: Double,
        callback: BMResultCallback<List<BaseSearchBean?>?>
    ): Int

    /**
     * 分享位置到车机
     * @param vin 车架号
     * @param address 地址
     * @param destination 目的地
     * @param lat 纬度
     * @param lng 经度
     * @param callback 回调
     */
    fun sendLocation(
        vin: String,
        address: String? = null,
        destination: String,
        lat: Double,
        lng: Double,
        callback: BMResultCallback<LocationShareBean>
    ): Int

    /**
     * 添加日程
     * @param vin 车架号
     * @param scheduleData 日程数据
     * @param callback 回调
     */
    fun addSchedule(
        vin: String, scheduleData: ScheduleData,
        callback: BMResultCallback<String>,
    ): Int

    /**
     * 更新日程
     * @param vin 车架号
     * @param scheduleData 日程数据
     * @param callback 回调
     */
    fun updateSchedule(
        vin: String,
        scheduleData: ScheduleData,
        callback: BMResultCallback<String>,
    ): Int

    /**
     * 删除日程
     * @param vin 车架号
     * @param scheduleData 日程数据
     * @param callback 回调
     */
    fun deleteSchedule(
        vin: String,
        scheduleData: ScheduleData,
        callback: BMResultCallback<String?>
    ): Int

    /**
     * 同步本地日历数据
     */
    fun syncLocalCalendarDb(startTime: Long, endTime: Long)

    /**
     * 修改后保存修改表
     */
    fun updateEventDb(scheduleDataEntity: ScheduleDataEntity): Int

    /**
     * 查询所有未提交云端的修改表
     */
    fun queryAllUnModifyEventDb(): List<ScheduleDataEntity>

    /**
     * 删除修改表中的记录
     * @param uniqueId 记录的唯一标识
     */
    fun deleteEventDb(uniqueId: String): Int

    /**
     * 主动提交所有未提交到云端的改动
     */
    fun uploadAllEventToCloud(vin: String, iUploadListener: IUploadListener)

    /**
     * Epoch seconds, not milliseconds. The noted dates are the start of 2015-01-01 and the end of
     * 2099-12-31 at UTC+8.
     */
    companion object {
        const val TIME_MIN: Long = 1420041600 //2015年1月1日

        const val TIME_MAX: Long = 4102415999   //2099年12月31日
    }

    /**
     * Each value equals its constant name.
     */
    enum class FavoriteKey(var value: String) {
        HomeAddress("HomeAddress"),        //家
        CompanyAddress("CompanyAddress"), //公司
    }

}
