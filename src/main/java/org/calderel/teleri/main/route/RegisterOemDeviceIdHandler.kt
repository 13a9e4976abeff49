/*
 * Handles the OEM registration route by logging, then registering a device ID through
 * AccountHelper for the account returned by UserLogin.getAccountB(). It ignores the request and
 * always reports success.
 */
package org.calderel.teleri.main.route

import org.calderel.teleri.account.datamodel.AccountHelper
import org.calderel.teleri.account.datamodel.UserLogin
import org.calderel.teleri.core.route.RouteHandler
import org.calderel.teleri.core.route.RouteRequest
import org.calderel.teleri.core.utils.LogUtils

class RegisterOemDeviceIdHandler:RouteHandler {
    override fun getUrl(): String {
        return "zxq://main/registerOEM"
    }
    override fun execute(request: RouteRequest): Boolean {
        LogUtils.i("deviceToken RegisterOemDeviceIdHandler B")
        AccountHelper.registDeviceIdSMPV(UserLogin.getAccountB())
        return true
    }
}
