/*
 * Drives the insurance flow from the discovery tab through order creation to payment, reusing
 * helpers from DiscoveryTabTest and ChargeByPileCodeTest. PayTask.cashier is a static hook that
 * decides the payment result. It is null during the first pay tap, and the test expects a failure
 * toast. It is then set to a lambda that marks the order paid on the backend, after which the
 * success page must open.
 */
package org.calderel.teleri.insurance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alipay.sdk.app.PayTask;

import org.calderel.teleri.R;
import org.calderel.teleri.start.Screens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(Screens.Runner.class)
public class InsurancePayTest {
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
        // Clears the static hook after each test so no later test inherits this test's cashier.
        PayTask.cashier = null;
    }

    /** 保险页下单 -> 待支付页；支付宝未付款提示失败，付款后打开支付成功页 */
    @Test
    public void orderFromPlanPageThenPayUnpaidThenPaid() throws Exception {
        org.calderel.teleri.utils.ZXQUtils.LogOut();
        org.calderel.teleri.discovery.DiscoveryTabTest.routerOnThisApp();
        android.app.Activity home = org.calderel.teleri.discovery.DiscoveryTabTest.openDiscovery("13900004307");
        org.calderel.teleri.discovery.DiscoveryTabTest.tap(home.findViewById(R.id.service_rv), "车险");
        InsuranceMainActivity main = Robolectric.buildActivity(InsuranceMainActivity.class,
                org.calderel.teleri.chargeble.ChargeByPileCodeTest.next(InsuranceMainActivity.class)).setup().get();
        org.calderel.teleri.start.Screens.waitUntil(() -> String.valueOf(shadowOf(main.mWebView).getLastLoadedUrl())
                .endsWith("/insurance/index?channelCode=2"));
        // Calls the page's JavaScript callback directly, as the insurance web page would when it
        // creates an order.
        main.new JsCallback().createInsuranceOrderToPay("INS1");
        org.calderel.teleri.start.Screens.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(main).getNextStartedActivity();
        assertEquals("INS1", toPay.getStringExtra("insurance_order_id"));

        InsuranceOrderToPayActivity pay = Robolectric.buildActivity(InsuranceOrderToPayActivity.class, toPay)
                .setup().get();
        org.calderel.teleri.start.Screens.waitUntil(() -> ((android.widget.TextView) pay.findViewById(R.id.tv_pls_pay)).getText().toString()
                .startsWith("请在30分钟内完成支付"));
        assertEquals("去支付", ((android.widget.TextView) pay.findViewById(R.id.btn_goto_pay)).getText().toString());
        Screens.show("insurance_to_pay", pay);
        Screens.click(pay.findViewById(R.id.btn_goto_pay));
        org.calderel.teleri.start.Screens.waitUntil(() -> "支付未完成，请重新支付".equals(ShadowToast.getTextOfLatestToast()));

        PayTask.cashier = url -> {
            // 13 is the length of "pay_order_id=", so the substring is the order id that follows
            // it: a url ending "pay_order_id=P7" gives "P7".
            org.calderel.teleri.start.StartChainTest.BACKEND.pay(url.substring(url.indexOf("pay_order_id=") + 13));
            // Returns the status map that the pay page reads as its result.
            return Map.of("resultStatus", "9000");
        };
        Screens.click(pay.findViewById(R.id.btn_goto_pay));
        org.calderel.teleri.start.Screens.waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(InsurancePaySuccessActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
