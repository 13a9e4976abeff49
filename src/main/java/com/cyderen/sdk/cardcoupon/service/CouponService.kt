/*
 * Public entry point for the card coupon features: five asynchronous calls, each reporting through
 * its own typed listener, plus onDispose to cancel pending work. Results reach the caller only
 * through listener callbacks, never as return values.
 */
package com.cyderen.sdk.cardcoupon.service

import com.cyderen.sdk.cardcoupon.listener.CouponCountListener
import com.cyderen.sdk.cardcoupon.listener.CouponExchangeListener
import com.cyderen.sdk.cardcoupon.listener.CouponIsReadUpdateListener
import com.cyderen.sdk.cardcoupon.listener.CouponListListener
import com.cyderen.sdk.cardcoupon.listener.CouponTypeListListener
import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
interface CouponService {
    /**
     * Disposes the subscriptions of the calls made so far, so their listeners receive no further
     * callbacks.
     */
    fun onDispose()

    /**
     * 获取卡券包种类
     */
    fun getCardCouponTypeList(listener: CouponTypeListListener)

    /**
     * 获取我的卡券数量
     */
    fun getCardCouponCount(listener: CouponCountListener)

    /**
     * 获取卡券列表
     */
    fun getCardCouponList(businessType:String,status:String,pageNo:Int,pageSize:Int,listener: CouponListListener)

    /**
     * 卡券码兑换
     */
    fun exchangeCoupon(code:String, listener: CouponExchangeListener)

    /**
     * 更新卡券已读状态
     */
    fun updateCouponReadStatus(listener: CouponIsReadUpdateListener)
}
