package com.cyderen.sdk.nosecretpay.request

import com.cyderen.sdk.core.domain.DomainUtil
import com.cyderen.sdk.core.net.request.OemRequest

internal class ProductSignRequest(@JvmField val vin: String) : OemRequest() {
    override external fun getApiName(): String

    override external fun getBizType(): DomainUtil.BizType

    override external fun getParams(): Map<String, String?>
}
