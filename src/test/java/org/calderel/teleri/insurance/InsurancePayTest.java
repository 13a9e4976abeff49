package org.calderel.teleri.insurance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alipay.sdk.app.PayTask;

import org.calderel.teleri.R;
import org.calderel.teleri.bindcar.BindCarTestSupport;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.model.UserManual;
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
@Config(application = Application.class)
public class InsurancePayTest {

    @After
    public void noCashier() {
        PayTask.cashier = null;
    }

    /** 保险页下单 -> 待支付页；支付宝未付款提示失败，付款后打开支付成功页 */
    @Test
    public void orderFromPlanPageThenPayUnpaidThenPaid() throws Exception {
        BindCarTestSupport.signIn("13900001301");
        String vin = "LSTAND13900001301";
        Framework.injectManualAccount((UserManual) Proxy.newProxyInstance(UserManual.class.getClassLoader(),
                new Class[]{UserManual.class}, (p, m, a) -> m.getName().equals("getVin") ? vin
                        : m.getReturnType() == String.class ? "" : null));
        ARouter.init((Application) RuntimeEnvironment.getApplication());

        InsuranceMainActivity main = Robolectric.buildActivity(InsuranceMainActivity.class).setup().get();
        BindCarTestSupport.waitUntil(() -> String.valueOf(shadowOf(main.mWebView).getLastLoadedUrl())
                .endsWith("/insurance/index?channelCode=2"));
        main.new JsCallback().createInsuranceOrderToPay("INS1");
        BindCarTestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent toPay = shadowOf(main).getNextStartedActivity();
        assertEquals("INS1", toPay.getStringExtra("insurance_order_id"));

        InsuranceOrderToPayActivity pay = Robolectric.buildActivity(InsuranceOrderToPayActivity.class, toPay)
                .setup().get();
        BindCarTestSupport.waitUntil(() -> ((android.widget.TextView) pay.findViewById(R.id.tv_pls_pay)).getText().toString()
                .startsWith("请在30分钟内完成支付"));
        Screens.click(pay.findViewById(R.id.btn_goto_pay));
        BindCarTestSupport.waitUntil(() -> "支付未完成，请重新支付".equals(ShadowToast.getTextOfLatestToast()));

        PayTask.cashier = url -> {
            BindCarTestSupport.BACKEND.pay(url.substring(url.indexOf("pay_order_id=") + 13));
            return Map.of("resultStatus", "9000");
        };
        Screens.click(pay.findViewById(R.id.btn_goto_pay));
        BindCarTestSupport.waitUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals(InsurancePaySuccessActivity.class.getName(),
                shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
