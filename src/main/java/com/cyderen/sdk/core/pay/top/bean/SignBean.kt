/*
 * Read-only holder for the agreement id and the app agreement URL; it cannot be assigned from
 * outside.
 */
package com.cyderen.sdk.core.pay.top.bean

class SignBean {
    //签约单号
    var agreement_id: String? = null
        private set

    //签约链接
    var app_agreement_url: String? = null
        private set
}
