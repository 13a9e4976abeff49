/*
 * Public entry point that returns CouponServiceImpl.couponService on every access instead of
 * keeping its own copy.
 */
package com.cyderen.sdk.cardcoupon

import com.cyderen.sdk.cardcoupon.service.CouponService
import com.cyderen.sdk.cardcoupon.service.CouponServiceImpl
import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
class BMCardCouponSDK {

    companion object {
        @JvmStatic
        val couponService: CouponService
            get() = CouponServiceImpl.couponService
    }

}
