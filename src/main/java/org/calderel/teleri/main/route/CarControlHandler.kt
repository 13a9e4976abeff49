/*
 * Maps the car-control route to a temperature command on the main presenter: data "heat" raises
 * the temperature, and any other value lowers it.
 */
package org.calderel.teleri.main.route

import org.calderel.teleri.core.route.RouteHandler
import org.calderel.teleri.core.route.RouteRequest
import org.calderel.teleri.homepage.cardetail.ViewType
import org.calderel.teleri.mainentrance.MainPresenter

class CarControlHandler : RouteHandler {
    override fun getUrl(): String {
        return "zxq://main/carControl"
    }

    override fun execute(request: RouteRequest): Boolean {
        when (request.data) {
            "heat"->{
                MainPresenter.getInstance().callCarControl(ViewType.TYPE_TEM_UP)
            }
            else ->{
                // For example, "cool", an empty string or a null value all end up here.
                MainPresenter.getInstance().callCarControl(ViewType.TYPE_TEM_DOWN)   //先暂定默认降温
            }
        }
        return true
    }
}
