package org.calderel.teleri.maintain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;

import org.calderel.teleri.bean.DiscoveryServiceBean;
import org.calderel.teleri.core.AppConfig;
import org.calderel.teleri.discovery.DiscoveryHelper;
import org.calderel.teleri.journey.P10Env;
import org.calderel.teleri.repo.account.model.UserInfoA;
import org.calderel.teleri.utils.AMapLocationManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 发现页“保养”打开保养页；页面经 BMMaintainJSBridge 取到位置和当前用户头像 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MaintainWebActivityTest {

    @After
    public void tearDown() {
        P10Env.stop();
    }

    @Test
    public void maintenancePageOpensWithTheUsersData() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoA user = P10Env.start("13800001401", "LMAINT00000000001");
        ARouter.init(app);
        DiscoveryServiceBean service = new DiscoveryServiceBean();
        service.setLandingPage("zxq://maintain");
        DiscoveryHelper.onGridItemClick(app, service, null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        MaintainWebActivity page = Robolectric.buildActivity(MaintainWebActivity.class, intent).setup().get();
        assertEquals(AppConfig.URL_H5_BASE + "/maintain", page.getBasicWebData().getUrl());

        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        AMapLocationManager.Companion.getInstance().setAMapLocation(fix);
        WVCallBackContext callback = new WVCallBackContext(null, "1");
        WVPluginManager.createPlugin("BMMaintainJSBridge", page, null).execute("getNativeData", "{}", callback);
        JSONObject data = JSON.parseObject(callback.resultJson);
        assertEquals(31.23, data.getDoubleValue("lat"), 1e-6);
        assertEquals(user.getPhotoUrl(), data.getString("url_my_photo"));
        assertFalse(WVPluginManager.createPlugin("BMMaintainJSBridge", page, null).execute("nope", "{}", callback));
    }
}
