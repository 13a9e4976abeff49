/*
 * Exposes WindVane plugin registration as a route, so running this handler registers the JS bridge
 * plugin.
 */
package org.calderel.teleri.windvareweb.router

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route

import org.calderel.teleri.arouter.provider.WindVareRouterProver
import org.calderel.teleri.core.route.RouteHandler
import org.calderel.teleri.core.route.RouteRequest
import org.calderel.teleri.windvareweb.plugin.WVJsBrideManager

@Route(
        name = "windvane register",
        path = "/windvane/register"
)
class WVPluginRegisterHandler : RouteHandler, WindVareRouterProver{
    /**
     * Nothing to set up here, and the context is not used.
     */
    override fun init(context: Context?) {
    }

    override fun execute(request: RouteRequest?): Boolean {
        WVJsBrideManager.instance.setupPlugin()
        // Returns true whatever the request, which is never read.
        return true;
    }
    override fun getUrl(): String  = "zxq://web/plugin_register"
}
