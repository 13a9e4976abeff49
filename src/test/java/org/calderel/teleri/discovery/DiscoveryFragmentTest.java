/*
 * Tests the discovery fragment inside a bare FragmentActivity. The first test enables five
 * function codes and caches a three-service list in preferences. It then checks that the grid
 * holds two tiles and that tapping the first opens the feedback screen. The second test adds and
 * removes one fragment, inserts an unread message, adds a new fragment and checks that only the
 * new one shows the count. Both tests set the static application context, the splash flag and the
 * data recorder before any fragment is created.
 */
package org.calderel.teleri.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.analytics.datarecord.DataRecordManager;
import org.calderel.teleri.bean.DiscoveryServiceBean;
import org.calderel.teleri.bean.VehicleFunctionBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.SPHelper;
import org.calderel.teleri.feedback.FeedbackActivity;
import org.calderel.teleri.msg.db.MessageDao;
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
public class DiscoveryFragmentTest {

    /** 发现页：宫格列出服务（去掉“全部”），点击一项打开它的落地页 */
    @Test
    public void servicesGridListsTheServicesAndOpensALandingPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextPool.init(app);
        ZXQApplication.mContext = app; // 应用启动时设置（MainPresenter 的首页缓存要用）
        Framework.setSplashed(true);
        Framework.injectDataRecord(DataRecordManager.Companion.getInstance());
        ARouter.init(app);
        VehicleFunctionBean functions = new VehicleFunctionBean();
        Map<String, Boolean> map = new HashMap<>();
        // Function codes not listed here count as unsupported, so this map decides which cached
        // services survive the filter.
        for (String code : new String[]{"6-2-3-0-0", "6-2-5-0-0", "6-2-9-0-0", "9-2-0-0-0", "6-3-0-0-0"}) map.put(code, true);
        functions.setFunctionMap(map);
        VehicleFunctionUtils.setVehicleFunctionBean(functions);
        List<DiscoveryServiceBean> services = new ArrayList<>();
        for (String[] s : new String[][]{{"意见反馈", "zxq://feedback"}, {"道路救援", "zxq://road_help"}, {"全部", "zxq://all"}}) {
            DiscoveryServiceBean bean = new DiscoveryServiceBean();
            bean.setContentTitle(s[0]);
            bean.setLandingPage(s[1]);
            services.add(bean);
        }
        // 上次拉取的服务列表（发现页先显示缓存）
        SPHelper.setPreference("discovery_service_response00000000000000000", Json.to(services));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoveryFragment fragment = new DiscoveryFragment();
        // commitNow attaches the fragment and creates its view synchronously, so getView below is
        // not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Marks the fragment visible and idles the main looper so that posted work runs before the
        // grid is inspected.
        fragment.setUserVisibleHint(true);
        ShadowLooper.idleMainLooper();

        RecyclerView grid = fragment.getView().findViewById(R.id.service_rv);
        grid.measure(1080, 600);
        grid.layout(0, 0, 1080, 600);
        // The layout manager counts two items: the three cached services less 全部.
        assertEquals(2, grid.getLayoutManager().getItemCount());
        while (shadowOf(app).getNextStartedActivity() != null) ; // 发现页自己申请的权限页
        // Position 0 is 意见反馈, the first cached service.
        Screens.click(grid.getLayoutManager().findViewByPosition(0));
        assertEquals(FeedbackActivity.class.getName(), DiscoveryAllServiceActivityTest.nextStarted(app).getComponent().getClassName());
    }

    /** 发现页关闭后再新建一页（如重新进入主页）：新到的未读数只显示在新页上，关闭的旧页不再收到 */
    @Test
    public void aClosedPageNoLongerGetsTheUnreadCount() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextPool.init(app);
        ZXQApplication.mContext = app;
        Framework.setSplashed(true);
        Framework.injectDataRecord(DataRecordManager.Companion.getInstance());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DiscoveryFragment old = new DiscoveryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, old).commitNow();
        // The old fragment is removed before any message exists, so any count it showed afterwards
        // could only come from an update sent to a closed page.
        host.getSupportFragmentManager().beginTransaction().remove(old).commitNow();
        // One unread message for account A gives the new fragment a non-zero count to show.
        MessageDao.insertDate(host.getContentResolver(), Framework.getAccount("A").getId(), "钥匙授权", "张三授权了钥匙",
                "vehicle_key_grant", 1, "", "", 0, 1, "m1");
        DiscoveryFragment fragment = new DiscoveryFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits for the new page's badge because the count arrives asynchronously. The old page's
        // badge is checked only after that, so it had the same chance to be updated.
        Screens.waitUntil(() -> fragment.msgNumb.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, old.msgNumb.getVisibility());
    }

}
