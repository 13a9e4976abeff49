/*
 * Tests rescue orders through the push helper of MsgTestBase and the order screens. A rescue push
 * with order_state 0 must go out as a broadcast carrying the raw push content. A push with state 3
 * is kept in the "bcall" preferences instead. The second test goes from the order list's
 * JavaScript bridge to the rescue map screen and on to an order detail page, checking that the
 * order JSON is passed along unchanged at each step.
 */
package org.calderel.teleri.roadhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;

import com.alibaba.android.arouter.launcher.ARouter;

import org.calderel.teleri.core.AppConfig;
import org.calderel.teleri.msg.MsgTestBase;
import org.calderel.teleri.orders.activity.OrderListWebActivity;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.windvareweb.BasicWebData;
import org.junit.Test;
import org.robolectric.Robolectric;

/** 救援订单：推送的订单状态、订单页打开救援地图、地图页打开订单详情（取消、评价在订单 H5 页里） */
public class RescueOrderTest extends MsgTestBase {

    @Test
    public void orderStatePushesAreBroadcastOrKept() {
        push("{\"msg_type\":\"rescue\",\"order_state\":0,\"bmUser_id\":7}");
        // Finds the broadcast by its action among all broadcasts sent so far; get() throws when
        // none matches, so a missing broadcast fails the test here.
        Intent poi = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.zxq.teleri.BCALL_POI_BROADCAST".equals(i.getAction())).findFirst().get();
        assertTrue(poi.getStringExtra("custom_content").contains("\"order_state\":0"));
        push("{\"msg_type\":\"rescue\",\"order_state\":3,\"bmUser_id\":7}");
        // -9 is not used as a state by either push, so reading it back would mean nothing was
        // stored.
        assertEquals(3, SPUtils.getInt("bcall", "order_state", -9));
        assertTrue(SPUtils.getString("bcall", "customcontent", "").contains("\"order_state\":3"));
    }

    @Test
    public void orderOpensTheRescueMapAndItsDetail() {
        // Set up before the order screen is built, so any navigation it makes through ARouter
        // finds an initialised router.
        ARouter.init(app);
        OrderListWebActivity orders = Robolectric.buildActivity(OrderListWebActivity.class).setup().get();
        // The callback's status field records how the bridge answered; HY_SUCCESS below means
        // callMap accepted the order JSON.
        WVCallBackContext callback = new WVCallBackContext(null, "1");
        WVPluginManager.createPlugin("BMOrderListJSBridge", orders, null).execute("callMap", "{\"order_num\":\"R100\"}", callback);
        assertEquals("HY_SUCCESS", callback.status);
        Intent map = shadowOf(orders).getNextStartedActivity();
        assertEquals(BCallActivity.class.getName(), map.getComponent().getClassName());
        BCallActivity page = Robolectric.buildActivity(BCallActivity.class, map).setup().get();
        // The map screen keeps the bridge's argument verbatim, so the same string can be passed
        // straight to loadDetail.
        assertEquals("{\"order_num\":\"R100\"}", page.getOrderJson());

        page.loadDetail(page.getOrderJson());
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderListWebActivity.class.getName(), detail.getComponent().getClassName());
        BasicWebData data = detail.getParcelableExtra("BASIC_WEB_DATA");
        // The order number R100 from the JSON becomes the id query parameter of the H5 detail URL.
        assertEquals(AppConfig.URL_H5_BASE + "/order/rescueOrderDetail?id=R100", data.getUrl());
    }
}
