/*
 * Hands out the shared JourneyHelperImpl instance as an IJourneyHelper, callable statically from
 * Java.
 */
package com.cyderen.sdk.journey

import com.cyderen.sdk.journey.helper.IJourneyHelper
import com.cyderen.sdk.journey.helper.JourneyHelperImpl

class BMJourneyManager {
    companion object {
        @JvmStatic
        fun bindHelper(): IJourneyHelper {
            return JourneyHelperImpl.instance
        }
    }
}
