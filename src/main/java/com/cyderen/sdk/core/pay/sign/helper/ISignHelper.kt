/*
 * Declares the signing operations: getting a payment redirect URL, starting product signing from
 * an Activity, checking sign status and unsigning. Each one reports through a typed callback and
 * returns an Int.
 */
package com.cyderen.sdk.core.pay.sign.helper

import android.app.Activity
import com.cyderen.sdk.core.listener.BMResultCallback
import com.cyderen.sdk.core.pay.base.IBaseHelper
import com.cyderen.sdk.core.pay.sign.bean.ProductUnSignBean
import com.cyderen.sdk.core.pay.sign.bean.SignResult

interface ISignHelper : IBaseHelper {

    /**
     * vin defaults to null, so callers may leave it out.
     */
    fun getPayUrl(
        payOrderId: String,
        vin: String? = null,
        callback: BMResultCallback<String>
    ): Int

    fun productSign(activity: Activity, callback: BMResultCallback<SignResult>): Int

    fun productCheck(callback: BMResultCallback<Boolean>): Int

    fun productUnSign(callback: BMResultCallback<ProductUnSignBean>): Int

}
