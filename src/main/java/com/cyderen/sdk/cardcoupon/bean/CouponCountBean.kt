/*
 * Holds per-state coupon counts for unread, unused, used, overdue and locked coupons, each
 * starting at zero.
 */
package com.cyderen.sdk.cardcoupon.bean

import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
class CouponCountBean {
    var unreadNum: Int = 0
    var unusedNum: Int = 0
    var usedNum: Int = 0
    var overdueNum: Int = 0
    var lockNum: Int = 0
}
