/*
 * Follows a data-plan purchase from the discovery tab's 商城 entry, through the mall's flow_more
 * link, into DataFlowActivity, and then through order confirmation twice. The first payment runs
 * with no cashier set; the second uses a cashier that marks the order paid on the shared
 * StartChainTest backend. Robolectric records activity starts without running them, so each next
 * screen is built by hand from the intent the previous one started. After each test
 * PayTask.cashier is reset to null, so a paying cashier cannot carry over into another test.
 */
package org.calderel.teleri.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import org.calderel.teleri.R;
import org.calderel.teleri.chargeble.ChargeByPileCodeTest;
import org.calderel.teleri.global.MagicConstant;
import org.calderel.teleri.orders.activity.DataFlowActivity;
import org.calderel.teleri.orders.activity.OrderListWebActivity;
import org.calderel.teleri.orders.activity.PayDataflowSuccessActivity;
import org.calderel.teleri.orders.activity.PersonalCenterConfirmOrderActivity;
import org.calderel.teleri.start.Screens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(Screens.Runner.class)
public class DataFlowActivityTest {
    @org.junit.BeforeClass
    public static void startBackend() throws Exception {
        org.calderel.teleri.start.StartChainTest.startBackend();
    }

    @org.junit.AfterClass
    public static void stopBackend() {
        org.calderel.teleri.start.StartChainTest.stopBackend();
    }

    @After
    public void noCashier() {
        PayTask.cashier = null;
    }

    /** 流量页：显示剩余流量与流量包，选包下单，确认订单；支付宝未付款走失败并打开订单页，付款后打开支付成功页 */
    @Test
    public void showsRestFlowAndPlansThenOrdersTheChosenPlan() throws Exception {
        org.calderel.teleri.utils.ZXQUtils.LogOut();
        org.calderel.teleri.discovery.DiscoveryTabTest.routerOnThisApp();
        org.calderel.teleri.start.StartChainTest.BACKEND.addCar("13900004308", "LSTAND13900004308", null);
        android.app.Activity home = org.calderel.teleri.discovery.DiscoveryTabTest.openDiscovery("13900004308");
        org.calderel.teleri.discovery.DiscoveryTabTest.tap(home.findViewById(R.id.service_rv), "商城");
        org.calderel.teleri.mall.ZebraMallActivity mall = Robolectric.buildActivity(org.calderel.teleri.mall.ZebraMallActivity.class,
                ChargeByPileCodeTest.next(org.calderel.teleri.mall.ZebraMallActivity.class)).setup().get();
        Screens.click(mall.findViewById(R.id.flow_more));
        DataFlowActivity activity = Robolectric.buildActivity(DataFlowActivity.class, ChargeByPileCodeTest.next(DataFlowActivity.class)).setup().get();

        TextView left = activity.findViewById(R.id.tv_left_data);
        GridView plans = activity.findViewById(R.id.gv_dataflow);
        // The remaining-flow text and the plan grid's adapter fill in from backend replies, so the
        // test waits for both before it counts the plans.
        Screens.waitUntil(() -> left.getText().toString().endsWith("512M")
                && plans.getAdapter() != null);
        assertEquals(2, plans.getAdapter().getCount());

        // An adapter count of 2 does not mean the grid has laid out its child views yet, so the
        // test waits for both children before tapping one.
        Screens.waitUntil(() -> plans.getChildCount() == 2);
        // A real down and up through the window lets the grid's own item handling select plan
        // index 1. That plan's price starts with 25, and its spec id is M2 below.
        org.calderel.teleri.msg.Touches.tapAt(activity, plans.getChildAt(1));
        Screens.waitUntil(() -> ((TextView) activity.findViewById(R.id.tv_price_number)).getText().toString().startsWith("25"));
        assertEquals("购买", ((TextView) activity.findViewById(R.id.btn_buy_exchange)).getText().toString());
        Screens.show("data_plans", activity);
        Screens.click(activity.findViewById(R.id.btn_buy_exchange));
        Screens.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalCenterConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        // The confirm screen receives an order id with the PUO prefix and the chosen
        // GoodsSpecBean. pay() reuses this one intent for both payment attempts.
        assertTrue(next.getStringExtra(MagicConstant.PAY_ORDER_ID).startsWith("PUO"));
        assertEquals("M2", ((com.cyderen.sdk.flow.bean.GoodsSpecBean) next.getSerializableExtra(MagicConstant.GOODS_FLOW_ITEM)).getGsId());

        // On this first attempt PayTask.cashier is still null. The expected outcome is the failure
        // path: the screen finishes, shows a fail_paid_try_again toast, and starts the order list.
        PersonalCenterConfirmOrderActivity confirm = pay(next);
        Screens.waitUntil(confirm::isFinishing);
        assertEquals(confirm.getString(R.string.fail_paid_try_again), ShadowToast.getTextOfLatestToast());
        Intent orders = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderListWebActivity.class.getName(), orders.getComponent().getClassName());
        OrderListWebActivity list = Robolectric.buildActivity(OrderListWebActivity.class, orders).setup().get();
        // The order list must load the url for this order's UO_ID extra, ending with
        // isfrombusiness=true.
        assertTrue(shadowOf(list.mWebView).getLastLoadedUrl().endsWith("id=" + next.getStringExtra(MagicConstant.UO_ID)
                + "&isfrombusiness=true"));

        // The cashier receives the pay url. 13 is the length of "pay_order_id=", so the text after
        // that key is sent to the backend to be marked paid. The cashier then returns resultStatus
        // 9000.
        PayTask.cashier = url -> {
            org.calderel.teleri.start.StartChainTest.BACKEND.pay(url.substring(url.indexOf("pay_order_id=") + 13));
            return Map.of("resultStatus", "9000");
        };
        PersonalCenterConfirmOrderActivity paid = pay(next);
        Screens.waitUntil(() -> shadowOf(paid).peekNextStartedActivity() != null);
        assertEquals(PayDataflowSuccessActivity.class.getName(),
                shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Builds a confirm screen from the order intent and waits until confirm_to_pay is enabled
     * before tapping it. It returns without waiting for the payment result; each caller awaits
     * that in its own way.
     */
    private static PersonalCenterConfirmOrderActivity pay(Intent order) {
        PersonalCenterConfirmOrderActivity confirm =
                Robolectric.buildActivity(PersonalCenterConfirmOrderActivity.class, order).setup().get();
        Screens.waitUntil(() -> confirm.findViewById(R.id.confirm_to_pay).isEnabled());
        Screens.click(confirm.findViewById(R.id.confirm_to_pay));
        return confirm;
    }
}
