/*
 * Holds one coupon's data, covering its identity, owner, business type, validity window, amounts
 * and the order it applies to. Strings start empty and numbers start at zero, so an unset amount
 * reads the same as a real zero.
 */
package com.cyderen.sdk.cardcoupon.bean

import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
class CouponInfoBean {
    /**
     * packageTicketType, useStatus and isRead start at -1 instead of 0, so -1 means no value was
     * set.
     */
    var packageTicketType: Int = -1
    var orderTime: Double = 0.0
    var businessTypeName: String = ""
    var tts: String = ""
    var useStatus: Int = -1
    var mobile: String = ""
    var dueFlag: Boolean = false
    var enableEndTime: Long = 0
    var createTime: Long = 0
    var couponContext: String = ""
    var logoUrl: String = ""
    var isBast: String = ""
    var isRead: Int = -1
    var ticketKey: String = ""
    var businessType: String = ""
    var bmId: String = ""
    var ticketName: String = ""
    var vin: String = ""
    var description: String = ""
    var deductionAmount: Double = 0.0
    var diffAmount: Double = 0.0
    var actualAmount: Double = 0.0
    var orderAmount: Double = 0.0
    var discountShow: String = ""
    var orderId: String = ""
    var jumpUrl: String = ""
    var packageCdkey: String = ""
    var maxDiscountAmount: Double = 0.0
    var enableStartTime: Long = 0
    var ticketAmount: Double = 0.0
    var oemUserId:String=""
    var fullReductionAmount: Double = 0.0
    var discount: Double = 0.0
}
