package org.calderel.teleri.ui.route;

import android.text.TextUtils;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.ui.utils.AppUtils;

public class ToastShowHandler implements RouteHandler {

    @Override
    public boolean execute(RouteRequest request) {
        // Null or empty data shows nothing and returns false; only a non-empty string is shown and
        // reported with true.
        if(TextUtils.isEmpty(request.data)) return false;
        AppUtils.showToast(request.data);
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://ui/toast";
    }

}
