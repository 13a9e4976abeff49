/*
 * Read-only agreement status with its sign, valid and invalid times; GetSignStatusRequest keeps
 * retrying while the status is not NORMAL.
 */
package com.cyderen.sdk.core.pay.top.bean

class SignStatusBean {
    //签约结果
    var agreement_status: String? = null
        private set

    //签约时间
    var sign_time: Long? = null
        private set

    //失效时间
    var invalid_time: Long? = null
        private set

    //生效时间
    var valid_time: Long? = null
        private set
}
