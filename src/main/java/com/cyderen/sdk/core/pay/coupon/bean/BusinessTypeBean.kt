/*
 * Mutable pair of business code and business name, both empty strings by default; initializing the
 * class runs the loadJ2CSo call once.
 */
package com.cyderen.sdk.core.pay.coupon.bean

import com.j2c.enhance.SoLoad295726598

class BusinessTypeBean {
    var businessCode: String = ""
    var businessName: String = ""

    companion object {
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", BusinessTypeBean::class.java)
        }
    }

}
