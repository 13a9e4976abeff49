package org.calderel.teleri.homepage.home;

import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.viewWithText;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.journeyarrange.JourneyArrangeAdapter;
import org.calderel.teleri.journeyarrange.JourneyArrangeBean;
import org.calderel.teleri.searchpoi.SearchPoiActivity;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.Car;

/**
 * 首页的行程：车的日程由后端替身给出，首页的行程列表列出它。行程缓存在 ObjectBox 里：库打不开时（Arm 上没有它的本地库）
 * 不建行程，列表为空，首页照常可用。
 */
@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJourneyTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        StartChainTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartChainTest.stopBackend();
    }

    @Before
    public void loggedOut() {
        org.calderel.teleri.utils.ZXQUtils.LogOut();
    }

    static boolean lists(RecyclerView journeys, String title) {
        for (JourneyArrangeBean b : ((JourneyArrangeAdapter) journeys.getAdapter()).getData()) {
            if (title.equals(b.getTitle())) return true;
        }
        return false;
    }

    @Test
    public void theCarsScheduleShowsInTheHomeJourneyPlan() throws Exception {
        String phone = "13800002631";
        Car car = StartChainTest.BACKEND.addCar(phone, "LSTAND13800002631", null);
        long inAMinute = System.currentTimeMillis() / 1000 + 60;
        StartChainTest.BACKEND.journey().addSchedule(car.vin, "项目例会", "杭州市西湖区文三路", 30.28, 120.13, inAMinute, 13);
        Activity main = StartChainTest.loginToMain(phone, true);
        RecyclerView journeys = main.findViewById(R.id.journey_recycler_view);
        if (ZXQApplication.getInstance().getBoxStore() != null) {
            // 库在启动的IO线程上打开：首页建好时还没开的话，切回首页时再加载（第一次切回由页面自己加载）
            for (int back = 0; back < 2 && !lists(journeys, "项目例会"); back++) {
                click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_mine)));
                click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_car)));
            }
            waitUntil(() -> lists(journeys, "项目例会"));
        } else {
            assertEquals(0, journeys.getAdapter().getItemCount());
        }
        Screens.show("q26_home_journey", main);
        // 首页照常可用：搜索入口打开搜索页
        View search = main.findViewById(R.id.home_poi_search);
        click(search);
        assertEquals(SearchPoiActivity.class.getName(), nextActivity().getComponent().getClassName());
    }
}
