package org.calderel.teleri.msg.route

import org.calderel.teleri.core.route.RouteHandler
import org.calderel.teleri.core.route.RouteRequest
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.msg.service.DeviceRegisterService

class RegisterDeviceTokenHandler : RouteHandler {
    override fun getUrl(): String =
        "zxq://msg/registerDeviceToken"

    override fun execute(request: RouteRequest): Boolean {
        LogUtils.i("deviceToken RegisterDeviceTokenHandler A")
        DeviceRegisterService.deviceRegisterRequest()
        // Returns true without checking the registration result.
        return true
    }
}
