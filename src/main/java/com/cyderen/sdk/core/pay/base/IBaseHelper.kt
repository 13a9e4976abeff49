/*
 * Lifecycle contract for each payment helper: it is set up with a debug flag, and requests can be
 * cancelled one by one or as a list of ids.
 */
package com.cyderen.sdk.core.pay.base

interface IBaseHelper {

    /**
     * 初始化
     */
    fun initSdk(isDebug: Boolean)

    /**
     * 取消请求
     */
    @Throws(RuntimeException::class)
    fun cancelRequest(id: Int)

    /**
     * 取消请求列表
     */
    @Throws(RuntimeException::class)
    fun cancelRequestList(idList: List<Int>)
}
