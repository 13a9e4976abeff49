/*
 * Holds one coupon business type as a code and display-name pair.
 */
package com.cyderen.sdk.cardcoupon.bean

import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
class CouponBusinessTypeBean {
    var businessCode: String = ""
    var businessName: String = ""
}
