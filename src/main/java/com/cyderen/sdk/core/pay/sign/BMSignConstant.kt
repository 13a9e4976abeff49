/*
 * Collects the constants of the no-secret-pay signing flow: a product code, a signed-status code,
 * a wallet app package name and three result codes from 100 to 102.
 */
package com.cyderen.sdk.core.pay.sign

import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
class BMSignConstant {
    companion object {
        @NotProguard
        const val ALI_PAY_PRODUCT_CODE = "11101"
        @NotProguard
        const val ALI_PAY_SIGNED = "101"
        @NotProguard
        const val ALI_PACKAGEN_NAME = "com.eg.android.AlipayGphone"

        @NotProguard
        const val BMNoSecretPaySignResultTypeSuccess = 100
        /**
         * SignBridge.startSign reports this same value, 101, written as a literal.
         */
        @NotProguard
        const val BMNoSecretPaySignResultTypeOpenFail = 101
        @NotProguard
        const val BMNoSecretPaySignResultCodeSignFail = 102
    }
}
