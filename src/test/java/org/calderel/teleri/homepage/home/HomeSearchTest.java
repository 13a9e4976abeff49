/*
 * Tests the POI search reached from the home search box: the category grid, a two-word search
 * listing, tapping a row into the result page, sending a place to the car, and keyword search from
 * the keyboard key. openSearch simulates the phone's location, logs in, taps the search box and
 * builds SearchPoiActivity from the started intent. keywordResult types a word, fires the search
 * action, builds SearchResultActivity and checks its rows, the hidden card, the back icon and the
 * panel position. Places are added to the backend before search opens, and sentTo(vin) returns
 * what the backend recorded for the car as name@lat,lng.
 */
package org.calderel.teleri.homepage.home;

import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.calderel.teleri.R;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.searchpoi.SearchPoiActivity;
import org.calderel.teleri.searchpoi.SearchResultActivity;
import org.calderel.teleri.searchpoi.bean.SearchBean;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.backend.Car;

/** 首页顶部的搜索入口打开POI搜索页：推荐分类，输入两个词列出地点，点一个，把它发送到车。 */
@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeSearchTest {
    /**
     * Starts the shared backend once for the class, and stops it after the last test.
     */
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

    /** The places the list shows, by row (null for a header row). */
    static List<String> rows(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            names.add(item instanceof SearchBean ? ((SearchBean) item).getSearchKeyword() : null);
        }
        return names;
    }

    /** 手机在西湖边（30.25, 120.15）；登录后点车控页的搜索框，打开搜索页 */
    static SearchPoiActivity openSearch(String phone) throws Exception {
        Location phoneAt = new Location(LocationManager.GPS_PROVIDER);
        phoneAt.setLatitude(30.25);
        phoneAt.setLongitude(120.15);
        // The permission is granted before the location is simulated, so the app can read the fix
        // once it asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(phoneAt);
        Activity main = StartChainTest.loginToMain(phone, true);
        View search = main.findViewById(R.id.home_poi_search);
        // Waits until the box is on screen so the tap lands on a shown view.
        waitUntil(search::isShown);
        click(search);
        Intent open = nextActivity();
        assertEquals(SearchPoiActivity.class.getName(), open.getComponent().getClassName());
        // Robolectric does not launch a started activity by itself, so the page is built from the
        // captured intent.
        return Robolectric.buildActivity(SearchPoiActivity.class, open).setup().get();
    }

    @Test
    public void homeSearchFindsPlacesForTwoWordsAndSendsOneToTheCar() throws Exception {
        String phone = "13800002621";
        Car car = StartChainTest.BACKEND.addCar(phone, "LSTAND13800002621", null);
        StartChainTest.BACKEND.poi().addPlace("西湖湖滨停车场", "杭州市上城区湖滨路", 30.2595, 120.1630);
        StartChainTest.BACKEND.poi().addPlace("西湖文化广场停车场", "杭州市拱墅区环城北路", 30.2770, 120.1650);
        StartChainTest.BACKEND.poi().addPlace("西湖国宾馆", "杭州市西湖区杨公堤18号", 30.2460, 120.1440);
        SearchPoiActivity page = openSearch(phone);
        // 推荐分类来自后端替身（停车场，及按车的能源加油站/充电站）
        GridView kinds = page.findViewById(R.id.search_enclosure_gv);
        // Categories come from the backend asynchronously, so the wait covers both a missing
        // adapter and an empty one.
        waitUntil(() -> kinds.getAdapter() != null && kinds.getAdapter().getCount() > 0);
        // getView(0, null, kinds) inflates a fresh row 0 only to read its label; it is not the row
        // on screen.
        assertEquals("停车场", ((TextView) kinds.getAdapter().getView(0, null, kinds).findViewById(R.id.item_closurerch_tv)).getText().toString());

        ((EditText) page.findViewById(R.id.search_edit_text)).setText("西湖 停车场");
        ListView places = ((PullToRefreshListView) page.findViewById(R.id.search_poi_list)).getRefreshableView();
        waitUntil(() -> rows(places).contains("西湖湖滨停车场"));
        Screens.show("home_search_places", page);
        List<String> listed = rows(places);
        assertTrue(listed.toString(), listed.contains("西湖文化广场停车场"));
        // The third place lacks the second word, and the test expects it left out, so both words
        // must match.
        assertFalse(listed.toString(), listed.contains("西湖国宾馆"));
        String toast = ShadowToast.getTextOfLatestToast();
        // Only fails if a toast exists and contains that text; String.valueOf keeps the message
        // readable when there is no toast.
        assertFalse(String.valueOf(toast), toast != null && toast.contains("接口不存在"));

        // 点一个地点：结果页列出它（及它周边的地点），发送到车
        int row = listed.indexOf("西湖湖滨停车场");
        com.yunos.zebrax.zebracarpoolsdk.CarpoolTestSupport.tapRow(places, row); // a finger on the row
        Intent result = nextActivity();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        ActivityController<SearchResultActivity> controller = Robolectric.buildActivity(SearchResultActivity.class, result).setup();
        // Gives the result page window focus, as it would have once shown on a device.
        controller.windowFocusChanged(true);
        SearchResultActivity picked = controller.get();
        // The page sets carAdapter only after its nearby search returns, so the reads below wait
        // for it.
        waitUntil(() -> picked.carAdapter != null);
        // 列表面板在行高量好后（延时）滑出
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Screens.show("home_search_result", picked);
        ListView list = ((PullToRefreshListView) picked.findViewById(R.id.search_poi_list)).getRefreshableView();
        // 选中的地点在自己的卡片上，下面的列表只列它周边的地点（不再重复它）
        assertEquals("西湖湖滨停车场", picked.search_name.getText().toString());
        List<String> shown = new ArrayList<>();
        // Each adapter item is a PoiAroundInfo; the loop collects their names.
        for (int i = 0; i < picked.carAdapter.getCount(); i++) shown.add(((com.cyderen.sdk.poi.bean.SdkPoiAroundBean.PoiAroundInfo) picked.carAdapter.getItem(i)).poiName);
        assertFalse(shown.toString(), shown.contains("西湖湖滨停车场"));
        View first = org.calderel.teleri.homepage.cardetail.CarEnv.shownRow(list, 0);
        assertEquals("西湖文化广场停车场", ((TextView) first.findViewById(R.id.search_name)).getText().toString());
        click(picked.send_car);
        waitUntil(() -> StartChainTest.BACKEND.poi().sentTo(car.vin) != null);
        // Latitude and longitude are printed as doubles, so 120.1630 appears as 120.163.
        assertEquals("西湖湖滨停车场@30.2595,120.163", StartChainTest.BACKEND.poi().sentTo(car.vin));
        click(picked.findViewById(R.id.imv_left));
        // The back button must finish the result page.
        assertTrue(picked.isFinishing());
    }

    /** 搜索页按键盘的搜索：结果页的列表面板在地图下方列出地点（没有空白的单个地点卡片）；点一行看这个地点，返回回到列表，再返回离开；换一个词再搜。 */
    @Test
    public void keywordResultsListUnderTheMapAndBackLeadsOut() throws Exception {
        String phone = "13800002622";
        Car car = StartChainTest.BACKEND.addCar(phone, "LSTAND13800002622", null);
        StartChainTest.BACKEND.poi().addPlace("灵隐寺停车场", "杭州市西湖区灵隐路", 30.2380, 120.1010);
        StartChainTest.BACKEND.poi().addPlace("灵隐寺飞来峰", "杭州市西湖区法云弄", 30.2410, 120.0990);
        StartChainTest.BACKEND.poi().addPlace("六和塔停车场", "杭州市西湖区之江路16号", 30.1985, 120.1290);
        SearchPoiActivity page = openSearch(phone);

        // Checks that the first two keyword rows are the two matching places, in that order.
        SearchResultActivity result = keywordResult(page, "灵隐寺", "灵隐寺停车场", "灵隐寺飞来峰");
        Screens.show("keyword_result", result);
        // 点一行：这个地点的卡片和它周边；返回回到关键字列表
        ListView list = result.keywordSearchPoiListView.getRefreshableView();
        // Skips the header rows and taps the second place.
        com.yunos.zebrax.zebracarpoolsdk.CarpoolTestSupport.tapRow(list, list.getHeaderViewsCount() + 1);
        Screens.waitWithClock(() -> result.send_car.isShown() && "灵隐寺飞来峰".equals(result.search_name.getText().toString()));
        // The first back closes the single-place card and returns to the keyword list; the second
        // back finishes the page.
        click(result.findViewById(R.id.imv_left));
        assertFalse(result.send_car.isShown());
        assertTrue(result.keywordSearchPageSwitcher.isShown());
        click(result.findViewById(R.id.imv_left));
        assertTrue(result.isFinishing());

        // Searches again from the same search page with another word.
        SearchResultActivity other = keywordResult(page, "六和塔", "六和塔停车场");
        // Sends straight from the row's own send button, without opening the place card.
        click(CarEnv.shownRow(other.keywordSearchPoiListView.getRefreshableView(), 0).findViewById(R.id.send_car));
        waitUntil(() -> StartChainTest.BACKEND.poi().sentTo(car.vin) != null);
        assertEquals("六和塔停车场@30.1985,120.129", StartChainTest.BACKEND.poi().sentTo(car.vin));
        click(other.findViewById(R.id.imv_left));
        assertTrue(other.isFinishing());
    }

    /** 输入词，按键盘的搜索；结果页列出这些地点，地图在列表面板之上，返回钮有图 */
    static SearchResultActivity keywordResult(SearchPoiActivity page, String word, String... places) {
        EditText edit = page.findViewById(R.id.search_edit_text);
        edit.setText(word);
        Screens.freshTap(page);
        // Fires the keyboard's search action on the editor, as pressing the search key would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent open = nextActivity();
        assertEquals(SearchResultActivity.class.getName(), open.getComponent().getClassName());
        SearchResultActivity result = Robolectric.buildActivity(SearchResultActivity.class, open).setup().get();
        waitUntil(() -> result.keySearchAdapter != null && result.keywordSearchPageSwitcher.isShown());
        List<String> names = new ArrayList<>();
        // Compares only the first places.length shown rows; any rows after them are not checked.
        for (int i = 0; i < places.length; i++) {
            names.add(((TextView) CarEnv.shownRow(result.keywordSearchPoiListView.getRefreshableView(), i).findViewById(R.id.search_name)).getText().toString());
        }
        assertEquals(Arrays.asList(places), names);
        // 关键字结果不显示单个地点的卡片（它空着，只剩“发送到车”）
        assertFalse(result.send_car.isShown());
        ImageView back = result.findViewById(R.id.imv_left);
        // A drawable with a positive intrinsic width shows the back button actually has an image.
        assertTrue(back.isShown() && back.getDrawable() != null && back.getDrawable().getIntrinsicWidth() > 0);
        int[] title = new int[2], panel = new int[2];
        result.cityTitleLayout.getLocationInWindow(title);
        result.keywordSearchPoiListView.getLocationInWindow(panel);
        // The panel's top must lie more than 200 px below the title bar's bottom, leaving room for
        // the map. For example, a title at 0 with height 150 needs a panel top above 350.
        assertTrue("panel top " + panel[1], panel[1] > title[1] + result.cityTitleLayout.getHeight() + 200);
        return result;
    }
}
