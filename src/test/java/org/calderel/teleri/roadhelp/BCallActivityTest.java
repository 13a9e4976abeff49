/*
 * Tests the road-rescue web page opened from the discovery tab's 道路救援 entry in three cases. With a
 * GPS fix, the page's list params carry the fix's latitude and longitude, and showPhoneDialog
 * opens a call sheet with the number formatted. With no active network, the page shows an error
 * view whose buttons open settings, reload and close the page. With no fix, the params still come
 * back, with an empty position. The backend is shared by the class, and each test starts logged
 * out with routing set through DiscoveryTabTest.
 */
package org.calderel.teleri.roadhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.dialog.BCallPhoneDialog;
import org.calderel.teleri.discovery.DiscoveryTabTest;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BCallActivityTest {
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
        org.calderel.teleri.utils.ZXQUtils.LogOut();
        DiscoveryTabTest.routerOnThisApp();
    }

    /** 发现页“道路救援”打开救援页：网页取到的救援参数带手机位置，拨打救援电话弹出拨号框 */
    @Test
    public void rescuePageSendsThePhonesPositionAndOffersTheCall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions and the last-known GPS fix are set before the page is opened, so the fix
        // is already there when the page is set up.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        Activity main = DiscoveryTabTest.openDiscovery("13800002541");
        DiscoveryTabTest.tap(main.findViewById(R.id.service_rv), "道路救援");
        Intent intent = Screens.nextActivity();
        assertEquals(BCallActivity.class.getName(), intent.getComponent().getClassName());
        BCallActivity page = Robolectric.buildActivity(BCallActivity.class, intent).setup().get();
        // Runs work that setup posted to the main looper before the params are read.
        ShadowLooper.idleMainLooper();

        // position is itself a JSON string inside the params JSON, so it is parsed a second time.
        JSONObject position = new JSONObject(new JSONObject(page.addListParams()).getString("position"));
        assertEquals("31.2304", position.getString("latitude"));
        assertEquals("121.4737", position.getString("longitude"));
        page.showPhoneDialog("4008001234"); // as the page's 拨打 asks through the bridge
        assertTrue(ShadowDialog.getLatestDialog() instanceof BCallPhoneDialog);
        BCallPhoneDialog call = (BCallPhoneDialog) ShadowDialog.getLatestDialog();
        // The number 4008001234 is shown grouped four, four and two, as 4008-0012-34.
        assertEquals("4008-0012-34", ((TextView) call.findViewById(R.id.phone)).getText().toString());
        Screens.show("rescue_call", page);
        Screens.click(Screens.viewWithText(call.getWindow().getDecorView(), "取消"));
        assertFalse(call.isShowing());
        // the dimmed screen above the sheet closes it too
        page.showPhoneDialog("4008001234");
        // The first sheet has been dismissed, so getLatestDialog now returns the newly shown one.
        BCallPhoneDialog again = (BCallPhoneDialog) ShadowDialog.getLatestDialog();
        Screens.click(again.findViewById(R.id.rl));
        assertFalse(again.isShowing());
    }

    /** 道路救援 opened without a network: the page's error view says so; 设置网络, then 重新加载 loads the page, 返回 closes it. */
    @Test
    public void rescuePageWithoutNetworkOffersReloadAndBack() throws Exception {
        Activity main = DiscoveryTabTest.openDiscovery("13800002542");
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved here so it can be restored before 重新加载. Setting null makes
        // the device look offline before the page opens.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        DiscoveryTabTest.tap(main.findViewById(R.id.service_rv), "道路救援");
        BCallActivity page = Robolectric.buildActivity(BCallActivity.class, Screens.nextActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(Screens.texts(page.getWindow().getDecorView()).contains("网络不给力，页面没能打开"));
        Screens.show("rescue_offline", page);
        Screens.click(Screens.viewWithText(page.getWindow().getDecorView(), "设置网络"));
        // 设置网络 must start the system settings screen, identified by its action string.
        assertEquals("android.settings.SETTINGS", Screens.nextActivity().getAction());
        shadowOf(cm).setActiveNetworkInfo(network);
        Screens.click(Screens.viewWithText(page.getWindow().getDecorView(), "重新加载"));
        // With the network back, reload must load the page's own http url into the web view.
        assertTrue(page.mUrlString.startsWith("http"));
        assertEquals(page.mUrlString, shadowOf(page.mWebView).getLastLoadedUrl());
        TextView back = page.findViewById(R.id.back_error);
        assertEquals("‹ 返回", back.getText().toString());
        int[] at = new int[2];
        back.getLocationInWindow(at);
        // A y position under 200 pixels from the window's top puts the label in the title-bar
        // area. The measured y is in the failure message.
        assertTrue("返回 at the top, over the page's title bar: " + at[1], at[1] < 200);
        Screens.click(back);
        assertTrue(page.isFinishing());
    }

    /** 手机没能定位（没有位置可给）：网页经桥取救援参数时照样拿到答复，位置是空的 */
    @Test
    public void rescuePageWithoutAFixStillAnswersTheListParams() throws Exception {
        Activity main = DiscoveryTabTest.openDiscovery("13800002543");
        DiscoveryTabTest.tap(main.findViewById(R.id.service_rv), "道路救援");
        BCallActivity page = Robolectric.buildActivity(BCallActivity.class, Screens.nextActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // the page's bridge calls come on a thread of their own
        FutureTask<String> bridge = new FutureTask<>(page::addListParams);
        Thread thread = new Thread(bridge);
        // As a daemon thread, a stuck call cannot keep the JVM alive, and get gives up with a
        // TimeoutException after 20 seconds.
        thread.setDaemon(true);
        thread.start();
        // While the test thread waits in get, nothing idles the main looper, so the answer must
        // come without work posted there.
        JSONObject params = new JSONObject(bridge.get(20, TimeUnit.SECONDS));
        // With no fix, position still parses as JSON and latitude is empty. optString would also
        // return an empty string if the key were missing.
        assertEquals("", new JSONObject(params.getString("position")).optString("latitude"));
    }
}
