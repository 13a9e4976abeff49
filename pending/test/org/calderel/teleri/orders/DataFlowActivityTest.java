package org.calderel.teleri.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.cyderen.sdk.core.BMFramework;
import com.cyderen.sdk.flow.BMFlowManager;

import org.calderel.teleri.R;
import org.calderel.teleri.analytics.datarecord.DataRecordManager;
import org.calderel.teleri.bindcar.BindCarTestSupport;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.model.UserManual;
import org.calderel.teleri.global.MagicConstant;
import org.calderel.teleri.orders.activity.DataFlowActivity;
import org.calderel.teleri.orders.activity.PersonalCenterConfirmOrderActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DataFlowActivityTest {

    /** 流量页：显示剩余流量与流量包，选包下单后打开确认订单页 */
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
        activity.findViewById(R.id.btn_buy_exchange).performClick();
        BindCarTestSupport.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalCenterConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra(MagicConstant.PAY_ORDER_ID).startsWith("PUO"));
    }
}
