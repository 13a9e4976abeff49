/*
 * Handles the authorization-manager route by opening the SDK's authorization service on the
 * context from ContextPool.peek(). It then installs an error listener that converts the SDK's
 * error content into a message bean and passes it to the shared OnErrorResponse handler.
 */
package org.calderel.teleri.main.route

import android.content.Context

import com.cyderen.sdk.authoritymanager.BMAuthorizationManagerSDK
import com.cyderen.sdk.authoritymanager.listener.ErrorHandlerListener
import com.cyderen.sdk.authoritymanager.service.BMAuthorizationService
import com.cyderen.sdk.authoritymanager.utils.BMAuthorizationSdkUtils

import org.calderel.teleri.core.ex.OnErrorResponse
import org.calderel.teleri.core.route.RouteHandler
import org.calderel.teleri.core.route.RouteRequest
import org.calderel.teleri.core.utils.ContextPool

class AuthorizationManagerHandler : RouteHandler {
    override fun getUrl(): String {
        return "zxq://main/authorization_manager"
    }

    override fun execute(request: RouteRequest?): Boolean {
        //开始跳转
        val bmAuthorizationService: BMAuthorizationService = BMAuthorizationManagerSDK.getBMAuthorizationService()!!
        val context: Context = ContextPool.peek()
        bmAuthorizationService.open(context)

        // The service is fetched again, with the same null check, and the listener is set after
        // open() on every execution of this route.
        BMAuthorizationManagerSDK.getBMAuthorizationService()!!.setErrorHandlerListener(object : ErrorHandlerListener {
            override fun onError(errorContent: String) {
                OnErrorResponse.getInstance().accept(BMAuthorizationSdkUtils.getErrorMessageBean(errorContent))
            }
        })

        // Reports the route as handled whatever the request holds, including null.
        return true
    }
}
