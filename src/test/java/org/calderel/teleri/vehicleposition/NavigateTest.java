/*
 * Tests VehiclePositionUtils.toNavigate from a bare FragmentActivity. When map packages are
 * installed, it should show a NavigateDialogFragment listing them; when none are, it should show
 * the find_no_map toast. Each test registers packages with Robolectric's package manager, calls
 * navigate() to run toNavigate and drain the main looper, and then finds the dialog by its
 * fragment tag. setUp replaces RxJava's io scheduler with trampoline so io work runs inline, and
 * tearDown puts the default back.
 */
package org.calderel.teleri.vehicleposition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.services.core.LatLonPoint;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.calderel.teleri.R;
import org.calderel.teleri.bean.LatLonPointBean;
import org.calderel.teleri.dialog.NavigateDialogFragment;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.utils.VehiclePositionUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** 导航：已安装的地图应用列在导航对话框里，点一个就带着终点打开它；没有地图应用时提示。 */
@RunWith(RobolectricTestRunner.class)
public class NavigateTest {
    /**
     * setUp fills this field, and navigationDialogSurvivesRotation replaces it with an activity
     * from its own controller so it can be recreated.
     */
    FragmentActivity activity;

    @Before
    public void setUp() {
        // Trampoline runs each io task on the calling thread at once, so the package lookup has
        // finished before the looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * Builds a point bean from latitude, longitude and an address label; the end point's label
     * later appears URL-encoded as dname.
     */
    static LatLonPointBean point(double lat, double lng, String address) {
        LatLonPointBean bean = new LatLonPointBean();
        bean.setmPoint(new LatLonPoint(lat, lng));
        bean.setmAddress(address);
        return bean;
    }

    /**
     * Only the package name and an ApplicationInfo are filled in, enough for the shadow package
     * manager to report the package as installed.
     */
    void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * The start is the phone at 31.2,121.5 and the end the car at 31.25,121.45; idling lets the
     * dialog's fragment transaction commit.
     */
    void navigate() {
        VehiclePositionUtils.getInstance().toNavigate(activity, false, 0,
                point(31.2, 121.5, "当前位置"), point(31.25, 121.45, "车辆位置"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void navigationDialogListsInstalledMapsAndOpensTheChosenOne() {
        install("com.autonavi.minimap");
        install("com.tencent.map");
        navigate();
        NavigateDialogFragment dialog = (NavigateDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NavigateDialogFragment");
        ListView list = dialog.getDialog().findViewById(R.id.lv_navigate);
        // Two packages were installed, so the adapter has two rows.
        assertEquals(2, list.getAdapter().getCount());
        // The ListView gets no layout pass here, so its rows are built explicitly for
        // getChildAt(0) to return a view.
        shadowOf(list).populateItems();
        Screens.click(list.getChildAt(0).findViewById(R.id.tv_navigate));
        Intent started = shadowOf(activity).getNextStartedActivity();
        String url = started.getData().toString();
        // The first row starts a route URL with the androidamap scheme, whose destination comes
        // from the end point: dlat=31.25, dlon=121.45 and the encoded 车辆位置, and which ends in t=2.
        assertTrue(url, url.startsWith("androidamap://route?") && url.contains("&dlat=31.25&dlon=121.45&dname=" + Uri.encode("车辆位置")) && url.endsWith("&t=2"));
    }

    /** 导航对话框开着时转屏：系统重建的对话框不带地图列表，页面照常重建 */
    @Test
    public void navigationDialogSurvivesRotation() {
        install("com.autonavi.minimap");
        // A controller is kept because recreate needs one; the activity from setUp is not used in
        // this test.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        navigate();
        // recreate destroys and rebuilds the activity; the fragment manager restores the dialog
        // under the same tag, and the test expects its list to be empty.
        activity = controller.recreate().get();
        NavigateDialogFragment dialog = (NavigateDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("NavigateDialogFragment");
        ListView list = dialog.getDialog().findViewById(R.id.lv_navigate);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void noMapAppShowsTheMessage() {
        // No package is installed in this test, so the toast is the only outcome.
        navigate();
        assertEquals(activity.getString(R.string.find_no_map), ShadowToast.getTextOfLatestToast());
    }
}
