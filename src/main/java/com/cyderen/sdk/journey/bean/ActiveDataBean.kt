package com.cyderen.sdk.journey.bean

/** queryActiveData response: status, message and the active events. */
data class ActiveDataBean(val status: Int = 0, val message: String? = null, val data: List<ActiveData> = emptyList()) {
    data class ActiveData(
        val subject: String? = null, val place: String? = null, val timeString: String? = null,
        val icon: String? = null, val detailUrl: String? = null
    )
}
