/*
 * Exposes the SDK entry points: init points this module's config and the core config at one
 * environment code, and the accessor returns the single service instance.
 */
package com.cyderen.sdk.bmbanmaindex

import com.cyderen.sdk.bmbanmaindex.service.BMBanmaIndexService
import com.cyderen.sdk.bmbanmaindex.service.BMBanmaIndexServiceImpl
import com.cyderen.sdk.core.BMSdkConfig
import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
class BMBanmaIndexSDK {

    companion object {
        @JvmStatic
        fun getBMBanmaIndexService(): BMBanmaIndexService {
            return BMBanmaIndexServiceImpl.instance
        }

        @JvmStatic
        fun init(env: String) {
            BMBanmaIndexConfig.switchApiEnv(env)
            BMSdkConfig.switchApiEnv(env)
        }

        @JvmStatic
        fun init(env: String, isDebug: Boolean) {
            // Set before switchApiEnv so that call's own env log line appears when debug is on.
            BMBanmaIndexLog.isDebug = isDebug
            BMBanmaIndexConfig.switchApiEnv(env)
            BMSdkConfig.switchApiEnv(env)
        }
    }
}
