/*
 * Internal OemRequest for the PRODUCT_SIGN API under the pay_oem business type, keyed by the given
 * vin string.
 */
package com.cyderen.sdk.nosecretpay.request

import com.cyderen.sdk.core.domain.DomainUtil
import com.cyderen.sdk.core.net.request.OemRequest
import com.cyderen.sdk.nosecretpay.BMNoSecretConstant

internal class ProductSignRequest(@JvmField val vin: String) : OemRequest() {
    override fun getApiName(): String = NoSecretPayApiConstant.PRODUCT_SIGN

    override fun getBizType(): DomainUtil.BizType = DomainUtil.BizType.pay_oem

    /**
     * The timestamp is taken when getParams runs rather than at construction, and the vin is
     * passed exactly as given alongside the fixed productCode.
     */
    override fun getParams(): Map<String, String?> = mapOf(
        "token" to getToken(), "timestamp" to "${System.currentTimeMillis()}", "vin" to vin,
        "productCode" to BMNoSecretConstant.ALI_PAY_PRODUCT_CODE
    )
}
