/*
 * Returns the shared TopPayService instance as the IPay entry point, and @JvmStatic lets Java call
 * it directly.
 */
package com.cyderen.sdk.core.pay.top

import com.cyderen.sdk.core.pay.top.service.IPay

object BMPay {
    @JvmStatic
    fun getService(): IPay {
        return com.cyderen.sdk.core.pay.top.service.TopPayService.INSTANCE
    }
}
