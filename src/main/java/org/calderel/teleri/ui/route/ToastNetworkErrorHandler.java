package org.calderel.teleri.ui.route;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.ui.R;
import org.calderel.teleri.ui.utils.AppUtils;

public class ToastNetworkErrorHandler implements RouteHandler {

    @Override
    public boolean execute(RouteRequest request) {
        AppUtils.showToast(R.string.network_disconnected);
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://ui/toastNetworkError";
    }

}
