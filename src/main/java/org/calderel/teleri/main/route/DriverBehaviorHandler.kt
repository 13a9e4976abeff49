/*
 * Handles the driver-behavior route by opening the SDK's index service on the context from
 * ContextPool.peek(). It then installs an error listener that converts the SDK's error content
 * into a message bean and passes it to the shared OnErrorResponse handler.
 */
package org.calderel.teleri.main.route

import android.content.Context

import com.cyderen.sdk.bmbanmaindex.BMBanmaIndexSDK
import com.cyderen.sdk.bmbanmaindex.listener.ErrorHandlerListener
import com.cyderen.sdk.bmbanmaindex.service.BMBanmaIndexService
import com.cyderen.sdk.bmbanmaindex.utils.BMBanmaIndexSdkUtils

import org.calderel.teleri.core.ex.OnErrorResponse
import org.calderel.teleri.core.route.RouteHandler
import org.calderel.teleri.core.route.RouteRequest
import org.calderel.teleri.core.utils.ContextPool

class DriverBehaviorHandler : RouteHandler {
    override fun getUrl(): String {
        return "zxq://maindriverBehavior"
    }

    override fun execute(request: RouteRequest): Boolean {
        //开始跳转
        val bmBanmaIndexService: BMBanmaIndexService = BMBanmaIndexSDK.getBMBanmaIndexService()
        val context: Context = ContextPool.peek()
        bmBanmaIndexService.open(context);

        // Fetches the service a second time and sets the listener only after open() has been
        // called; this happens again on every execution.
        BMBanmaIndexSDK.getBMBanmaIndexService().setErrorHandlerListener(object : ErrorHandlerListener {
            override fun onError(errorContent: String) {
                OnErrorResponse.getInstance().accept(BMBanmaIndexSdkUtils.getErrorMessageBean(errorContent))
            }
        });

        // Returns true whatever the request holds.
        return true

    }
}
