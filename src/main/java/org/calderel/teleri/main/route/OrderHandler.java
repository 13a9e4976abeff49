/*
 * Opens the order list page through ARouter, with a web address built from the order id in an
 * OrderMessage.
 */
package org.calderel.teleri.main.route;

import com.alibaba.android.arouter.launcher.ARouter;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.global.Constant;
import org.calderel.teleri.msg.message.OrderMessage;
import org.calderel.teleri.ui.windvareweb.BasicWebData;

/**
 * 订单详情
 */
public class OrderHandler  implements RouteHandler {
    @Override
    public boolean execute(RouteRequest routeRequest) {
        OrderMessage orderMessage = Json.from(routeRequest.data, OrderMessage.class);
        // For uoid 42 the address is Constant.VEHICLECARE_ORDER followed by
        // id=42&isPayCancel=true. The constant supplies everything before id=.
        String url = Constant.VEHICLECARE_ORDER + "id=" + orderMessage.getUoid()+"&isPayCancel=true";
        BasicWebData basicWebData = new BasicWebData(url);
        // The BasicWebData travels as a Parcelable under the key BASIC_WEB_DATA to the
        // /main/orderlist destination.
        ARouter.getInstance()
                .build("/main/orderlist")
                .withParcelable("BASIC_WEB_DATA", basicWebData)
                .navigation();
        return true;
    }

    @Override
    public String getUrl() {
        return "zxq://main/order";
    }
}
