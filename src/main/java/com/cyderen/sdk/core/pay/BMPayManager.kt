/*
 * Entry point of the payment SDK. init starts the sign, coupon and order helpers in that order,
 * giving each the same debug flag. The bind methods only return the helpers' shared instances and
 * never initialise them.
 */
package com.cyderen.sdk.core.pay

import com.cyderen.sdk.core.pay.sign.helper.SignHelperImpl
import com.cyderen.sdk.core.pay.order.helper.OrderHelperImpl
import com.cyderen.sdk.core.pay.coupon.helper.CouponHelperImpl
import com.cyderen.sdk.core.pay.coupon.helper.ICouponHelper
import com.cyderen.sdk.core.pay.order.helper.IOrderHelper
import com.cyderen.sdk.core.pay.sign.helper.ISignHelper
import com.j2c.enhance.SoLoad295726598

/**
 * 支付sdk管理器
 */
class BMPayManager {

    companion object {

        /**
         * Runs once, when the companion is first used, before init or any bind method.
         */
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BMPayManager::class.java)
        }

        /**
         * 初始化
         * @param isDebug 是否调试模式
         */
        @JvmStatic
        fun init(isDebug: Boolean) {
            bindSingHelper().initSdk(isDebug)
            bindCouponHelper().initSdk(isDebug)
            bindOrderHelper().initSdk(isDebug)
        }

        @JvmStatic
        fun bindSingHelper(): ISignHelper = SignHelperImpl.instance

        @JvmStatic
        fun bindCouponHelper(): ICouponHelper = CouponHelperImpl.instance

        @JvmStatic
        fun bindOrderHelper(): IOrderHelper = OrderHelperImpl.getInstance()
    }

}
