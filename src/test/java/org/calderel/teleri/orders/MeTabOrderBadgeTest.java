/*
 * Logs in an account that has a car and creates one W1 plan order directly on the backend with the
 * account's A token. It then opens the 我的 tab and expects the to-pay badge to read 1. The order is
 * created after login, so the token exists, and before the tab is opened, so the tab's order
 * request can find it.
 */
package org.calderel.teleri.orders;

import static org.junit.Assert.assertEquals;
import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.viewWithText;
import static org.calderel.teleri.start.Screens.waitUntil;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/** 我的页的订单角标：后端的订单列表（uom orderList）里未付款的流量包订单计入“待付款”。 */
@RunWith(Screens.Runner.class)
public class MeTabOrderBadgeTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        StartChainTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartChainTest.stopBackend();
    }

    @Test
    public void unpaidPlanOrderIsCountedToPay() throws Exception {
        org.calderel.teleri.utils.ZXQUtils.LogOut();
        StartChainTest.BACKEND.addCar("13800002905", "LSTAND13800002905", null);
        Activity main = StartChainTest.loginToMain("13800002905", true);
        CarEnv.call("orderCreate", "token", Framework.getAccount("A").getToken(), "vin", "LSTAND13800002905", "gsId", "W1");
        click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_mine)));
        TextView toPay = main.findViewById(R.id.tv_unread_pay);
        // The badge becomes visible only after the tab's request returns, so the test waits for
        // that before reading the count.
        waitUntil(() -> toPay.getVisibility() == View.VISIBLE);
        assertEquals("1", toPay.getText().toString());
    }
}
