package com.cyderen.sdk.core.eventtrack

import android.content.Context

/**
 * Description: 事件追踪
 */
interface IEventTrack {

    /**
     * 功能：初始化埋点SDK
     *
     * @param context 注意：请使用 application context
     */
    fun init(context: Context)

    /**
     * 功能：进入页面时调用
     *
     * @param pageName （必填）页面名称（必须与规范里的页面对应）
     * @param map      （选填）页面预留字段
     */
    fun enterPage(pageName: String, map: Map<String, String>? = null)

    /**
     * 功能：离开页面时调用
     *
     * @param pageName （必填）页面名称（必须与规范里的页面对应）
     * @param map      （选填）页面预留字段
     */
    fun leavePage(pageName: String, map: Map<String, String>? = null)

    /**
     * 功能：页面点击时调用
     *
     * @param pageName  （必填）所在页面名称（必须与规范里的页面对应）
     * @param eventName （必填）控件名称（必须与规范里的控件对应）
     * @param map       （选填）页面预留字段
     */
    fun click(pageName: String, eventName: String, map: Map<String, String>? = null)

    /**
     * @param pageName  （必填）所在页面名称（必须与规范里的页面对应）
     * @param eventName （必填）控件名称（必须与规范里的控件对应）
     * @param map       （选填）页面预留字段
     */
    fun event(pageName: String, eventName: String, map: Map<String, String>? = null)

    /**
     * @param longitude 经度
     * @param latitude  纬度
     */
    fun setLocation(longitude: String, latitude: String)

    /**
     * 重置map
     */
    fun reset()

}
