package com.cyderen.sdk.core.pay.sign.support

import android.content.Context
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.pay.sign.bean.SignResult
import com.j2c.enhance.SoLoad295726598

class SignBridge {
    companion object {
        // loads the native library that implements the external functions below
        init {
            // Loading is tied to the companion, so it happens before either external function is
            // first used.
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Companion::class.java)
        }

        external fun isPackageInstalled(context: Context, pkgName: String): Boolean

        /**
         * callback may be null.
         */
        external fun startSign(callback: BMResultCallback<SignResult>?)
    }
}
