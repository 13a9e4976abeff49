/*
 * Logs in through CarEnv, gives the car its last reported coordinates, grants fine location and
 * feeds the phone a GPS fix, then opens VehiclePositionActivity. After waiting until the car
 * marker has an address, it taps that marker and reads the info window. It then uses the window's
 * navigate text to open the NavigateDialogFragment with the one installed map package. Last, the
 * car button asks for a walking route, which must fill mWalkPathList with one path and show
 * pageSwitcher. Markers are found in mMarkListBeans by their tag strings.
 */
package org.calderel.teleri.vehicleposition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.LatLonPointBean;
import org.calderel.teleri.dialog.NavigateDialogFragment;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.start.Screens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 车辆位置页：车的标记和地址来自最后上报的位置，手机自己的位置也标出。 */
@RunWith(RobolectricTestRunner.class)
public class VehiclePositionTest {

    @Test
    public void carAndPhoneAreMarkedWithTheCarsAddress() throws Exception {
        CarEnv.login("13800000036");
        // Set before the activity is built, so the page loads this position for the car.
        CarEnv.car.lat = 30.2741;
        CarEnv.car.lon = 120.1551;
        Location phone = new Location(LocationManager.GPS_PROVIDER);
        phone.setLatitude(30.25);
        phone.setLongitude(120.15);
        // The permission is granted and the fix simulated before the activity starts, so the page
        // can read the phone's position when it asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(phone);

        VehiclePositionActivity activity = Robolectric.buildActivity(VehiclePositionActivity.class).setup().get();
        // The address is filled in later than the marker, so CarEnv.await keeps checking until
        // both exist.
        CarEnv.await(() -> {
            LatLonPointBean car = activity.getMarkerByTag("ImageView@home_icon_vehicle", activity.mMarkListBeans);
            return car != null && car.getmAddress() != null;
        });
        LatLonPointBean car = activity.getMarkerByTag("ImageView@home_icon_vehicle", activity.mMarkListBeans);
        LatLonPointBean own = activity.getMarkerByTag("ImageView@home_icon_avatar", activity.mMarkListBeans);
        assertEquals(30.2741, car.getMarker().getPosition().latitude, 1e-6);
        // The address is formatted from the coordinates with five decimals: 30.2741 becomes
        // 30.27410 and 120.1551 becomes 120.15510.
        assertEquals("北纬30.27410 东经120.15510", car.getmAddress());
        // The phone marker sits at the simulated fix's longitude.
        assertEquals(120.15, own.getMarker().getPosition().longitude, 1e-6);

        // 点车辆标记：信息窗里是车的地址
        tapMarker(activity, car.getMarker());
        assertTrue(car.getMarker().isInfoWindowShown());
        TextView address = activity.getInfoWindow(car.getMarker()).findViewById(R.id.info_address);
        assertEquals("北纬30.27410 东经120.15510", address.getText().toString());
        // After the tap, mapViewHolder.mStart must be set.
        assertNotNull(activity.mapViewHolder.mStart);

        // 信息窗的“导航”：导航对话框列出已安装的地图应用
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        amap.applicationInfo = new ApplicationInfo();
        amap.applicationInfo.packageName = amap.packageName;
        // The package is installed after the page is up; the dialog still counts it, so the
        // installed maps are read when navigate is tapped.
        shadowOf(activity.getPackageManager()).installPackage(amap);
        // 地图上显示的信息窗里的“导航”
        CarEnv.await(() -> activity.mMapView.findViewById(R.id.text_nav) != null);
        Screens.click(activity.mMapView.findViewById(R.id.text_nav));
        CarEnv.await(() -> activity.getSupportFragmentManager().findFragmentByTag("NavigateDialogFragment") != null);
        NavigateDialogFragment dialog = (NavigateDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NavigateDialogFragment");
        assertEquals(1, ((ListView) dialog.getDialog().findViewById(R.id.lv_navigate)).getAdapter().getCount());
        // Dismissed so the following click on the car button reaches the page.
        dialog.dismiss();

        // “车辆”按钮：请求从手机到车的步行路线（地图替身沿直线规划），上拉页列出路线的步骤
        Screens.click(activity.findViewById(R.id.imv_scal_car));
        // The route arrives after the click, so the test waits until the list is assigned.
        CarEnv.await(() -> activity.mWalkPathList != null);
        assertEquals(1, activity.mWalkPathList.size());
        assertEquals(View.VISIBLE, activity.pageSwitcher.getVisibility());
    }

    /** 手指点在地图上这个标记的位置（经窗口分发按下、抬起） */
    static void tapMarker(VehiclePositionActivity activity, com.amap.api.maps.model.Marker marker) {
        // The map projection turns the marker's latitude and longitude into a screen pixel; the
        // touch goes 2 pixels above that point.
        android.graphics.Point p = activity.mMapView.getMap().getProjection().toScreenLocation(marker.getPosition());
        org.calderel.teleri.start.Screens.touch(activity.mMapView, p.x, p.y - 2);
    }
}
