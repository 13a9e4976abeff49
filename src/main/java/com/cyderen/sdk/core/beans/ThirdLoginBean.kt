/*
 * Holds an accessToken and an openid, both null by default; their setters are private, so other
 * code can only read them.
 */
package com.cyderen.sdk.core.beans

import com.j2c.enhance.SoLoad295726598

class ThirdLoginBean {
    var accessToken: String? = null
        private set
    var openid: String? = null
        private set

    init {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", ThirdLoginBean::class.java)
    }
}
