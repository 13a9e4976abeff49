package com.cyderen.sdk.lbs.base

/**
 * 类: IBaseHelper
 * 描述: Lbs sdk业务底层基础接口
 */
interface IBaseHelper {

    /**
     * Cancels the request whose id was returned when it started.
     */
    fun cancelRequest(id: Int)

    /**
     * 批量取消请求
     */
    fun cancelRequestList(idList: MutableList<Int>)
}
