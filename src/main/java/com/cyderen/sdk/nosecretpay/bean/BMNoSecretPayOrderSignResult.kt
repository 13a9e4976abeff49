/*
 * code starts at -1, which matches none of the listed results, and msg stays empty until set.
 */
package com.cyderen.sdk.nosecretpay.bean

import com.cyderen.sdk.core.annotation.NotProguard

/**
 * 免密签约结果：code 取 BMNoSecretConstant 的 100（成功）、101（打开支付宝失败）、102（签约失败）
 */
@NotProguard
class BMNoSecretPayOrderSignResult(var code: Int = -1, var msg: String = "") {

    override fun toString(): String = "BMNoSecretPayOrderSignResult(code=$code, msg=$msg)"
}
