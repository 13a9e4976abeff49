package org.calderel.teleri.core.datarecord

import android.content.Context

/**
 * Page, event and click calls name the caller by a class-name string; the params overloads take
 * the same Map<String, String> shape that IDataRecordBuilder.build() returns.
 */
interface IDataRecordManager {


    /**
     * The only member given a Context; setUserInfo and resetUserID take no user value at all.
     */
    fun init(context: Context)

    /**
     * 设置设备号
     * @param vin 设备号
     */
    fun setDeviceId(vin: String)

    /**
     * 设置 useId
     */
    fun setUserInfo()

    /**
     * 重置 useId
     */
    fun resetUserID()

    /**
     * 设置位置信息
     * @param lati 维度
     * @param longi 经度
     */
    fun setLocation(lati: String, longi: String)

    /**
     * 车型
     * @param model 车型
     */
    fun addVehicleMode(model: String)

    /**
     * 创建Builder对象
     */
    fun buildManager(): IDataRecordBuilder

    /**
     * 设置进入并且统计到新页面
     * @param currentClass 类名
     */
    fun enterPage(currentClass: String)

    /**
     * 设置离开页面
     * @param currentClass 类名
     */
    fun leavePage(currentClass: String)

    /**
     * 设置事件
     * @param currentClass 类名
     * @param event 事件
     */
    fun commitEvent(currentClass: String, event: String)

    /**
     * 设置事件
     * @param currentClass 类名
     * @param event 事件
     */
    fun commitEvent(currentClass: String, event: String, params: Map<String, String>)

    /**
     * 设置页面点击
     * @param currentClass 类名
     * @param controlId 点击控件
     */
    fun ctrlClicked(currentClass: String, controlId: String)

    /**
     * 设置页面点击
     * @param currentClass 类名
     * @param controlId 点击控件
     */
    fun ctrlClicked(currentClass: String, controlId: String, params: Map<String, String>)

    /**
     * 设置进入页面
     */
    fun enterPage(currentClass: String, params: Map<String, String>)

    /**
     * 设置离开页面
     */
    fun leavePage(currentClass: String, params: Map<String, String>)
}
