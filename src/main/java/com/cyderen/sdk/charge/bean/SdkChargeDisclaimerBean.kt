package com.cyderen.sdk.charge.bean

/** getChargeDisclaimer response: the address of the disclaimer text. */
data class SdkChargeDisclaimerBean(val contentUrl: String? = null)
