package com.cyderen.sdk.cardcoupon.bean

import com.cyderen.sdk.core.annotation.NotProguard

/**
 * An unset ticketUserList gives a new list on each read that is never stored, so items added to it
 * are lost.
 */
@NotProguard
class CouponExchangeBean {
    var packageName: String = ""
    // Never hands out null: an unset list reads as a new empty list
    var ticketUserList: ArrayList<CouponInfoBean>? = null
        get() = field ?: ArrayList()
    var status: String = ""
    var createTime: String = ""
    var receiveBmId: String = ""
    var tts: String = ""
    var exchangeStatus: Boolean = false
    var packageCdkey: String = ""
    var receiveTime: String = ""
    var batchNo: String = ""
    var ticketNum: String = ""
}
