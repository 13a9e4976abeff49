/*
 * Opens 全部订单 from the 我的 tab and checks two things. First, the activity it starts is declared in
 * the manifest. Second, the order list built from that intent loads a url containing /order/list
 * with an empty status and isfrombusiness=true. Each test starts logged out, so loginToMain goes
 * through a full login, and the backend is shared by the whole class.
 */
package org.calderel.teleri.orders;

import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.viewWithText;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.calderel.teleri.R;
import org.calderel.teleri.orders.activity.OrderListWebActivity;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** 我的 → 全部订单：订单页是清单里登记的页面，打开后加载订单列表 */
@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderListFromMeTabTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        StartChainTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartChainTest.stopBackend();
    }

    @Before
    public void loggedOut() {
        org.calderel.teleri.utils.ZXQUtils.LogOut();
    }

    @Test
    public void allOrdersOnTheMeTabOpensTheOrderList() throws Exception {
        Activity main = StartChainTest.loginToMain("13800004701", true);
        click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_mine)));
        click(main.findViewById(R.id.ll_check_all_orders));
        Intent next = nextActivity();
        // a screen the manifest lacks cannot be started on a phone
        main.getPackageManager().getActivityInfo(next.getComponent(), 0);
        OrderListWebActivity list = Robolectric.buildActivity(OrderListWebActivity.class, next).setup().get();
        // The web view's url may be loaded after setup has returned, so the test waits for one to
        // appear before reading it.
        waitUntil(() -> shadowOf(list.mWebView).getLastLoadedUrl() != null);
        String url = shadowOf(list.mWebView).getLastLoadedUrl();
        // The loaded url is also the failure message, so a mismatch shows what was actually
        // loaded.
        assertEquals(url, true, url.contains("/order/list?status=&isfrombusiness=true"));
        Screens.show("order_list", list);
    }
}
