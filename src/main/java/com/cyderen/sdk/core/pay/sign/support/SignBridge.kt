/*
 * Provides two signing helpers. One checks through PackageManager whether an app is installed. The
 * other never signs; it always reports result code 101 through the callback's onSuccess.
 */
package com.cyderen.sdk.core.pay.sign.support

import android.content.pm.PackageManager
import android.content.Context
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.pay.sign.bean.SignResult
import com.j2c.enhance.SoLoad295726598

class SignBridge {
    companion object {
        // loads the native library that implements the external functions below
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", Companion::class.java)
        }

        /**
         * getPackageInfo throws NameNotFoundException for an unknown package, and that case maps
         * to false. Any other exception propagates to the caller.
         */
        fun isPackageInstalled(context: Context, pkgName: String): Boolean = try {
            context.packageManager.getPackageInfo(pkgName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        /** 未安装支付宝：不能签约，回调结果码 101 */
        fun startSign(callback: BMResultCallback<SignResult>?) {
            val result = SignResult()
            result.code = 101
            result.msg = "未安装支付宝，无法签约"
            // With a null callback, the result is built and then dropped. The failure is delivered
            // through onSuccess, so callers must read code rather than rely on which callback
            // method fired.
            callback?.onSuccess(result)
        }
    }
}
