/*
 * Serializable holder for test authorization fields: app key and secret, vin, openid, token and
 * device id, all null by default, with isQA defaulting to true.
 */
package com.cyderen.sdk.core.beans

import com.j2c.enhance.SoLoad295726598
import java.io.Serializable

/**
 *
 * Description: SDK自测临时bean
 */
internal class TestAuthBean : Serializable {
    companion object {
        /**
         * A fixed serialVersionUID keeps serialized forms readable while the field set stays
         * compatible.
         */
        const val serialVersionUID = 1488940349125836683L

        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", TestAuthBean::class.java)
        }
    }

    var appKey: String? = null
    var appSecret: String? = null
    var vin: String? = null
    var openid: String? = null
    var token: String? = null
    var deviceId: String? = null
    var isQA: Boolean = true
}
