/*
 * Drives the discovery tab end to end against the test back end. Each test logs in its own phone
 * number, opens 发现 and waits for the sixteen-tile service grid. It then taps tiles, banner ads,
 * the picture under the tiles or forum headlines, and checks the screen and URL each one starts.
 * The static helpers openDiscovery, tap and routerOnThisApp are also used by the feedback test.
 * The back end starts once per class, and before each test the user is logged out and ARouter's
 * static context is set to the current application.
 */
package org.calderel.teleri.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.show;
import static org.calderel.teleri.start.Screens.texts;
import static org.calderel.teleri.start.Screens.viewWithText;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.core.AppConfig;
import org.calderel.teleri.discovery.view.DiscoveryWebCard;
import org.calderel.teleri.roadhelp.BCallActivity;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.calderel.teleri.view.adpageview.FlashView;
import org.calderel.teleri.view.adpageview.LoopPagerAdapter;
import org.calderel.teleri.view.adpageview.LoopViewPager;
import org.calderel.teleri.web.BbsWebActivity;
import org.calderel.teleri.web.InnerWebViewActivity;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** 发现页：服务宫格、头条和路书卡片，从启动、登录到点“发现”，对着后端替身。 */
@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoveryTabTest {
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
        // Logs out so that each test starts logged out before openDiscovery logs in.
        org.calderel.teleri.utils.ZXQUtils.LogOut();
        routerOnThisApp();
    }

    /** ARouter keeps the first test's application (its init runs once per JVM): hand it this test's. */
    public static void routerOnThisApp() throws Exception {
        // The field is private and static on ARouter's internal class, hence the reflection and
        // the null receiver. Without this step, routes would start activities through an earlier
        // test's application.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** Logs in and opens 发现; returns the main screen once the service grid has its 16 tiles. */
    public static Activity openDiscovery(String phone) {
        Activity main = StartChainTest.loginToMain(phone, true);
        // Finds the bottom bar's 发现 item by its text rather than by an id, then taps it.
        click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_discovery)));
        RecyclerView grid = main.findViewById(R.id.service_rv);
        // The grid fills asynchronously, so this waits for the adapter to exist and to hold all
        // sixteen tiles.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 16);
        return main;
    }

    /**
     * Waits until the text sits in a row that the list's current adapter still knows, drains
     * pending activity starts, then clicks that row. The view found by text is walked up its
     * parents until its parent is the list, so the click lands on the row itself. A position of
     * NO_POSITION means the row belongs to a replaced adapter, and the wait goes on.
     */
    public static void tap(View parent, String text) {
        RecyclerView list = (RecyclerView) parent;
        View[] row = new View[1];
        waitUntil(() -> { // a row of the list's current adapter (a refresh sets a new one)
            // Lays the list out again on each retry, so the rows of a new adapter appear as
            // children.
            list.requestLayout();
            row[0] = viewWithText(list, text);
            while (row[0] != null && row[0].getParent() != list) row[0] = (View) row[0].getParent();
            return row[0] != null && list.getChildAdapterPosition(row[0]) != RecyclerView.NO_POSITION;
        });
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the tab's location request
        View item = row[0];
        click(item);
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        Activity main = openDiscovery("13800002501");
        List<String> shown = show("25_discovery", main);
        // Checks eight tiles by name, and passes the whole list as the message so that a failure
        // shows what was on screen.
        assertTrue(shown.toString(), shown.containsAll(List.of("道路救援", "保养预约", "旅途", "充电", "车险", "顺风车", "意见反馈", "商城")));
        RecyclerView grid = main.findViewById(R.id.service_rv);

        tap(grid, "道路救援");
        Intent rescue = nextActivity();
        assertEquals(BCallActivity.class.getName(), rescue.getComponent().getClassName());
        // Road rescue opens a native activity that receives the H5 rescue address as its url
        // extra.
        assertEquals(AppConfig.URL_H5_ROADHELP, rescue.getStringExtra("url"));

        View dots = main.findViewById(R.id.rv_indicator); // the grid's page dots tell there is a second page
        assertTrue(dots.isShown() && dots.getWidth() > 0 && dots.getHeight() > 0);
        grid.scrollToPosition(15); // 全部 is the second page's last tile
        // 车友会 is on the second page and only becomes a child of the grid after the scroll.
        tap(grid, "车友会");
        Intent forum = nextActivity();
        assertEquals(BbsWebActivity.class.getName(), forum.getComponent().getClassName());
        assertEquals(AppConfig.URL_H5_BASE + "/bbs/forum.php?oemcode=oem1", forum.getStringExtra("url"));

        tap(grid, "全部");
        Intent all = nextActivity();
        assertEquals(DiscoveryAllServiceActivity.class.getName(), all.getComponent().getClassName());
        // Robolectric records started activities without launching them, so the activity is built
        // from the recorded intent to inspect its list.
        Activity services = Robolectric.buildActivity(DiscoveryAllServiceActivity.class, all).setup().get();
        List<String> listed = show("25_discovery_all", services);
        assertTrue(listed.toString(), listed.containsAll(List.of("顺风车", "驾驶行为", "代驾")));
        // The all-services list holds sixteen entries, the same count as the grid.
        assertEquals(16, ((RecyclerView) services.findViewById(org.calderel.teleri.mc.R.id.recyclerView)).getAdapter().getItemCount());
    }

    /** The banner's two ads and the picture under the tiles each open their page. */
    @Test
    public void adsOpenTheirPages() throws Exception {
        Activity main = openDiscovery("13800002504");
        FlashView banner = main.findViewById(R.id.flashView);
        View balance = main.findViewById(R.id.iv_balance);
        // Waits for the picture under the tiles to show and for the banner to settle on ad index
        // 0, so the first click hits the first ad.
        waitUntil(() -> balance.isShown() && adShown(banner) == 0);
        show("25_discovery_ads", main);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ; // the tab's location request

        // Clicks the picture of the page in place, not the pager's first child, because
        // neighbouring pages are children too.
        click(shownAd(banner));
        assertTrue(nextActivity().getStringExtra("url").startsWith(AppConfig.URL_H5_BASE + "/ad?id=1"));
        waitUntil(() -> { // the banner turns to its next ad by itself as time passes and the screen is drawn
            // Each round moves time on by one second and draws the banner into an off-screen
            // bitmap of its own size. The loop stops once index 1 is the settled ad.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            banner.draw(new Canvas(Bitmap.createBitmap(banner.getWidth(), banner.getHeight(), Bitmap.Config.ARGB_8888)));
            return adShown(banner) == 1;
        });
        click(shownAd(banner));
        String second = nextActivity().getStringExtra("url");
        assertTrue(second, second.startsWith(AppConfig.URL_H5_BASE + "/ad?id=2"));

        // The picture under the tiles opens the in-app web screen with the third ad's address.
        click(balance);
        Intent page = nextActivity();
        assertEquals(InnerWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith(AppConfig.URL_H5_BASE + "/ad?id=3"));
    }

    /** The picture of the banner's page that fills its place (the pager keeps its neighbours beside it). */
    private static View shownAd(FlashView banner) {
        ViewGroup pager = banner.getViewPager();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // A page is the shown one when its left edge equals the pager's scroll offset and it
            // is as wide as the pager. For example, with a 1080-wide pager scrolled to 2160, the
            // page at left 2160 matches, while those at 1080 and 3240 do not.
            if (page.getLeft() == pager.getScrollX() && page.getWidth() == pager.getWidth()) return page.findViewById(R.id.imageView);
        }
        return null;
    }

    /** Which ad the banner shows once its page has settled, -1 while none has. */
    private static int adShown(FlashView banner) {
        LoopViewPager pager = banner.getViewPager();
        // Returns -1 until the adapter is the looping one and some page sits exactly in place, so
        // a page in mid-scroll is never counted.
        if (!(pager.getAdapter() instanceof LoopPagerAdapter) || shownAd(banner) == null) return -1;
        // Maps the looping adapter's position back to the ad's own index, so the answer does not
        // depend on how far the pager has looped.
        return ((LoopPagerAdapter<?>) pager.getAdapter()).toRealPosition(pager.getCurrentItem());
    }

    @Test
    public void tabSurvivesLocationAllowedAndRefresh() {
        // Location is granted before the tab opens, and the road-trip card's URL is then expected
        // to carry a latitude parameter.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity main = openDiscovery("13800002502");
        DiscoveryWebCard card = main.findViewById(R.id.road_trip_card);
        assertEquals(View.VISIBLE, card.getVisibility());
        // The web view's shadow records the last URL it was asked to load.
        String url = shadowOf(card.getMWebView()).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppConfig.URL_H5_DISCOVERY_OPTIMIZE_NEWS + "type=oem1&lat="));

        // 下拉刷新：重新拉取各栏并重载路书卡片
        ultra.ptr.widget.PtrSimpleView2 ptr = main.findViewById(R.id.ptrSimpleView2);
        // Calls the refresh listener directly instead of pulling the view down.
        ptr.mOnRefreshListener.onRefresh();
        RecyclerView grid = main.findViewById(R.id.service_rv);
        waitUntil(() -> grid.getAdapter().getItemCount() == 16);
        // The card is reloaded with the same URL, latitude part included.
        assertEquals(url, shadowOf(card.getMWebView()).getLastLoadedUrl());
    }

    @Test
    public void headlinesFillFromTheForumAndOpenTheirPage() throws Exception {
        Activity main = openDiscovery("13800002503");
        RecyclerView headlines = main.findViewById(R.id.bbs_rv);
        // Headlines fill separately from the grid, so this waits for a known title rather than
        // relying on openDiscovery.
        waitUntil(() -> headlines.getAdapter() != null && viewWithText(headlines, "新车主报到") != null);
        // The headlines' parent section must be visible once it has entries.
        assertEquals(View.VISIBLE, ((View) headlines.getParent()).getVisibility());
        assertTrue(texts(headlines).contains("说说你的第一次长途自驾"));

        tap(headlines, "新车主报到");
        Intent page = nextActivity();
        assertEquals(BbsWebActivity.class.getName(), page.getComponent().getClassName());
        // Tapping the headline opens its thread, tid 1, in the forum web screen.
        assertEquals(AppConfig.URL_H5_BASE + "/bbs/forum.php?mod=viewthread&oemcode=oem1&tid=1", page.getStringExtra("url"));
    }
}
