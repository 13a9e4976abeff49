/*
 * Holds the base URL the index page loads from, set from an environment code.
 */
package com.cyderen.sdk.bmbanmaindex

import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
class BMBanmaIndexConfig {

    companion object {
        @JvmField
        var url: String = ""

        @JvmStatic
        fun switchApiEnv(env: String) {
            // A code with no branch here leaves url at its previous value.
            when (env) {
                "DEV" -> url = "https://mobile-dev.vendor.example/"
                "QA" -> url = "https://mobile-qa.vendor.example/"
                "PP" -> url = "https://mobile-pp.vendor.example/"
                "P" -> url = "https://mobile.vendor.example/"
            }

            BMBanmaIndexLog.d("env=$env,url=$url")
        }
    }

}
