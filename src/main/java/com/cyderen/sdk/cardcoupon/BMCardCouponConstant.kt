/*
 * Holds the string codes used to filter coupons by status and business type. An empty status means
 * all statuses, while the business type for all is "0".
 */
package com.cyderen.sdk.cardcoupon

import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
class BMCardCouponConstant {
    companion object {
        // 优惠券状态默认全部
        const val COUPON_STATUS_ALL = ""
        // 未使用
        const val COUPON_STATUS_NOT_USED = "0"
        // 锁定中
        const val COUPON_STATUS_LOCKING = "1"
        // 已使用
        const val COUPON_STATUS_USED = "2"
        // 已过期
        const val COUPON_STATUS_INVALID = "3"
        // 优惠券业务类型默认全部
        const val COUPON_BUSINESS_TYPE_ALL = "0"
    }
}
