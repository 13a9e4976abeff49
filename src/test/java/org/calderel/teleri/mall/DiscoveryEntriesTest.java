package org.calderel.teleri.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import org.calderel.teleri.analytics.datarecord.DataRecordManager;
import org.calderel.teleri.bean.DiscoveryServiceBean;
import org.calderel.teleri.bindcar.BindCarTestSupport;
import org.calderel.teleri.charge.ChargingScanGuideActivity;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.discovery.DiscoveryHelper;
import org.calderel.teleri.insurance.InsuranceMainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscoveryEntriesTest {

    /** 发现页的商城、充电、保险入口打开各自的页面 */
    @Test
    public void discoveryEntriesOpenMallChargingAndInsurance() throws Exception {
        Application app = (Application) RuntimeEnvironment.getApplication();
        ARouter.init(app);
        ContextPool.init(app); // as ZXQApplication does
        Framework.injectDataRecord(DataRecordManager.Companion.getInstance());
        assertEquals(ZebraMallActivity.class.getName(), open(app, "zxq://mall"));
        assertEquals(ChargingScanGuideActivity.class.getName(), open(app, "zxq://charge"));
        assertEquals(InsuranceMainActivity.class.getName(), open(app, "zxq://insurance"));
    }

    private static String open(Application app, String landingPage) throws InterruptedException {
        DiscoveryServiceBean bean = new DiscoveryServiceBean();
        bean.landingPage = landingPage;
        Thread.sleep(1100); // the grid drops taps within a second of the last one
        DiscoveryHelper.onGridItemClick(app, bean, null);
        BindCarTestSupport.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
    }
}
