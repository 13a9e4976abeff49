package org.calderel.teleri.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;
import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.flow.BMFlowManager;

import org.calderel.teleri.R;
import org.calderel.teleri.analytics.datarecord.DataRecordManager;
import org.calderel.teleri.bindcar.BindCarTestSupport;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.model.UserManual;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataFlowActivityTest {

    @After
    public void noCashier() {
        PayTask.cashier = null;
    }

    /** 流量页：显示剩余流量与流量包，选包下单，确认订单；支付宝未付款走失败并打开订单页，付款后打开支付成功页 */
    @Test
    public void showsRestFlowAndPlansThenOrdersTheChosenPlan() throws Exception {
        BMFramework.setTokenA(BindCarTestSupport.signIn("13900001201"));
        BMFramework.setTokenB(Framework.getAccount("B").getToken());
        String vin = "LSTAND13900001201";
        Framework.injectManualAccount((UserManual) Proxy.newProxyInstance(UserManual.class.getClassLoader(),
                new Class[]{UserManual.class}, (p, m, a) -> m.getName().equals("getVin") ? vin
                        : m.getReturnType() == String.class ? "" : null));
        Framework.injectDataRecord(DataRecordManager.Companion.getInstance());
        BMFlowManager.bindService().initSdk(false);
        DataFlowActivity activity = Robolectric.buildActivity(DataFlowActivity.class).setup().get();

        TextView left = activity.findViewById(R.id.tv_left_data);
        GridView plans = activity.findViewById(R.id.gv_dataflow);
        BindCarTestSupport.waitUntil(() -> left.getText().toString().endsWith("512M")
                && plans.getAdapter() != null);
        assertEquals(2, plans.getAdapter().getCount());

        plans.performItemClick(null, 1, 1);
        Screens.click(activity.findViewById(R.id.btn_buy_exchange));
        BindCarTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalCenterConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra(MagicConstant.PAY_ORDER_ID).startsWith("PUO"));

        ARouter.init((Application) RuntimeEnvironment.getApplication());
        PersonalCenterConfirmOrderActivity confirm = pay(next);
        BindCarTestSupport.waitUntil(confirm::isFinishing);
        assertEquals(confirm.getString(R.string.fail_paid_try_again), ShadowToast.getTextOfLatestToast());
        Intent orders = shadowOf(confirm).getNextStartedActivity();
        assertEquals(OrderListWebActivity.class.getName(), orders.getComponent().getClassName());
        OrderListWebActivity list = Robolectric.buildActivity(OrderListWebActivity.class, orders).setup().get();
        assertTrue(shadowOf(list.mWebView).getLastLoadedUrl().endsWith("id=" + next.getStringExtra(MagicConstant.UO_ID)
                + "&isfrombusiness=true"));

        PayTask.cashier = url -> {
            BindCarTestSupport.BACKEND.pay(url.substring(url.indexOf("pay_order_id=") + 13));
            return Map.of("resultStatus", "9000");
        };
        PersonalCenterConfirmOrderActivity paid = pay(next);
        BindCarTestSupport.waitUntil(() -> shadowOf(paid).peekNextStartedActivity() != null);
        assertEquals(PayDataflowSuccessActivity.class.getName(),
                shadowOf(paid).getNextStartedActivity().getComponent().getClassName());
    }

    private static PersonalCenterConfirmOrderActivity pay(Intent order) {
        PersonalCenterConfirmOrderActivity confirm =
                Robolectric.buildActivity(PersonalCenterConfirmOrderActivity.class, order).setup().get();
        BindCarTestSupport.waitUntil(() -> confirm.findViewById(R.id.confirm_to_pay).isEnabled());
        Screens.click(confirm.findViewById(R.id.confirm_to_pay));
        return confirm;
    }
}
