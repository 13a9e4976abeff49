/*
 * Entry point that configures the SDK for an environment and exposes shared settings. Both init
 * overloads switch BMSdkConfig before BMAuthorizationManagerConfig, and the service getter hands
 * out BMAuthorizationServiceImpl.instance.
 */
package com.cyderen.sdk.authoritymanager

import com.cyderen.sdk.authoritymanager.service.BMAuthorizationService
import com.cyderen.sdk.authoritymanager.service.BMAuthorizationServiceImpl
import com.cyderen.sdk.core.BMSdkConfig
import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
class BMAuthorizationManagerSDK {

    companion object {
        @JvmField
        var isShowBMNosecretPlay = false

        @JvmStatic
        fun init(env: String) {
            BMSdkConfig.switchApiEnv(env)
            BMAuthorizationManagerConfig.switchApiEnv(env)
        }

        @JvmStatic
        fun init(env: String, isDebug: Boolean) {
            BMSdkConfig.switchApiEnv(env)
            // Set before the config switch, so its env and url log line is printed when debug is
            // on; the one-argument init leaves this switch as it was.
            BMAuthorizationManagerLog.isDebug = isDebug
            BMAuthorizationManagerConfig.switchApiEnv(env)
        }

        @JvmStatic
        fun setShowBMNosecretPlay(isShow: Boolean) {
            isShowBMNosecretPlay = isShow
        }

        @JvmStatic
        fun getShowBMNosecretPlay(): Boolean {
            return isShowBMNosecretPlay
        }

        @JvmStatic
        fun getBMAuthorizationService(): BMAuthorizationService? {
            return BMAuthorizationServiceImpl.instance
        }
    }
}
