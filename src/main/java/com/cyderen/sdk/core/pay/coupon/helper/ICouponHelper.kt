package com.cyderen.sdk.core.pay.coupon.helper

import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.pay.base.IBaseHelper
import com.cyderen.sdk.core.pay.coupon.bean.BusinessTypeBean
import com.cyderen.sdk.core.pay.coupon.bean.CouponCountBean
import com.cyderen.sdk.core.pay.coupon.bean.CouponExchangeBean
import com.cyderen.sdk.core.pay.coupon.bean.CouponListDataBean

/**
 * Coupon operations. Each call returns an Int at once and reports its result through the given
 * callback.
 */
interface ICouponHelper : IBaseHelper {
    /**
     * desc: 获取业务类型
     * @param callback 回调函数
     */
    fun getBusinessTypeList(callback: BMResultCallback<List<BusinessTypeBean>>): Int

    /**
     * desc: 兑换券码
     * @param packageCdkey 券码
     * @param callback 回调函数
     */
    fun exchangePackage(packageCdkey: String, callback: BMResultCallback<CouponExchangeBean>): Int

    /**
     * desc: 查询卡券列表
     * @param businessType 业务类型
     * @param status 状态
     * @param pageNo 页码
     * @param pageSize 页面大小
     * @param callback 回调函数
     */
    fun queryCouponList(businessType: String = "0",
    status: Int? = null,
    pageNo: Int,
    pageSize: Int,
    callback: BMResultCallback<CouponListDataBean>): Int

    /**
     * desc: 查询卡券数量
     * @param callback 回调函数
     */
    fun getCouponCount(callback: BMResultCallback<CouponCountBean>): Int

    /**
     * desc: 更新卡券是否已读
     * @param callback 回调函数
     */
    fun updateCouponRead(callback: BMResultCallback<Boolean>): Int
}
