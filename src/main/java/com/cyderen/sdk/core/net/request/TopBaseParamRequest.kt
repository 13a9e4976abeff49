/*
 * Holds common request parameters; each new instance gets its own random UUID trace_id and its
 * creation time in epoch milliseconds as a string.
 */
package com.cyderen.sdk.core.net.request

import java.util.UUID

open class TopBaseParamRequest {
    var extra: Map<String, String>? = null
    var trace_id = UUID.randomUUID().toString()
    var lang = "zh"
    var time = System.currentTimeMillis().toString()
}
