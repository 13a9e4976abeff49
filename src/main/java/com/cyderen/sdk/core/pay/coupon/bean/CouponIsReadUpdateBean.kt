/*
 * Wraps one Boolean result of a read-status update, false until set; class initialization calls
 * loadJ2CSo.
 */
package com.cyderen.sdk.core.pay.coupon.bean

import com.j2c.enhance.SoLoad295726598

class CouponIsReadUpdateBean {
    var data: Boolean = false

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CouponIsReadUpdateBean::class.java)
        }
    }

}
