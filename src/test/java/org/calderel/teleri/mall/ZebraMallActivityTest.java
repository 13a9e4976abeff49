package org.calderel.teleri.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.GridView;

import com.cyderen.sdk.core.BMFramework;

import org.calderel.teleri.R;
import org.calderel.teleri.analytics.datarecord.DataRecordManager;
import org.calderel.teleri.bindcar.BindCarTestSupport;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.model.UserManual;
import org.calderel.teleri.mall.mallview.MallFlowFrameLayout;
import org.calderel.teleri.mall.mallview.MallHardwareFrameLayout;
import org.calderel.teleri.start.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZebraMallActivityTest {

    /** 商城页显示后端的流量商品，“更多硬件”打开硬件列表 */
    @Test
    public void mallShowsPlansAndOpensHardwareList() throws Exception {
        BMFramework.setTokenA(BindCarTestSupport.signIn("13900001203"));
        BMFramework.setTokenB(Framework.getAccount("B").getToken());
        String vin = "LSTAND13900001203";
        Framework.injectManualAccount((UserManual) Proxy.newProxyInstance(UserManual.class.getClassLoader(),
                new Class[]{UserManual.class}, (p, m, a) -> m.getName().equals("getVin") ? vin
                        : m.getReturnType() == String.class ? "" : null));
        Framework.injectDataRecord(DataRecordManager.Companion.getInstance());

        ZebraMallActivity mall = Robolectric.buildActivity(ZebraMallActivity.class).setup().get();
        MallFlowFrameLayout plan = mall.findViewById(R.id.fl_flow1);
        MallHardwareFrameLayout hardware1 = mall.findViewById(R.id.hardware1);
        BindCarTestSupport.waitUntil(() -> "1024M".equals(plan.mTitleText.getText().toString())
                && "车载空气净化器".equals(hardware1.mName.getText().toString()));

        Screens.click(mall.findViewById(R.id.hardware_more));
        Intent hardware = shadowOf(mall).getNextStartedActivity();
        assertEquals(HardwareListActivity.class.getName(), hardware.getComponent().getClassName());
        HardwareListActivity list = Robolectric.buildActivity(HardwareListActivity.class, hardware).setup().get();
        assertEquals(2, ((GridView) list.findViewById(R.id.hwList)).getAdapter().getCount());
    }

    /** 商城的旅游广告：广告位（列表）给出四页的标题，每页的广告来自后端 */
    @Test
    public void mallShowsItsTourAds() throws Exception {
        BMFramework.setTokenA(BindCarTestSupport.signIn("13900002904"));
        BMFramework.setTokenB(Framework.getAccount("B").getToken());
        String vin = "LSTAND13900002904";
        Framework.injectManualAccount((UserManual) Proxy.newProxyInstance(UserManual.class.getClassLoader(),
                new Class[]{UserManual.class}, (p, m, a) -> m.getName().equals("getVin") ? vin
                        : m.getReturnType() == String.class ? "" : null));
        Framework.injectDataRecord(DataRecordManager.Companion.getInstance());

        ZebraMallActivity mall = Robolectric.buildActivity(ZebraMallActivity.class).setup().get();
        android.view.View root = mall.getWindow().getDecorView();
        BindCarTestSupport.waitUntil(() -> org.calderel.teleri.start.Screens.texts(root).contains("自驾游")
                && org.calderel.teleri.start.Screens.texts(root).contains("自驾游精选路线"));
    }
}
