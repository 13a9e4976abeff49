/*
 * Result of a coupon exchange: a status flag that defaults to false, plus an optional list of
 * TickList coupons.
 */
package com.cyderen.sdk.core.pay.coupon.bean

import com.j2c.enhance.SoLoad295726598

import java.util.ArrayList

class CouponExchangeBean {
    var exchangeStatus: Boolean = false
    /**
     * Stays null, not an empty list, until it is assigned, so callers must null-check it.
     */
    var ticketUserList: ArrayList<TickList>? = null

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CouponExchangeBean::class.java)
        }
    }

}
