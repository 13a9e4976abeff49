/*
 * Drives the app's web screens end to end under Robolectric, against the backend that
 * StartChainTest starts once for the class. It covers the help centre and car security addresses,
 * and the route that sends a car with alarm pictures to a native screen instead. It also covers
 * the BMJSBridge windvane plugin on the maintenance page, the BanmaJsCallBack interface on a forum
 * page, and what that interface withholds from a page of another site. Each test starts logged out
 * and logs in with its own mobile number, so the accounts and cars it creates on the shared
 * backend stay apart. Robolectric does not launch started screens, so each test reads the next
 * started intent and builds that activity itself.
 */
package org.calderel.teleri.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.show;
import static org.calderel.teleri.start.Screens.viewWithText;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.calderel.teleri.R;
import org.calderel.teleri.activity.SystemSettingActivity;
import org.calderel.teleri.core.AppConfig;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.discovery.DiscoveryTabTest;
import org.calderel.teleri.maintain.MaintainWebActivity;
import org.calderel.teleri.security.CarSecurityActivity;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.calderel.teleri.ui.web.BanmaJsCallBack;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.backend.Car;

/** 帮助中心和车辆防盗的公共配置、windvane 的 BMJSBridge、网页 JS 接口，从启动、登录起，对着后端替身。 */
@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebBridgesTest {
    /**
     * The backend is shared by every test in the class, so it is started once here rather than per
     * test.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        StartChainTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        // Stopped only after the last test has run, pairing with startBackend.
        StartChainTest.stopBackend();
    }

    @Before
    public void loggedOut() throws Exception {
        // Logging out first makes each loginToMain go through a full login rather than reuse the
        // previous test's session. The router is then prepared by the helper the discovery tests
        // use, since several tests below call Router.route.
        org.calderel.teleri.utils.ZXQUtils.LogOut();
        DiscoveryTabTest.routerOnThisApp();
    }

    @Test
    public void helpCentreAndCarSecurityLoadTheirAddresses() throws Exception {
        Activity main = StartChainTest.loginToMain("13800002511", true);
        click(viewWithText(main.findViewById(R.id.nav_tab), main.getString(R.string.home_tab_mine)));
        click(main.findViewById(R.id.imv_settings));
        // The settings intent is only recorded, so the screen is built from it here; the same
        // read-then-build step follows each navigation below.
        Activity settings = Robolectric.buildActivity(SystemSettingActivity.class, nextActivity()).setup().get();
        click(settings.findViewById(R.id.rl_system_setting_help_centre));
        Intent next = nextActivity();
        assertEquals(HelpCentreWebActivity.class.getName(), next.getComponent().getClassName());
        HelpCentreWebActivity help = Robolectric.buildActivity(HelpCentreWebActivity.class, next).setup().get();
        // The address need not be set by the time setup returns, so this polls until the web view
        // has been given one before comparing.
        waitUntil(() -> shadowOf(help.mWebView).getLastLoadedUrl() != null);
        assertEquals(AppConfig.URL_H5_BASE + "/help?oemCode=oem1", shadowOf(help.mWebView).getLastLoadedUrl());
        show("25_help_centre", help);

        // a car without alarm pictures: the security web page, its address filled with the car and the user
        assertTrue(Router.route("zxq://main/car"));
        next = nextActivity();
        assertEquals(CarSecurityWebActivity.class.getName(), next.getComponent().getClassName());
        CarSecurityWebActivity security = Robolectric.buildActivity(CarSecurityWebActivity.class, next).setup().get();
        waitUntil(() -> shadowOf(security.mWebView).getLastLoadedUrl() != null);
        // The expected vin is "LSTAND" followed by the login mobile, the pattern the next test
        // passes to addCar explicitly. user_id comes from account B while token comes from account
        // "A", and the assertion pins that mix.
        assertEquals(AppConfig.URL_H5_BASE + "/security?vin=LSTAND13800002511&user_id=" + org.calderel.teleri.account.datamodel.UserLogin.getAccountB().getUser_id()
                + "&token=" + Framework.getAccount("A").getToken(), shadowOf(security.mWebView).getLastLoadedUrl());
    }

    @Test
    public void carWithAlarmPicturesOpensTheSecurityScreen() {
        // The car and its alarm picture are added before login, so the car the app sees after
        // logging in already has one picture. With that, the same route as above leads to
        // CarSecurityActivity instead of the web page.
        Car car = StartChainTest.BACKEND.addCar("13800002512", "LSTAND13800002512", null);
        car.alarmPhotos.add(StartChainTest.BACKEND.baseUrl() + "/files/alarm1.jpg");
        StartChainTest.loginToMain("13800002512", true);
        assertTrue(Router.route("zxq://main/car"));
        assertEquals(CarSecurityActivity.class.getName(), nextActivity().getComponent().getClassName());
    }

    @Test
    public void windvaneBridgeAnswersTheMaintenancePage() {
        Activity main = DiscoveryTabTest.openDiscovery("13800002513");
        DiscoveryTabTest.tap(main.findViewById(R.id.service_rv), "保养预约");
        MaintainWebActivity page = Robolectric.buildActivity(MaintainWebActivity.class, nextActivity()).setup().get();

        // Each bridge call gets its own callback context so that its result and status can be read
        // after execute returns.
        WVCallBackContext data = new WVCallBackContext(null, "1");
        // execute returns true for a handled action. getNativeData leaves its answer as JSON in
        // resultJson, whose token must be account B's, unlike the account "A" token in the
        // security address.
        assertTrue(WVPluginManager.createPlugin("BMJSBridge", page, null).execute("getNativeData", "{}", data));
        assertEquals(Framework.getAccount("B").getToken(), JSON.parseObject(data.resultJson).getString("token"));
        WVCallBackContext gps = new WVCallBackContext(null, "2");
        // Only the status is checked here, not whether GPS is actually on.
        WVPluginManager.createPlugin("BMJSBridge", page, null).execute("isGPSOpen", "{}", gps);
        assertEquals("HY_SUCCESS", gps.status);

        // the page reports an expired login: the app goes back to login
        WVPluginManager.createPlugin("BMJSBridge", page, null).execute("errorMessageHandler",
                "{\"type\":1,\"data\":{\"error_response\":{\"code\":14101,\"msg\":\"登录已失效\"}},\"vin\":\"\"}", new WVCallBackContext(null, "3"));
        // The type 1 message carrying that error_response is enough for the page to start
        // LoginActivity.
        assertEquals("org.calderel.teleri.activity.LoginActivity", nextActivity().getComponent().getClassName());

        WVPluginManager.createPlugin("BMJSBridge", page, null).execute("finish", "{}", new WVCallBackContext(null, "4"));
        // finish closes the hosting activity itself, not just the web content.
        assertTrue(page.isFinishing());
    }

    @Test
    public void forumPageBridgeGivesLoginOilServiceAndShare() {
        Activity main = DiscoveryTabTest.openDiscovery("13800002514");
        android.view.View headlines = main.findViewById(R.id.bbs_rv);
        // The forum headlines arrive asynchronously, so the test waits for the entry to be listed
        // before tapping it.
        waitUntil(() -> viewWithText(headlines, "新车主报到") != null);
        DiscoveryTabTest.tap(headlines, "新车主报到");
        BbsWebActivity page = Robolectric.buildActivity(BbsWebActivity.class, nextActivity()).setup().get();
        // The interface is looked up under the JavaScript name "webview", the name a page script
        // calls it by.
        BanmaJsCallBack js = (BanmaJsCallBack) shadowOf(page.mWebView).getJavascriptInterface("webview");
        assertNotNull(js);

        // opchfmwhcndz answers with JSON whose token is account B's, the same token the windvane
        // bridge gives.
        assertEquals(Framework.getAccount("B").getToken(), JSON.parseObject(js.opchfmwhcndz()).getString("token"));
        JSONObject oil = JSON.parseObject(js.oilServer());
        // The vin comes from the injected account, and the mobile is the one this test logged in
        // with.
        assertEquals(Framework.getAccountInject().getVin(), oil.getString("vin"));
        assertEquals("13800002514", oil.getString("mobile"));
        assertEquals(101, js.oilServerSignAgreemnet("{\"url\":\"https://openapi.alipay.example/sign\"}")); // 未安装支付宝

        js.nativeShareInter("1", "web");
        // The share start only shows up after the main looper has run its pending work, hence the
        // idle before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        // as a tap on the page's share button: the share panel opens with the current page
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("org.calderel.teleri.share.impl.ShareActivity", share.getComponent().getClassName());
    }

    @Test
    public void pageOfAnotherSiteGetsNoLogin() {
        StartChainTest.loginToMain("13800002515", true);
        // an address from outside the app's H5 site, opened through the route bridge as a scanned code is
        assertTrue(Router.route("zxq://ui/activityJump", new org.calderel.teleri.core.webview.WebData("https://shop.other.example/p?id=1").toJsonString()));
        Intent next = nextActivity();
        assertEquals(org.calderel.teleri.ui.web.CommonWebViewActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(org.calderel.teleri.ui.web.CommonWebViewActivity.class, next).setup().get();
        BanmaJsCallBack js = (BanmaJsCallBack) shadowOf(((org.calderel.teleri.ui.web.CommonWebViewActivity) page).mWebView).getJavascriptInterface("webview");
        // For this address all three methods answer "{}", an empty JSON object, so no token, vin
        // or mobile reaches the page.
        assertEquals("{}", js.opchfmwhcndz());
        assertEquals("{}", js.getNativeData());
        assertEquals("{}", js.oilServer());
    }
}
