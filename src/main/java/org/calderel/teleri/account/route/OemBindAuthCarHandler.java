package org.calderel.teleri.account.route;

import android.content.Context;
import android.content.Intent;

import com.j2c.enhance.SoLoad295726598;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.bean.VinInfoBean;
import org.calderel.teleri.bindcar.BindCarMainActivity;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.Json;

public class OemBindAuthCarHandler implements RouteHandler {

    static {
        SoLoad295726598.loadJ2CSo("org.calderel.teleri_alijtca_plus", OemBindAuthCarHandler.class);
    }

    @Override
    public boolean execute(RouteRequest route) {
        // 车厂账号授权后绑车：data 为车辆 VinInfoBean 的 JSON，进入该车的绑车流程
        VinInfoBean bean = Json.from(route.data, VinInfoBean.class);
        // A null bean makes execute return false, so the route counts as unhandled and no screen
        // opens.
        if (bean == null) {
            return false;
        }
        Context context = ContextPool.peek();
        // Only the VIN and the vehicle OEM code are passed on; the other bean fields are dropped.
        context.startActivity(new Intent(context, BindCarMainActivity.class).putExtra("vin", bean.getVin())
                .putExtra("oemCode", bean.getVehicleOemCode()));
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://account/oem_bind_auth_car";
    }
}
