package org.calderel.teleri.web.route

import org.calderel.teleri.core.route.RouteHandler
import org.calderel.teleri.core.route.RouteRequest
import org.calderel.teleri.core.utils.ContextPool
import org.calderel.teleri.core.utils.Json
import org.calderel.teleri.core.webview.WebData
import org.calderel.teleri.utils.IntentUtil

class CommonWebHandler : RouteHandler
{


    override fun execute(request: RouteRequest): Boolean
    {
        // Any exception from parsing or launching is caught below, so a malformed payload makes
        // execute return false instead of propagating.
        try
        {
            val webData = Json.from(request.data, WebData::class.java)
            IntentUtil.startWebActivityWithWabData(ContextPool.peek(), webData)
        } catch (e: Exception)
        {
            return false
        }
        // Reports the route as handled once the page has been launched.
        return true
    }

    override fun getUrl(): String
    {
        return "zxq://web/common_web"
    }

}
