/*
 * One page of TickList coupons with paging counters, all zero by default.
 */
package com.cyderen.sdk.core.pay.coupon.bean

import com.j2c.enhance.SoLoad295726598

/**
 * As a data class, equality and copy compare and duplicate all five constructor fields, including
 * the list reference.
 */
data class CouponListDataBean(
    var data: List<TickList>? = null,
    var pageNum: Int = 0,
    var pageSize: Int = 0,
    var totalCount: Int = 0,
    var totalPage: Int = 0
){
    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", CouponListDataBean::class.java)
        }
    }

}
