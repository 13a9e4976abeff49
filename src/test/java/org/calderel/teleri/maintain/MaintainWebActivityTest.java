/*
 * Opens the maintenance tile from the discovery tab and checks the web screen's address. It then
 * calls the BMMaintainJSBridge plugin as the page would. A location fix is stored in
 * AMapLocationManager before getNativeData runs, so the returned JSON carries that latitude and
 * the logged-in user's photo address. An unknown action name must make execute return false.
 */
package org.calderel.teleri.maintain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;

import org.calderel.teleri.R;
import org.calderel.teleri.account.datamodel.UserLogin;
import org.calderel.teleri.core.AppConfig;
import org.calderel.teleri.discovery.DiscoveryTabTest;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.calderel.teleri.utils.AMapLocationManager;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** 发现页“保养预约”打开保养页；页面经 BMMaintainJSBridge 取到位置和当前用户头像 */
@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaintainWebActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class through StartChainTest and stopped after its last test.
        StartChainTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartChainTest.stopBackend();
    }

    @Before
    public void loggedOut() throws Exception {
        // Logout and routing are reset before each test, so the discovery tab opens for this
        // test's own number.
        org.calderel.teleri.utils.ZXQUtils.LogOut();
        DiscoveryTabTest.routerOnThisApp();
    }

    @Test
    public void maintenancePageOpensWithTheUsersData() throws Exception {
        Activity main = DiscoveryTabTest.openDiscovery("13800002551");
        DiscoveryTabTest.tap(main.findViewById(R.id.service_rv), "保养预约");
        // The activity is built from the intent the tap started, since Robolectric only records
        // it.
        MaintainWebActivity page = Robolectric.buildActivity(MaintainWebActivity.class, Screens.nextActivity()).setup().get();
        // The page address is the H5 base followed by /maintain.
        assertEquals(AppConfig.URL_H5_BASE + "/maintain", page.getBasicWebData().getUrl());

        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        // Stored before the bridge call, so getNativeData can read this fix from the manager.
        AMapLocationManager.Companion.getInstance().setAMapLocation(fix);
        // The bridge writes its answer into this callback's resultJson, which is parsed below.
        WVCallBackContext callback = new WVCallBackContext(null, "1");
        WVPluginManager.createPlugin("BMMaintainJSBridge", page, null).execute("getNativeData", "{}", callback);
        JSONObject data = JSON.parseObject(callback.resultJson);
        // The latitude is compared with a 1e-6 tolerance, since it travels through JSON as a
        // double.
        assertEquals(31.23, data.getDoubleValue("lat"), 1e-6);
        assertEquals(UserLogin.getAccountA().getPhotoUrl(), data.getString("url_my_photo"));
        // A fresh plugin gets an unknown action name, and only execute's return value is checked.
        assertFalse(WVPluginManager.createPlugin("BMMaintainJSBridge", page, null).execute("nope", "{}", callback));
    }
}
