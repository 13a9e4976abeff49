package com.cyderen.sdk.nosecretpay.service

import android.app.Activity

import com.cyderen.sdk.core.annotation.NotProguard
import com.cyderen.sdk.nosecretpay.listener.NoSecretPayOrderSignListener
import com.cyderen.sdk.nosecretpay.listener.OrderCheckListener
import com.cyderen.sdk.nosecretpay.listener.OrderUnSignListener
import com.cyderen.sdk.nosecretpay.listener.ProductListener
import com.cyderen.sdk.nosecretpay.listener.ProductUnSignListener

/**
 * productCheck is the only operation that reports through the generic ProductListener, so its
 * caller picks the result bean type.
 */
@NotProguard
interface NoSecretPayService {

    /**
     * 设置是否debug模式
     */
    fun setDebug(isDebug: Boolean)

    /**
     * 查询签约状态（外卖）
     */
    fun orderCheck(listener: OrderCheckListener)

    /**
     * 获取签约信息（外卖）
     */
    fun orderSign(activity: Activity, listener: NoSecretPayOrderSignListener)

    /**
     * 解约
     */
    fun orderUnSign(listener: OrderUnSignListener)

    /**
     * 查询签约状态（车销）
     */
    fun productCheck(vin: String, listener: ProductListener)

    /**
     * 签约（车销）
     */
    fun productSign(
        activity: Activity, vin: String, listener: NoSecretPayOrderSignListener
    )

    /**
     * 解约（车销）
     */
    fun productUnSign(vin: String, listener: ProductUnSignListener)

    /**
     * 反初始化
     */
    fun onDispose()
}
