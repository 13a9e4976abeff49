/*
 * Describes a GET to api.php on the forum host, sending mod=schedule and banmaId as bmuid.
 */
package com.cyderen.sdk.journey.request

import com.cyderen.sdk.core.net.request.RequestC

class ScheduleRequest(var banmaId: String) : RequestC() {
    /**
     * Resolved on every call, so the host follows the current API environment.
     */
    override fun getUrl() = BbsUrlConfig.resolveBaseUrl()

    override fun getParams(): Map<String, String> {
        val map = HashMap<String, String>()
        map["mod"] = "schedule"
        map["bmuid"] = banmaId
        return map
    }

    override fun getApiName(): String {
        return "api.php"
    }

    override fun getHttpMethod(): String {
        return "get"
    }

    companion object {

    }
}
