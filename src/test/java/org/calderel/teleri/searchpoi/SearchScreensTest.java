/*
 * Drives the search screens. The ARouter path opens SearchPoiActivity, whose search action refuses
 * an empty keyword and otherwise starts SearchResultActivity with the keyword. The result screen
 * is built from westLakeResults, which places the phone near a place added to the CarEnv backend
 * and builds an intent for that keyword. On that screen the tests check the list, send-to-car, the
 * no-result toast and the map scale bar.
 */
package org.calderel.teleri.searchpoi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyderen.sdk.poi.BMPoiManager;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.VehicleFunctionBean;
import org.calderel.teleri.searchpoi.bean.SearchBean;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.utils.VehicleFunctionUtils;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 地点搜索页：输入关键字搜索打开结果页；空关键字提示。 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    @Test
    public void keywordOpensResultsAndEmptyKeywordIsRefused() throws Exception {
        CarEnv.login("13800000016");
        BMPoiManager.bindHelper().initSdk(false);
        // Both function keys are set explicitly before the search screen reads
        // VehicleFunctionUtils.
        VehicleFunctionBean functions = new VehicleFunctionBean();
        functions.getFunctionMap().put("1-1-1-1-0", true);
        functions.getFunctionMap().put("1-1-1-2-0", false);
        VehicleFunctionUtils.setVehicleFunctionBean(functions);
        // 首页的 banma://home/poisearch 经 ARouter 的 /main/poisearch 打开搜索页
        ARouter.init(RuntimeEnvironment.getApplication());
        ARouter.getInstance().build("/main/poisearch").navigation(RuntimeEnvironment.getApplication());
        // The navigation used the application as its context, so the started intent is taken from
        // the application's shadow.
        Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchPoiActivity.class.getName(), route.getComponent().getClassName());
        SearchPoiActivity activity = Robolectric.buildActivity(SearchPoiActivity.class, route).setup().get();
        EditText edit = activity.findViewById(R.id.search_edit_text);
        // Searching with the field still empty must produce the toast.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("搜索结果不能为空", ShadowToast.getTextOfLatestToast());

        edit.setText("停车场");
        // A real sleep, so the second search action comes more than a second after the first.
        Thread.sleep(1100);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Read from the search activity rather than the application, because the result screen is
        // started from it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("停车场", next.getStringExtra("SearchKeyword"));
    }

    /** 结果页：关键字的结果列在列表里，点一条的“发送到车”把它发给车 */
    @Test
    public void resultsListAndSendToCar() throws Exception {
        CarEnv.login("13800000026");
        // 后端替身把车绑给这个账号：他是车主，结果行上有“发送到车”
        String vin = CarEnv.car.vin;
        // The proxy answers getVin with the backend car's VIN and getRelation with "1", other
        // String getters with an empty string, and everything else with null.
        org.calderel.teleri.core.Framework.injectManualAccount((org.calderel.teleri.core.model.UserManual) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[]{org.calderel.teleri.core.model.UserManual.class},
                (p, m, a) -> m.getName().equals("getVin") ? vin : m.getName().equals("getRelation") ? "1"
                        : m.getReturnType() == String.class ? "" : null));
        SearchBean keyword = new SearchBean();
        Intent intent = westLakeResults(keyword);
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // The adapter exists only once results have arrived, so its presence marks the end of the
        // search.
        CarEnv.await(() -> activity.keySearchAdapter != null);
        assertEquals(1, activity.keySearchAdapter.getCount());
        // CarEnv.shownRow returns row 0 as displayed by the refreshable list's inner view.
        View row = CarEnv.shownRow(activity.keywordSearchPoiListView.getRefreshableView(), 0);
        assertEquals("西湖停车场", ((TextView) row.findViewById(R.id.search_name)).getText().toString());
        Screens.click(row.findViewById(R.id.send_car));
        CarEnv.await(() -> CarEnv.server.poi().sentTo(CarEnv.car.vin) != null);
        // The place was added at 30.2590, 120.1480; the backend prints the doubles without
        // trailing zeros.
        assertEquals("西湖停车场@30.259,120.148", CarEnv.server.poi().sentTo(CarEnv.car.vin));

        // 没有结果的关键字：结果页提示
        keyword.setSearchKeyword("无此地点");
        // Builds a second result screen from a copy of the same intent with the SearchBean extra
        // replaced; the other extras, SearchKeyword included, are still those of the west-lake
        // search.
        Robolectric.buildActivity(SearchResultActivity.class, new Intent(intent).putExtra("SearchBean", keyword)).setup();
        CarEnv.await(() -> "未搜索到数据".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未搜索到数据", ShadowToast.getTextOfLatestToast());
    }

    /** 结果页的地图缩小到比例尺标“30km”时，比例尺的长度在地图上正是30公里 */
    @Test
    public void scaleBarOf30kmSpans30km() throws Exception {
        CarEnv.login("13800000027");
        SearchBean keyword = new SearchBean();
        Intent intent = westLakeResults(keyword);
        SearchResultActivity activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        CarEnv.await(() -> activity.keySearchAdapter != null);
        // Zooms out one step per click until the bar reads 30km or the minimum zoom is reached, so
        // the loop cannot run forever; if 30km never appears, the assertion after it fails
        // instead.
        while (!"30km".equals(activity.mMapScaleView.text) && activity.aMap.getCameraPosition().zoom > activity.aMap.getMinZoomLevel()) {
            Screens.click(activity.findViewById(R.id.map_narrow_iv));
        }
        assertEquals("30km", activity.mMapScaleView.text);
        float metresPerPixel = activity.aMap.getScalePerPixel();
        // Bar width times metres per pixel must give 30000 m within one pixel's worth of metres;
        // at 100 m per pixel, for example, the bar must be 300 px wide, give or take 1 px.
        assertEquals(30000, activity.mMapScaleView.scaleWidth * metresPerPixel, metresPerPixel);
    }

    /** 手机在西湖边，后端替身有“西湖停车场”：给关键字“西湖”的结果页的 Intent，keyword 是它带的 SearchBean */
    private static Intent westLakeResults(SearchBean keyword) {
        BMPoiManager.bindHelper().initSdk(false);
        Location phone = new Location(LocationManager.GPS_PROVIDER);
        phone.setLatitude(30.25);
        phone.setLongitude(120.15);
        // Grants fine location to the application, then simulates a GPS fix at 30.25, 120.15,
        // close to the place added below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(phone);
        CarEnv.server.poi().addPlace("西湖停车场", "杭州市西湖区北山街", 30.2590, 120.1480);
        keyword.setSearchKeyword("西湖");
        keyword.setSearchType("fuzzy");
        keyword.setLat(30.25);
        keyword.setLng(120.15);
        // The coordinates are carried both as lat and lng extras and on the bean itself.
        return new Intent().putExtra("SearchKeyword", "西湖").putExtra("lat", 30.25)
                .putExtra("lng", 120.15).putExtra("SearchBean", keyword);
    }
}
