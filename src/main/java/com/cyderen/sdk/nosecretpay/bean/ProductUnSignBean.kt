/*
 * Holds the unsign outcome as a boolean, false by default and not assignable from outside.
 */
package com.cyderen.sdk.nosecretpay.bean

import com.cyderen.sdk.core.annotation.NotProguard

/**
 * 描述：ProductUnSignBean类
 */
@NotProguard
class ProductUnSignBean {


    /**
     * 说明：取消签约结果
     *
     *
     */

    var result: Boolean = false
        private set


}
