/*
 * Contract for a push backend: configure, bind, unregister and report a channel string.
 */
package org.calderel.teleri.push.helper

import android.content.Context

interface IPushHelper {
    // 初始化推送
    fun setConfig(hostAppContext: Context)

    // 绑定推送服务
    fun bindService(host: Context)

    // 注销推送服务
    fun unregister(host: Context)

    // 获取推送渠道
    fun getChannel(): String?
}
