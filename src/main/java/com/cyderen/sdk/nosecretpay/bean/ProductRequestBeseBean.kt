/*
 * Shared fields for the product request beans: account, agreement status and redirect URL. isSign
 * reads the status against the signed constant.
 */
package com.cyderen.sdk.nosecretpay.bean

import android.text.TextUtils
import com.cyderen.sdk.core.annotation.NotProguard
import com.cyderen.sdk.nosecretpay.BMNoSecretConstant

/**
 * 描述：ProductRequestBeseBean类
 */
@NotProguard
open class ProductRequestBeseBean {

    /**
     * 说明：支付宝账户
     *
     */
    var buyer_alipay_account: String = ""

    /**
     * 说明：签约状态 101：已签约
     *
     */
    var agreement_status: String = ""

    var agreement_redirect_url: String = ""

    /**
     * True only when agreement_status equals ALI_PAY_SIGNED, so "101" gives true, while "" or
     * "100" gives false.
     */
    fun isSign(): Boolean {
        return !TextUtils.isEmpty(agreement_status) &&
                BMNoSecretConstant.ALI_PAY_SIGNED.equals(agreement_status)
    }


}
