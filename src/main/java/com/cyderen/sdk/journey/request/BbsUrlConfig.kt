/*
 * Chooses the forum base URL from the SDK API environment: DEV and QA get the test host, any other
 * value the production host.
 */
package com.cyderen.sdk.journey.request

import com.cyderen.sdk.core.BMSdkConfig

class BbsUrlConfig {
    companion object {
        fun resolveBaseUrl(): String {
            return when (BMSdkConfig.apiEnv()) {
                "DEV", "QA" -> "https://bbs-qa.carmaker.example:8443"
                // 生产（P / PP）

                else -> "https://bbs.carmaker.example"
            }
        }

    }
}
