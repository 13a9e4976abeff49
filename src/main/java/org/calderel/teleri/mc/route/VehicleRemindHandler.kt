package org.calderel.teleri.mc.route

import android.content.Intent
import org.calderel.teleri.core.route.RouteHandler
import org.calderel.teleri.core.route.RouteRequest
import org.calderel.teleri.core.utils.ContextPool
import org.calderel.teleri.mc.ui.msglist.VehicleRemindListActivity

public class VehicleRemindHandler() : RouteHandler {
    override fun getUrl(): String {
        return "zxq://mc/VehicleRemind"
    }

    /**
     * Opens the vehicle reminder list. The request is never read, and true is always returned.
     */
    override fun execute(request: RouteRequest?): Boolean {
        val intent = Intent(ContextPool.peek(), VehicleRemindListActivity::class.java)
        ContextPool.peek().startActivity(intent)
        return true
    }
}
