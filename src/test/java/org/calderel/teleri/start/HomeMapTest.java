/*
 * Checks the home screen's map header and the vehicle position screen it opens, logging in through
 * StartChainTest's helpers and its shared BackendServer. Before each test the account statics are
 * cleared. The simulated location manager is then given a phone fix at 31.2, 121.4, with fine
 * location granted, so the map places a phone marker beside the car's. Each test registers its own
 * car and number, then waits on markers and texts that background work fills in. openPosition and
 * routeToCar hold the steps the position tests share.
 */
package org.calderel.teleri.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.utils.ActivitySplitAnimationUtil;
import org.calderel.teleri.vehicleposition.VehiclePositionActivity;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import standin.backend.Car;

/** 首页地图头：车的标记和地址来自最后上报的位置，手机位置也标出，点击打开车辆位置页。 */
@RunWith(Screens.Runner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class HomeMapTest {
    /**
     * Delegates to StartChainTest so that its BACKEND runs and CarEnv.server is set. loginToMain
     * and addCar both rely on that.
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
    public void phoneLocated() {
        // The account statics outlive Robolectric's per-test application, so each test starts
        // logged out.
        org.calderel.teleri.utils.ZXQUtils.LogOut();
        Location phone = new Location(LocationManager.GPS_PROVIDER);
        phone.setLatitude(31.2);
        phone.setLongitude(121.4);
        // The permission is granted before the fix is simulated, so the app may read the fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(phone);
    }

    /**
     * The tests read index 0 as the phone's marker and index 1 as the car's.
     */
    static List<Marker> markers(Activity main) {
        return ((MapView) main.findViewById(R.id.home_map_view)).getMap().getMapScreenMarkers();
    }

    @Test
    public void headerShowsTheCarsAddressAndOpensTheCarsPosition() {
        // Its own number keeps this car apart from other tests' cars on the shared server. The
        // car's lat and lon fields are later read back as the expected values.
        Car car = StartChainTest.BACKEND.addCar("13800000061", "LSTAND13800000061", null);
        Activity main = StartChainTest.loginToMain("13800000061", true);
        TextView address = main.findViewById(R.id.home_map_address);
        // The address and the two markers arrive separately, so the wait needs both before any
        // assertion.
        waitUntil(() -> address.getText().length() > 0 && markers(main).size() == 2);
        // The address shows north latitude and east longitude with five decimals. For example,
        // 31.23 and 121.47 read 北纬31.23000 东经121.47000.
        assertEquals(String.format("北纬%.5f 东经%.5f", car.lat, car.lon), address.getText().toString());
        // The first marker sits at the phone fix set in phoneLocated, and the second at the car's
        // position.
        assertEquals(31.2, markers(main).get(0).getPosition().latitude, 1e-6);
        assertEquals(car.lon, markers(main).get(1).getPosition().longitude, 1e-6);

        // The cover's click starts the position screen from the home activity, so that activity's
        // shadow holds the Intent.
        click(main.findViewById(R.id.home_map_cover));
        android.content.Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(VehiclePositionActivity.class.getName(), open.getComponent().getClassName());
        // 地图页以首页截图做过渡（用过即清）
        assertTrue(ActivitySplitAnimationUtil.isPreViewReady());
        // sPreview is static, so it would carry into later tests unless cleared here.
        ActivitySplitAnimationUtil.sPreview = null;

        // 车辆位置页：返回、放大缩小、定位和车辆按钮都画出来，放大改变地图的缩放
        VehiclePositionActivity position = org.robolectric.Robolectric.buildActivity(VehiclePositionActivity.class, open).setup().get();
        MapView map = position.findViewById(R.id.map);
        // The car marker's appearance shows the map is set up before the starting zoom is read.
        waitUntil(() -> position.getMarkerByTag("ImageView@home_icon_vehicle", position.mMarkListBeans) != null);
        // Zoom-out must bring the zoom back to exactly this float, since the second wait compares
        // with ==.
        float zoom = map.getMap().getCameraPosition().zoom;
        click(position.findViewById(R.id.imv_scal_add));
        waitUntil(() -> map.getMap().getCameraPosition().zoom > zoom);
        click(position.findViewById(R.id.imv_scal_shrink));
        waitUntil(() -> map.getMap().getCameraPosition().zoom == zoom);
        // show throws checked exceptions and this test declares none, so any failure is rethrown
        // as an AssertionError.
        try {
            org.calderel.teleri.start.Screens.show("vehicle_position", position);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The back button finishes the position screen.
        click(position.findViewById(R.id.imv_back));
        assertTrue(position.isFinishing());
    }

    /** 车辆位置页的“车辆”：上拉页露出步行路线的步骤，上面仍是地图和返回；车换了位置，再开这页，路线跟着换。 */
    @Test
    public void routeToTheCarLeavesTheMapAndItsControlsInSight() throws Exception {
        Car car = StartChainTest.BACKEND.addCar("13800000063", "LSTAND13800000063", null);
        Activity main = StartChainTest.loginToMain("13800000063", true);
        // The test waits for both markers before opening the position screen, so the car's
        // position is known.
        waitUntil(() -> markers(main).size() == 2);
        VehiclePositionActivity position = openPosition(main);
        // The last route step must end at the car's formatted address.
        routeToCar(position, String.format("北纬%.5f 东经%.5f", car.lat, car.lon));
        org.calderel.teleri.start.Screens.show("route_to_car", position);
        click(position.findViewById(R.id.imv_back));
        assertTrue(position.isFinishing());

        // 车开到了别处：再开这页，路线到新位置；全景清掉路线，回到“请好友共享位置”
        car.lat = 31.23;
        // The Car's fields are changed in place, and the second route expects the new spot. So the
        // backend reports these fields on the next request.
        car.lon = 121.47;
        VehiclePositionActivity again = openPosition(main);
        routeToCar(again, "北纬31.23000 东经121.47000");
        // Panorama hides the pull-up page; the wait ends once pageSwitcher is no longer shown.
        click(again.findViewById(R.id.imv_panorama));
        waitUntil(() -> !again.pageSwitcher.isShown());
        // The wait ends on the share_no_app_installed toast, which the take-over button leads to
        // here.
        click(again.findViewById(R.id.btn_take_over));
        waitUntil(() -> again.getString(R.string.share_no_app_installed).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Clicks the home map cover, builds the started screen from its Intent, and clears sPreview as
     * the first test does. It returns once the car marker is on the map.
     */
    static VehiclePositionActivity openPosition(Activity main) {
        click(main.findViewById(R.id.home_map_cover));
        VehiclePositionActivity position = org.robolectric.Robolectric.buildActivity(VehiclePositionActivity.class, nextActivity()).setup().get();
        ActivitySplitAnimationUtil.sPreview = null;
        waitUntil(() -> position.getMarkerByTag("ImageView@home_icon_vehicle", position.mMarkListBeans) != null);
        return position;
    }

    /** 点“车辆”，等上拉页的末行写出车的地址：页顶在标题栏之下，地图露在中间，行字在白底上看得清 */
    static void routeToCar(VehiclePositionActivity position, String address) {
        // Starts the route to the car; its steps fill mRvPathPlan in the background.
        click(position.findViewById(R.id.imv_scal_car));
        waitUntil(() -> {
            // The list is empty while the route loads. Once filled, the last row's tv_details
            // holds the destination address.
            TextView last = position.mRvPathPlan.getChildCount() == 0 ? null
                    : position.mRvPathPlan.getChildAt(position.mRvPathPlan.getChildCount() - 1).findViewById(R.id.tv_details);
            return last != null && address.equals(last.getText().toString());
        });
        // All positions are in window coordinates. For example, a title at y 0 with height 120
        // needs the page top at 120 or lower, and the car button's bottom at or above that page
        // top.
        int[] page = new int[2], title = new int[2], car = new int[2];
        position.findViewById(R.id.view_bottom).getLocationInWindow(page);
        position.mllTitle.getLocationInWindow(title);
        position.mImvScalCar.getLocationInWindow(car);
        assertTrue("page top " + page[1], page[1] >= title[1] + position.mllTitle.getHeight());
        assertTrue("car button " + car[1] + ", page top " + page[1], car[1] + position.mImvScalCar.getHeight() <= page[1]);
        // The route's first step is expected to say straight ahead.
        TextView row = position.mRvPathPlan.getChildAt(0).findViewById(R.id.tv_orientation);
        assertEquals("直行", row.getText().toString());
        // A luminance below 0.5 means dark text, readable on the white page. The hex colour goes
        // into the failure message.
        assertTrue(Integer.toHexString(row.getCurrentTextColor()), android.graphics.Color.luminance(row.getCurrentTextColor()) < 0.5f);
    }

    @Test
    public void noReportedCarPositionShowsOnlyThePhone() {
        // Its own number keeps this car apart from the other tests' cars.
        Car car = StartChainTest.BACKEND.addCar("13800000062", "LSTAND13800000062", null);
        // Zero latitude and longitude stand for a car with no reported position.
        car.lat = car.lon = 0;
        Activity main = StartChainTest.loginToMain("13800000062", true);
        TextView address = main.findViewById(R.id.home_map_address);
        waitUntil(() -> address.getText().length() > 0);
        assertEquals(main.getString(R.string.no_car_position), address.getText().toString());
        // Only the phone's marker is drawn.
        assertEquals(1, markers(main).size());
    }
}
