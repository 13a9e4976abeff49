package org.calderel.teleri.main.route;

import android.content.Intent;

import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.common.tools.LoggerUtils;
import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.NetUtil;
import org.calderel.teleri.security.CarSecurityActivity;
import org.calderel.teleri.web.CarSecurityWebActivity;

/**
 * 跳转到车控
 */
public class CarSecureHandler implements RouteHandler {
    @Override
    public boolean execute(RouteRequest routeRequest) {
        LoggerUtils.d("UserLogin.getAccountB().isUpload_dt_required():"+UserLogin.getAccountB().isUpload_dt_required());
        if (UserLogin.getAccountB().isUpload_dt_required()) {
            Intent intent = new Intent(ContextPool.peek(), CarSecurityActivity.class);
            ContextPool.peek().startActivity(intent);
        } else {
            if (NetUtil.isNetWorkConnected()) {
                Intent intent = new Intent(ContextPool.peek(), CarSecurityWebActivity.class);
                ContextPool.peek().startActivity(intent);
            } else {
                // The security label string becomes the route data, which NoNetworkHandler passes
                // on as the route_data extra.
                Router.route("zxq://main/noNetwork", ContextPool.peek().getResources().getString(R.string.security_label),
                        data -> {
                            // Only the exact result "true" retries. The network is checked again
                            // at that moment, so a device that is still offline opens nothing.
                            if ("true".equals(data)) {
                                if (NetUtil.isNetWorkConnected()) {
                                    Intent intent = new Intent(ContextPool.peek(), CarSecurityWebActivity.class);
                                    ContextPool.peek().startActivity(intent);
                                }
                            }

                        });
            }
        }

        // Returns true in every branch, including the one where the page is deferred behind the
        // no-network screen.
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://main/car";
    }
}
