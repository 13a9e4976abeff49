/*
 * Tests the home page journey list and the page switcher between car control and plans, with the
 * shared backend started once per class and the app logged out before each test. The first test
 * adds a car with one schedule a minute ahead and logs in. It then checks one of two outcomes
 * depending on whether the app's BoxStore opened: the schedule's title appears in the adapter, or
 * only the single empty row is shown. The second test swipes through the decor view and draws a
 * frame at every step, because the switcher's scroll only advances as frames are drawn. The static
 * helpers lists, frame and swipe are shared by both tests, and frame reuses one bitmap across
 * calls.
 */
package org.calderel.teleri.homepage.home;

import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.viewWithText;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.calderel.teleri.start.Screens.waitWithClock;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.calderel.teleri.R;
import org.calderel.teleri.ZXQApplication;
import org.calderel.teleri.common.view.pageswitch.PageSwitcher;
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
 * 不建行程，列表只有"今日暂无行程"一行，首页照常可用。
 */
@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJourneyTest {
    /**
     * Starts the shared backend once for the whole class; the matching stop runs after the last
     * test.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        StartChainTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartChainTest.stopBackend();
    }

    /**
     * Logs out before every test so each one begins from the logged-out state, whatever the
     * previous test left behind.
     */
    @Before
    public void loggedOut() {
        org.calderel.teleri.utils.ZXQUtils.LogOut();
    }

    /**
     * Scans the JourneyArrangeAdapter's data for a bean whose title equals the given one. Calling
     * equals on the argument tolerates beans with a null title. Empty data gives false.
     */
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
        // The schedule time is in seconds, not milliseconds: for example, 12_345_000 ms becomes
        // 12_345 s, plus 60 gives 12_405.
        long inAMinute = System.currentTimeMillis() / 1000 + 60;
        StartChainTest.BACKEND.journey().addSchedule(car.vin, "项目例会", "杭州市西湖区文三路", 30.28, 120.13, inAMinute, 13);
        Activity main = StartChainTest.loginToMain(phone, true);
        RecyclerView journeys = main.findViewById(R.id.journey_recycler_view);
        if (ZXQApplication.getInstance().getBoxStore() != null) {
            // 库在启动的IO线程上打开：首页建好时还没开的话，切回首页时再加载（第一次切回由页面自己加载）
            for (int back = 0; back < 2 && !lists(journeys, "项目例会"); back++) {
                // Each round trip to the Mine tab and back to Car gives the home page a chance to
                // reload; the loop stops after two trips, or earlier once the title is listed.
                click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_mine)));
                click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_car)));
            }
            // Still waits afterwards, because the load started by the last switch may not have
            // finished when the loop ends.
            waitUntil(() -> lists(journeys, "项目例会"));
        } else {
            // 库打不开：按没有行程显示（今日暂无行程那一行）
            assertEquals(1, journeys.getAdapter().getItemCount());
            // The only row must carry view type 2, the type the adapter gives the no-journey row.
            assertEquals(2, ((JourneyArrangeAdapter) journeys.getAdapter()).getData().get(0).getViewType());
        }
        Screens.show("home_journey", main);
        // 首页照常可用：搜索入口打开搜索页
        View search = main.findViewById(R.id.home_poi_search);
        click(search);
        // nextActivity returns the intent started by the tap; the test checks only that it targets
        // the search page.
        assertEquals(SearchPoiActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    /**
     * 上拉到行程页（问题 51）：库打不开时（Arm）按没有行程显示，库开着时列出行程；下拉回到车控。再上拉后切到"我的"
     * 再切回，也回到车控。
     */
    @Test
    public void swipingUpShowsThePlansAndSwipingDownOrSwitchingTabsBringsCarControlBack() throws Exception {
        Activity main = StartChainTest.loginToMain("13800002632", true);
        PageSwitcher switcher = main.findViewById(R.id.home_page_switcher);
        RecyclerView journeys = main.findViewById(R.id.journey_recycler_view);
        // Child 1 is the switcher's second page, so the swipe starts on the plans page rather than
        // on car control.
        View plans = switcher.getChildAt(1);
        // Starts 20 px below the page's visible top and moves 900 px upward, which pulls the plans
        // page into view.
        swipe(main, plans, 20, -900);
        // frame(main) is evaluated first and always returns true, so every poll draws a frame that
        // moves the scroller. The wait ends when scrolling has stopped at VIEW_CHANGE_DISTANCE and
        // the journey list has laid out at least one child.
        waitWithClock(() -> frame(main) && switcher.mScroller.isFinished() && switcher.getScrollY() == switcher.VIEW_CHANGE_DISTANCE && journeys.getChildCount() > 0);
        Screens.show("home_plans", main);
        // Starts a third of the way down the plans page and moves 900 px down, which must bring
        // scrollY back to 0.
        swipe(main, plans, plans.getHeight() / 3, 900);
        waitWithClock(() -> frame(main) && switcher.mScroller.isFinished() && switcher.getScrollY() == 0);
        Screens.show("home_back", main);

        swipe(main, plans, 20, -900);
        waitWithClock(() -> frame(main) && switcher.mScroller.isFinished() && switcher.getScrollY() == switcher.VIEW_CHANGE_DISTANCE);
        // Switching to Mine and back while the plans page is open must reset the switcher to car
        // control, as the following wait for scrollY 0 checks.
        click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_mine)));
        click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_car)));
        waitWithClock(() -> frame(main) && switcher.mScroller.isFinished() && switcher.getScrollY() == 0);
        Screens.show("home_tab_back", main);
    }

    /**
     * Sized from the decor view on the first call and then reused; later calls never resize it.
     */
    private static android.graphics.Bitmap screen;

    /** 屏幕画出一帧：翻页的滚动随帧走 */
    static boolean frame(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        if (screen == null) screen = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        // Drawing the whole decor view runs the switcher's per-frame scrolling; returning true
        // lets frame sit at the front of && conditions.
        decor.draw(new android.graphics.Canvas(screen));
        return true;
    }

    /** 手指从 view 的中线、顶边往下 top 像素处竖直划过 dy（负数往上），经窗口送出，每一步屏幕画一帧 */
    static void swipe(Activity activity, View view, int top, int dy) {
        Screens.checkTappable(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view whose top lies above the window (negative y) is clamped to 0 before adding top: a
        // top at -50 with top 20 gives y = 20.
        float x = at[0] + view.getWidth() / 2f, y = Math.max(at[1], 0) + top;
        View decor = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves spaced 20 ms apart, the i-th at dy*i/20. With dy = -900, each step is 45 px
        // and the last move lands at -900.
        for (int i = 1; i <= 20; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 20f, 0));
            frame(activity);
        }
        // The up event comes at t+420, 20 ms after the last move, at the final position.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Runs whatever the gesture posted to the main looper before the caller starts waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
