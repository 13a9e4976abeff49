/*
 * data is null until set, while pageNum and totalPage start at 0.
 */
package com.cyderen.sdk.cardcoupon.bean

import com.cyderen.sdk.core.annotation.NotProguard

/**
 * 卡券列表的一页：当前页号、总页数与本页卡券
 */
@NotProguard
class CouponInfoDataBean {
    var pageNum: Int = 0
    var totalPage: Int = 0
    var data: MutableList<CouponInfoBean>? = null
}
