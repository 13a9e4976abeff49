package org.calderel.teleri.roadhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.alibaba.android.arouter.launcher.ARouter;

import org.calderel.teleri.analytics.datarecord.DataRecordManager;
import org.calderel.teleri.bean.DiscoveryServiceBean;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.dialog.BCallPhoneDialog;
import org.calderel.teleri.discovery.DiscoveryHelper;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BCallActivityTest {

    /** 发现页“道路救援”打开救援页：网页取到的救援参数带手机位置，拨打救援电话弹出拨号框 */
    @Test
    public void rescuePageSendsThePhonesPositionAndOffersTheCall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextPool.init(app);
        Framework.setSplashed(true);
        Framework.injectDataRecord(DataRecordManager.Companion.getInstance());
        ARouter.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        DiscoveryServiceBean service = new DiscoveryServiceBean();
        service.setContentTitle("道路救援");
        service.setLandingPage("zxq://road_help");
        DiscoveryHelper.onGridItemClick(app, service, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BCallActivity.class.getName(), intent.getComponent().getClassName());
        BCallActivity page = Robolectric.buildActivity(BCallActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();

        JSONObject position = new JSONObject(new JSONObject(page.addListParams()).getString("position"));
        assertEquals("31.2304", position.getString("latitude"));
        assertEquals("121.4737", position.getString("longitude"));
        page.showPhoneDialog("4008001234");
        assertTrue(ShadowDialog.getLatestDialog() instanceof BCallPhoneDialog);
    }
}
