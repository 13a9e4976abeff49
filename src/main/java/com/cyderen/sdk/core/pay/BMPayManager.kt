package com.cyderen.sdk.core.pay

import com.cyderen.sdk.core.pay.coupon.helper.ICouponHelper
import com.cyderen.sdk.core.pay.order.helper.IOrderHelper
import com.cyderen.sdk.core.pay.sign.helper.ISignHelper
import com.j2c.enhance.SoLoad295726598

/**
 * 支付sdk管理器
 */
class BMPayManager {

    companion object {

        init {
            // This loads the native library before any external method below can be called.
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BMPayManager::class.java)
        }

        /**
         * 初始化
         * @param isDebug 是否调试模式
         */
        @JvmStatic
        external fun init(isDebug: Boolean)

        /**
         * The four entry points are native. A helper is normally used after init.
         */
        @JvmStatic
        external fun bindSingHelper(): ISignHelper

        @JvmStatic
        external fun bindCouponHelper(): ICouponHelper

        @JvmStatic
        external fun bindOrderHelper(): IOrderHelper
    }

}
