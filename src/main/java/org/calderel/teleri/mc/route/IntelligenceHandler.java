/*
 * Route handler that ignores the request contents and opens the intelligence message list screen,
 * started from the context ContextPool.peek() returns.
 */
package org.calderel.teleri.mc.route;

import android.content.Intent;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.mc.ui.msglist.IntelligenceActivity;

public class IntelligenceHandler implements RouteHandler {


    @Override
    public boolean execute(RouteRequest ms) {
        // The request argument is never read, so every call opens the same screen with no extras.
        Intent intent = new Intent(ContextPool.peek(), IntelligenceActivity.class);
        ContextPool.peek().startActivity(intent);
        // Returns true on every call.
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://mc/Intelligence";
    }
}
