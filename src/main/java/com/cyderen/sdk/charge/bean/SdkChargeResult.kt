/*
 * Holds a charge outcome as a status string plus an optional URL.
 */
package com.cyderen.sdk.charge.bean

import com.cyderen.sdk.core.annotation.NotProguard

@NotProguard
data class SdkChargeResult(
    var status: String,
    var url: String?
)
