/*
 * Wraps a single boolean result, which stays false unless it is set.
 */
package com.cyderen.sdk.cardcoupon.bean

import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
class CouponIsReadUpdateBean {
    var data: Boolean = false
}
