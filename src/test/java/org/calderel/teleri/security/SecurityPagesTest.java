/*
 * Runs the whole path from login to the security pages against the backend that StartChainTest
 * starts once per class. alarmThenPin sets the car's PIN, logs in, feeds a vehicle alarm push
 * through AgooMsgReceiveService, taps the home alarm bar and types the PIN. It then checks that
 * the manifest declares the target of the started intent and returns that intent. The tests differ
 * in whether the car has alarm photos, which decides between the web page and the native page.
 * Each test starts logged out.
 */
package org.calderel.teleri.security;

import static org.calderel.teleri.start.Screens.click;
import static org.calderel.teleri.start.Screens.nextActivity;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.calderel.teleri.R;
import org.calderel.teleri.activity.CarSecImgActivity;
import org.calderel.teleri.dialog.InputPinCodeDialog;
import org.calderel.teleri.push.receiver.AgooMsgReceiveService;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.calderel.teleri.web.CarSecurityWebActivity;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.backend.Car;

/**
 * 首页报警条 → PIN码 → 车辆安防：车没有上传报警照片时打开安防网页，有照片时打开原生安防页，点一张照片看大图。
 * 两个页面都是清单里登记的页面。
 */
@RunWith(Screens.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecurityPagesTest {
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

    /** 登录，车机报警推送后点首页的报警条，输入PIN码：返回打开的页面 */
    static Intent alarmThenPin(Car car, String phone) {
        // The PIN set here is the one typed digit by digit below.
        StartChainTest.BACKEND.setPin(phone, car.vin, "135790");
        Activity main = StartChainTest.loginToMain(phone, true);
        View alert = main.findViewById(R.id.home_car_alert);
        // 消息弹窗的路由由这次启动重新注册（前面的测试留下的弹窗没有关，会让新的排队）
        org.calderel.teleri.core.route.Router.handlers.remove("zxq://mc/dialog");
        // The push body nests the alarm as a JSON string: JSONObject.quote escapes the inner
        // object so that it sits as the string value of exts.param.
        Intent push = new Intent().putExtra("id", "m" + phone).putExtra("body", "{\"exts\":{\"param\":"
                + org.json.JSONObject.quote("{\"msg_type\":\"vehicle_svt\",\"vin\":\"" + car.vin
                + "\",\"svt_alert_msg\":\"车辆震动报警\",\"bmUser_id\":" + org.calderel.teleri.core.Framework.getAccount("A").getId() + "}") + "}}");
        AgooMsgReceiveService service = Robolectric.buildService(AgooMsgReceiveService.class, push).create().get();
        // onStartCommand is called by hand after create(); the service's own looper is then idled
        // through its private mServiceLooper field so the push is handled.
        service.onStartCommand(push, 0, 1);
        shadowOf((Looper) ReflectionHelpers.getField(service, "mServiceLooper")).idle();
        // The alarm bar appears only once the push has been handled.
        waitUntil(alert::isShown);
        // 前台收到的报警推送也弹出消息框
        assertEquals(org.calderel.teleri.mc.ui.MessageDialogActivity.class.getName(), nextActivity().getComponent().getClassName());
        click(alert);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof InputPinCodeDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog pin = ShadowDialog.getLatestDialog();
        // Each digit goes in as a separate key event on the PIN dialog.
        for (char d : "135790".toCharArray()) ((InputPinCodeDialog) pin).onInsertKeyEvent(String.valueOf(d));
        Intent next = nextActivity();
        try {
            // a screen the manifest lacks cannot be started on a phone
            main.getPackageManager().getActivityInfo(next.getComponent(), 0);
        } catch (Exception e) {
            // Wraps the lookup failure so the test fails as an assertion, with the cause attached.
            throw new AssertionError(e);
        }
        return next;
    }

    @Test
    public void withoutAlarmPicturesTheSecurityWebPageOpens() throws Exception {
        String phone = "13800004703";
        Car car = StartChainTest.BACKEND.addCar(phone, "LSTAND13800004703", null);
        car.alarmTime = System.currentTimeMillis();
        Intent next = alarmThenPin(car, phone);
        assertEquals(CarSecurityWebActivity.class.getName(), next.getComponent().getClassName());
        CarSecurityWebActivity web = Robolectric.buildActivity(CarSecurityWebActivity.class, next).setup().get();
        waitUntil(() -> shadowOf(web.mWebView).getLastLoadedUrl() != null);
        // Only the path, the vin value and the presence of user_id are checked; the user_id value
        // is not.
        assertTrue(shadowOf(web.mWebView).getLastLoadedUrl().contains("/mb/security?vin=" + car.vin + "&user_id="));
    }

    @Test
    public void aTappedAlarmPictureOpensLarge() throws Exception {
        String phone = "13800004704";
        Car car = StartChainTest.BACKEND.addCar(phone, "LSTAND13800004704", null);
        car.alarmTime = System.currentTimeMillis();
        // Five photos, so every one of the five image views has a picture; the URLs point at the
        // backend's files path.
        for (int i = 0; i < 5; i++) car.alarmPhotos.add(StartChainTest.BACKEND.baseUrl() + "/files/alarm" + i + ".jpg");
        Intent next = alarmThenPin(car, phone);
        assertEquals(CarSecurityActivity.class.getName(), next.getComponent().getClassName());
        CarSecurityActivity security = Robolectric.buildActivity(CarSecurityActivity.class, next).setup().get();
        // Waits for the last of the five image views to be shown before tapping the second.
        waitUntil(() -> security.imv[4].isShown());
        click(security.imv[1]);

        Intent big = nextActivity();
        // Throws, and so fails the test, if the large-picture screen is not declared in the
        // manifest.
        security.getPackageManager().getActivityInfo(big.getComponent(), 0);
        CarSecImgActivity pictures = Robolectric.buildActivity(CarSecImgActivity.class, big).setup().get();
        Screens.show("alarm_pictures", pictures);
        // the tapped one (the front camera's) is shown large and framed in the row
        assertEquals(car.alarmPhotos.get(1), pictures.data.getPhotoMap().get("front"));
        // The pager opens on index 1, the tapped picture; tapping imv3 then moves it to 3.
        assertEquals(1, pictures.mVpPicture.getCurrentItem());
        click(pictures.findViewById(R.id.imv3));
        assertEquals(3, pictures.mVpPicture.getCurrentItem());
        // The selected thumbnail is marked by a background on its parent frame.
        assertTrue(((FrameLayout) pictures.imv[3].getParent()).getBackground() != null);
        click(pictures.findViewById(R.id.btn_close));
        assertTrue(pictures.isFinishing());
    }
}
