package org.calderel.teleri.main.route;

import android.content.Intent;

import org.calderel.teleri.MainActivity;
import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.utils.ContextPool;

public class MainHandler implements RouteHandler {
    @Override
    public boolean execute(RouteRequest routeRequest) {
        Intent intent = new Intent(ContextPool.peek(), MainActivity.class);
        // The route data is passed unchanged as msg_type. VerifyHandler sets the same extra when a
        // locked PIN sends the user home.
        intent.putExtra("msg_type", routeRequest.data);
        ContextPool.peek().startActivity(intent);
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://main";
    }
}
