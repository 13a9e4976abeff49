/*
 * Handles the auth-code check route by passing the request data to PCHelper.checkAuthCode and
 * returning its result as the handled flag.
 */
package org.calderel.teleri.main.route

import org.calderel.teleri.core.route.RouteHandler
import org.calderel.teleri.core.route.RouteRequest
import org.calderel.teleri.personalcenter.PCHelper

class CheckAuthCodeHandler : RouteHandler {
    override fun getUrl(): String {
        return "zxq://maincheckAuthCode"
    }

    override fun execute(request: RouteRequest): Boolean {
        return PCHelper.checkAuthCode(request.data)
    }
}
