/*
 * Route handler for the activityJump URL. It parses the request data as WebData JSON, passes it to
 * ActivityJumpManager, and reports "OK" or the failure code to the request's listener.
 */
package org.calderel.teleri.ui.route

import org.calderel.teleri.core.route.RouteHandler
import org.calderel.teleri.core.route.RouteRequest
import org.calderel.teleri.core.utils.Json
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.core.webview.WebData
import org.calderel.teleri.ui.web.ActivityJumpManager
import org.calderel.teleri.ui.web.TransferResultListener

class ActivityJumpHandler : RouteHandler {
    override fun getUrl() = "zxq://ui/activityJump"

    override fun execute(request: RouteRequest): Boolean {
        LogUtils.i("data:${request.data}")
        try {
            // Empty data, a null parse result or any thrown exception ends the call without
            // notifying the listener.
            if (request.data.isNotEmpty()) {
                var webData = Json.from<WebData>(request.data, WebData::class.java)
                webData?.let {
                    ActivityJumpManager.getInstance().transferWebData(it, object : TransferResultListener {
                        override fun onSuccess() {
                            request.listener?.onResult("OK")
                        }

                        override fun onFailed(errorCode: String) {
                            request.listener?.onResult(errorCode)
                        }
                    })
                }

            }
        } catch (e: Exception) {

            e.printStackTrace()
        }
        // Returns false on every path, including after the jump has been dispatched.
        return false
    }


}
