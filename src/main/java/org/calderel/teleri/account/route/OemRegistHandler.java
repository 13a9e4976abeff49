package org.calderel.teleri.account.route;

import android.content.Context;
import android.content.Intent;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.bindcar.OemRegisterAndLoginActivity;

public class OemRegistHandler implements RouteHandler {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemRegistHandler.class);
    }

    @Override
    public String getUrl() {
        return "zxq://account/oem_regist";
    }

    /** 车厂账号注册/登录页：data 为车辆 VinInfoBean 的 JSON，结果（OEMLOIGNSUCCESS）经 Router.onResult 交回 listener */
    @Override
    public boolean execute(RouteRequest route) {
        // The data is not parsed here, so execute returns true for any data, including null.
        Context context = ContextPool.peek();
        context.startActivity(new Intent(context, OemRegisterAndLoginActivity.class).putExtra("data", route.data)
                .putExtra("route_listener_id", Router.pushListener(route.listener)));
        return true;
    }
}
