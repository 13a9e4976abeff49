/*
 * Tests the all-services screen and the per-car filtering of discovery services. One test starts
 * the activity with three services in its intent, checks that the tile titled 全部 is left out of
 * the two-item grid, lays the grid out, taps its first tile and waits for the feedback screen to
 * start. The other test filters a list by the car's function map. DiscoveryFragmentTest shares
 * nextStarted to wait for starts that ARouter delivers on the main thread after its interceptor
 * thread.
 */
package org.calderel.teleri.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.calderel.teleri.bean.DiscoveryServiceBean;
import org.calderel.teleri.bean.VehicleFunctionBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.feedback.FeedbackActivity;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.utils.VehicleFunctionUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiscoveryAllServiceActivityTest {

    /**
     * Builds a service bean carrying only a title and a landing page; other fields keep their
     * defaults.
     */
    private static DiscoveryServiceBean service(String title, String landingPage) {
        DiscoveryServiceBean bean = new DiscoveryServiceBean();
        bean.setContentTitle(title);
        bean.setLandingPage(landingPage);
        return bean;
    }

    /** 全部服务：列出服务（去掉“全部”），点击一项打开它的落地页 */
    @Test
    public void listsTheServicesAndOpensTheTappedOnesLandingPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Framework.setSplashed(true);
        // ARouter must be initialised before the tap, since the tile's landing page is opened
        // through it.
        ARouter.init(app);
        ArrayList<DiscoveryServiceBean> data = new ArrayList<>();
        data.add(service("意见反馈", "zxq://feedback"));
        data.add(service("全部", "zxq://all"));
        data.add(service("道路救援", "zxq://road_help"));
        Intent intent = new Intent(app, DiscoveryAllServiceActivity.class).putExtra("data", data);
        DiscoveryAllServiceActivity activity = Robolectric.buildActivity(DiscoveryAllServiceActivity.class, intent).setup().get();

        RecyclerView grid = activity.mRecyclerView;
        // Three services go in and 全部 is dropped, so two remain.
        assertEquals(2, grid.getAdapter().getItemCount());
        // Measuring and laying out the grid creates its child views; without this, getChildAt(0)
        // would have no row to return.
        grid.measure(1080, 1920);
        grid.layout(0, 0, 1080, 1920);
        Screens.click(grid.getChildAt(0));
        assertEquals(FeedbackActivity.class.getName(), nextStarted(app).getComponent().getClassName());
    }

    /** 车型不支持的服务（如保险）从发现页宫格中移除 */
    @Test
    public void servicesTheCarDoesNotSupportAreDropped() throws Exception {
        VehicleFunctionBean functions = new VehicleFunctionBean();
        Map<String, Boolean> map = new HashMap<>();
        map.put("6-2-3-0-0", true); // 只支持充电：其余未列出的功能按不支持处理
        functions.setFunctionMap(map);
        VehicleFunctionUtils.setVehicleFunctionBean(functions);
        List<DiscoveryServiceBean> list = new ArrayList<>();
        list.add(service("保险", "zxq://insurance"));
        list.add(service("意见反馈", "zxq://feedback"));
        list.add(service("全部", "zxq://all"));
        // Only the feedback entry survives. Insurance is unsupported under this map and 全部 is
        // removed too, which leaves one of the three.
        DiscoveryHelper.vehicleCompact(list);
        assertEquals(1, list.size());
        assertEquals("zxq://feedback", list.get(0).getLandingPage());
    }

    /** ARouter 经拦截器线程后在主线程打开页面：等它到来 */
    static Intent nextStarted(Application app) throws InterruptedException {
        // Polls for up to 30 seconds in 100 ms steps, idling the main looper each round so that a
        // start posted there gets recorded. On timeout it returns null, and the caller's
        // getComponent then throws.
        for (long end = System.currentTimeMillis() + 30_000; System.currentTimeMillis() < end; ) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(100);
        }
        return null;
    }
}
