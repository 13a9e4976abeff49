/*
 * Opens the mall from the discovery tab and checks what it shows for a user with a car and for one
 * without. With a car, two flow plans, the first hardware item and the tour section load from the
 * back-end. A tour tab then turns the pages, a plan opens the confirm-order screen with its price
 * and points payment, and the more-hardware link lists two items. Without a car the flow area
 * collapses while hardware still loads. openMall does the discovery tap and builds the mall from
 * the intent that ChargeByPileCodeTest.next returns for the mall class.
 */
package org.calderel.teleri.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.texts;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.chargeble.ChargeByPileCodeTest;
import org.calderel.teleri.discovery.DiscoveryTabTest;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.mall.mallview.MallFlowFrameLayout;
import org.calderel.teleri.mall.mallview.MallHardwareFrameLayout;
import org.calderel.teleri.orders.activity.PersonalCenterConfirmOrderActivity;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** 发现 → 商城：流量包（两档）、硬件、旅游广告；点一档流量包到确认订单页（未付款），更多硬件打开硬件列表；没有车的用户看不到流量包。 */
@RunWith(Screens.Runner.class)
public class ZebraMallActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        StartChainTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartChainTest.stopBackend();
    }

    @Before
    public void loggedOut() throws Exception {
        org.calderel.teleri.utils.ZXQUtils.LogOut();
        // Logout and routing are reset before each test, so each opens the mall for its own
        // number.
        DiscoveryTabTest.routerOnThisApp();
    }

    static ZebraMallActivity openMall(String phone) {
        Activity main = DiscoveryTabTest.openDiscovery(phone);
        DiscoveryTabTest.tap(main.findViewById(R.id.service_rv), "商城");
        // Robolectric only records the started intent, so the mall activity is built from it here.
        return Robolectric.buildActivity(ZebraMallActivity.class, ChargeByPileCodeTest.next(ZebraMallActivity.class)).setup().get();
    }

    @Test
    public void planTileOpensTheConfirmPageAndMoreOpensHardware() throws Exception {
        // The car is bound before the mall opens, since users without a car get no flow plans.
        StartChainTest.BACKEND.addCar("13900004305", "LSTAND13900004305", null);
        ZebraMallActivity mall = openMall("13900004305");
        MallFlowFrameLayout plan1 = mall.findViewById(R.id.fl_flow1);
        MallFlowFrameLayout plan2 = mall.findViewById(R.id.fl_flow2);
        MallHardwareFrameLayout hardware1 = mall.findViewById(R.id.hardware1);
        View root = mall.getWindow().getDecorView();
        // Plans, hardware and tours fill in from separate loads, so one wait covers both plan
        // titles, the first hardware name and both tour texts in the decor view.
        waitUntil(() -> "1024M".contentEquals(plan1.mTitleText.getText()) && "3072M".contentEquals(plan2.mTitleText.getText())
                && "车载空气净化器".contentEquals(hardware1.mName.getText())
                && texts(root).contains("自驾游") && texts(root).contains("自驾游精选路线"));
        // Only two plans come back, so the third slot stays GONE.
        assertEquals(View.GONE, mall.findViewById(R.id.fl_flow3).getVisibility());
        Screens.show("mall", mall);
        // the tour tabs: 亲子游 turns the pages to its own
        click(mall.findViewById(R.id.mall_indicator).findViewById(R.id.title3));
        // title3 is the third tab, so the pager moves to index 2.
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) mall.findViewById(R.id.pager_fragment)).getCurrentItem());

        // The second plan, 3072M, opens the confirm-order screen.
        click(plan2);
        Intent confirm = ChargeByPileCodeTest.next(PersonalCenterConfirmOrderActivity.class);
        PersonalCenterConfirmOrderActivity order = Robolectric.buildActivity(PersonalCenterConfirmOrderActivity.class, confirm).setup().get();
        TextView price = order.findViewById(R.id.tv_goods_price);
        // The price arrives after the screen starts and must begin with 25.
        waitUntil(() -> price.getText().toString().startsWith("25"));
        Screens.show("mall_confirm_order", order);
        View pay = order.findViewById(R.id.confirm_to_pay);
        // The pay button is waited on until enabled, and its label must read points payment.
        waitUntil(pay::isEnabled);
        assertEquals("积分支付", ((TextView) pay).getText().toString());
        // Back must finish the order screen without paying.
        click(order.findViewById(R.id.imv_back));
        assertTrue(order.isFinishing());

        // More-hardware opens the hardware list, whose grid must hold two items.
        click(mall.findViewById(R.id.hardware_more));
        Intent hardware = ChargeByPileCodeTest.next(HardwareListActivity.class);
        HardwareListActivity list = Robolectric.buildActivity(HardwareListActivity.class, hardware).setup().get();
        assertEquals(2, ((GridView) list.findViewById(R.id.hwList)).getAdapter().getCount());
    }

    @Test
    public void userWithoutACarSeesNoPlans() throws Exception {
        // the user unbound the only car earlier (on the back end, with the SMS code)
        String phone = "13900004306";
        // Registers under a separate device id, then unbinds through the unbind SMS flow using
        // that login's token, so the account has no car by the time openMall logs in.
        CarEnv.call("cyderen.cloud.zid.mp.verifycode.send", "mobile", phone);
        String token = CarEnv.call("cyderen.cloud.zid.mp.regist4P", "mobile", phone, "mvCode",
                StartChainTest.BACKEND.lastSmsCode(phone), "deviceId", "earlier").getString("accessToken");
        CarEnv.call("zebra.carcloud.mobile.vehicleunbind.sendmvcode", "mobile", phone);
        CarEnv.call("zebra.carcloud.mobile.vehicleunbind.unbind", "token", token, "mvCode", StartChainTest.BACKEND.lastSmsCode(phone));
        ZebraMallActivity mall = openMall(phone);
        MallHardwareFrameLayout hardware1 = mall.findViewById(R.id.hardware1);
        // Hardware still loads for a user without a car and is awaited before checking the flow
        // area.
        waitUntil(() -> "车载空气净化器".contentEquals(hardware1.mName.getText()));
        // The flow area takes no height and the first plan is not shown, yet the mall stays open.
        assertEquals(0, mall.findViewById(R.id.rl_flow).getHeight());
        assertFalse(mall.findViewById(R.id.fl_flow1).isShown());
        assertFalse(mall.isFinishing());
    }
}
