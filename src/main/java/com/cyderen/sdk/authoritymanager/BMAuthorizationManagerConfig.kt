/*
 * Chooses the sign page URL for an environment name. DEV, QA, PP and P map to fixed hosts; any
 * other name leaves url unchanged, at first an empty string. A non-empty backend URL from
 * BMSdkConfig then overrides either result.
 */
package com.cyderen.sdk.authoritymanager

import com.cyderen.sdk.core.BMSdkConfig
import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
class BMAuthorizationManagerConfig {
    companion object {
        @JvmField
        var url = ""

        @JvmStatic
        fun switchApiEnv(env: String) {
            when (env) {
                "DEV" -> {
                    url = "https://mobile-daily.api-host.example/sign?version=1.1"
                }
                "QA" -> {
                    url = "https://mobile-qa.api-host.example/sign?version=1.1"
                }
                "PP" -> {
                    url = "https://mobile-pp.api-host.example/sign?version=1.1"
                }
                "P" -> {
                    url = "https://mobile.api-host.example/sign?version=1.1"
                }
            }
            // 设置了本地后端（teleri.backend.url）时授权管理页也由它提供
            val backend = BMSdkConfig.backendUrl()
            if (backend.isNotEmpty()) {
                url = backend.trimEnd('/') + "/sign?version=1.1"
            }
            BMAuthorizationManagerLog.d("env=$env,url=$url")
        }
    }
}
