package com.cyderen.sdk.core.pay.sign.bean

import com.j2c.enhance.SoLoad295726598

/**
 * sign result
 */
class SignResult {

    companion object {
        // loads the native library that implements toString
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SignResult::class.java)
        }
    }
    /**
     * Starts at -1, outside the BMSignConstant result codes 100–102, until a code is assigned.
     */
    var code: Int = -1

    /**
     * result desc
     */
    var msg: String = ""

    override fun toString(): String = "SignResult(code=$code, msg=$msg)"

}
