/*
 * Holds the shared constants for the no-secret pay code: sign types, integer result codes and the
 * agreement status that counts as signed.
 */
package com.cyderen.sdk.nosecretpay

import com.cyderen.sdk.core.annotation.NotProguard

/**
 * 描述：BMNoSecretConstant类
 */
@NotProguard
class BMNoSecretConstant {

    companion object {

        const val ALI_PAY_PRODUCT_CODE = "11101"
        /**
         * 支付宝包名
         */
        @JvmField
        var ALI_PACKAGEN_NAME = "com.eg.android.AlipayGphone"

        @JvmField
        var SIGNTYPEA = "A"

        @JvmField
        var SIGNTYPEB = "B"

        @JvmField
        var BMNoSecretPaySignResultTypeSuccess = 100

        @JvmField
        var BMNoSecretPaySignResultTypeOpenFail = 101

        @JvmField
        var BMNoSecretPaySignResultCodeSignFail = 102

        /**
         * String value that ProductRequestBeseBean.isSign compares agreement_status against.
         */
        @JvmField
        var ALI_PAY_SIGNED = "101"

    }


}
