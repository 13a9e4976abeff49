/*
 * Base bean for signing data. The three string fields default to empty, and isSign derives the
 * signed state from agreement_status alone.
 */
package com.cyderen.sdk.core.pay.sign.bean

import com.j2c.enhance.SoLoad295726598

open class ProductRequestBaseBean {

    companion object {
        // loads the native library that implements isSign
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ProductRequestBaseBean::class.java)
        }
    }
    var buyer_alipay_account: String = ""
    /**
     * isSign compares this field exactly with "NORMAL", so the empty default or any difference in
     * case or spacing reads as unsigned.
     */
    var agreement_status: String = ""
    var agreement_redirect_url: String = ""

    /** 签约状态为 NORMAL 时已签约 */
    fun isSign(): Boolean = agreement_status == "NORMAL"

}
