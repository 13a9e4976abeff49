package com.cyderen.sdk.nosecretpay

import com.cyderen.sdk.core.annotation.NotProguard
import com.cyderen.sdk.nosecretpay.service.NoSecretPayService
import com.cyderen.sdk.nosecretpay.service.NoSecretPayServiceImpl

/**
 * 描述：BMNoSecretPaySDK类
 */
@NotProguard
class BMNoSecretPaySDK {

    companion object {


        @JvmStatic
        fun getNoSecretPlayService(): NoSecretPayService {
            return NoSecretPayServiceImpl.secretPayHelper
        }

    }

}
