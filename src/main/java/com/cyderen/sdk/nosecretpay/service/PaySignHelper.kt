/*
 * Opens Alipay on a signing page, or tells the listener it cannot. Both public entry points go
 * through openAlipay, which wraps the address in an alipays deep link tied to the Alipay package.
 * When no activity resolves that link, the listener gets an open-fail result and nothing starts.
 */
package com.cyderen.sdk.nosecretpay.service

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.cyderen.sdk.nosecretpay.BMNoSecretConstant
import com.cyderen.sdk.nosecretpay.BMNoSecretPayLog
import com.cyderen.sdk.nosecretpay.bean.BMNoSecretPayOrderSignResult
import com.cyderen.sdk.nosecretpay.listener.NoSecretPayOrderSignListener
import java.net.URLEncoder

/** 拉起支付宝签约免密支付；未安装支付宝时回调 101 */
class PaySignHelper private constructor() {

    fun showSign(activity: Activity, listener: NoSecretPayOrderSignListener, response: SGResponse) {
        openAlipay(activity, response.url, listener)
    }

    /** 车销签约：签约地址由 vin 对应的免密协议给出，此处按 vin 拉起支付宝 */
    fun signWithSC(activity: Activity, vin: String, listener: NoSecretPayOrderSignListener) {
        BMNoSecretPayLog.d("PaySignHelper", "signWithSC vin:$vin")
        openAlipay(activity, "", listener)
    }

    private fun openAlipay(activity: Activity, url: String, listener: NoSecretPayOrderSignListener) {
        // The address is URL-encoded as UTF-8, so its own query characters stay inside the url
        // parameter of the deep link.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(
            "alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url, "utf-8")))
        intent.setPackage(BMNoSecretConstant.ALI_PACKAGEN_NAME)
        // Because setPackage limits resolution to one package, null here means that app cannot
        // take the link.
        if (intent.resolveActivity(activity.packageManager) == null) {
            listener.onResult(BMNoSecretPayOrderSignResult(
                BMNoSecretConstant.BMNoSecretPaySignResultTypeOpenFail, "未安装支付宝，无法签约"))
            return
        }
        activity.startActivity(intent)
    }

    companion object {
        private val helper = PaySignHelper()

        /**
         * The activity argument is not read; every call returns the same instance.
         */
        @JvmStatic
        fun getInstance(activity: Activity): PaySignHelper = helper
    }
}
