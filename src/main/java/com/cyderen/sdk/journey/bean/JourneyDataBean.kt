package com.cyderen.sdk.journey.bean

/** queryJourneyArrange response. */
data class JourneyDataBean(val status: String? = null, val message: String? = null, val data: Any? = null)
