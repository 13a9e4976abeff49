/*
 * Mutable coupon counters split by state, each starting at zero.
 */
package com.cyderen.sdk.core.pay.coupon.bean

import com.j2c.enhance.SoLoad295726598

class CouponCountBean {
    var lockNum: Int = 0
    var overdueNum: Int = 0
    var totalNum: Int = 0
    var unreadNum: Int = 0
    var unusedNum: Int = 0
    var usedNum: Int = 0

    companion object {
        /**
         * Runs once when the class is first initialized, before any instance exists, passing this
         * class to SoLoad295726598.loadJ2CSo.
         */
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CouponCountBean::class.java)
        }
    }

}
