/*
 * Gives callers one static entry point that returns ChargeHelper.instance, typed as the
 * IChargeHelper interface.
 */
package com.cyderen.sdk.charge

import com.cyderen.sdk.charge.helper.ChargeHelper
import com.cyderen.sdk.charge.helper.IChargeHelper
import com.cyderen.sdk.core.annotation.NotProguard

/**
 * 充电模块管理类
 */
@NotProguard
class BMChargeManager {
    companion object{
        @JvmStatic
        fun bindHelper():IChargeHelper{
            return ChargeHelper.instance
        }
    }
}
