package com.cyderen.sdk.core.pay.sign.helper

import android.app.Activity
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.pay.base.AbstractPayHelper
import com.cyderen.sdk.core.pay.sign.bean.ProductUnSignBean
import com.cyderen.sdk.core.pay.sign.bean.SignResult
import com.j2c.enhance.SoLoad295726598

class SignHelperImpl : AbstractPayHelper(), ISignHelper {

    external override fun getPayUrl(
        payOrderId: String,
        vin: String?,
        callback: BMResultCallback<String>
    ): Int

    external override fun productSign(activity: Activity, callback: BMResultCallback<SignResult>): Int

    external override fun productCheck(callback: BMResultCallback<Boolean>): Int

    external override fun productUnSign(callback: BMResultCallback<ProductUnSignBean>): Int

    companion object {

        // Loads the native library that implements the external methods
        init {
            SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", SignHelperImpl::class.java)
        }

        @JvmStatic
        val instance: SignHelperImpl = SignHelperImpl()
    }

}
