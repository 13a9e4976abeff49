/*
 * Tests the anti-theft screen against the car held by CarEnv. An alarm time and two photo URLs are
 * put on the car, a handler is registered with the Router, and a broadcast is fed to
 * CarSecurityReceiver before the screen is built, so the alarm text is already stored when the
 * screen starts. The test then checks the alert text, door state, marker position and photos, adds
 * a third photo and refreshes. CarEnv.stop runs after each test.
 */
package org.calderel.teleri.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.analytics.datarecord.DataRecordManager;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.homepage.cardetail.CarEnv;
import org.calderel.teleri.main.route.CarSecureMsgHandler;
import org.calderel.teleri.msg.receiver.CarSecurityReceiver;
import org.calderel.teleri.repo.account.model.UserInfoB;
import org.calderel.teleri.start.Screens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** 车辆防盗：报警消息经接收器缓存，防盗页显示提醒、车辆位置与状态、报警照片，并可刷新照片 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CarSecurityActivityTest {

    @After
    public void tearDown() {
        CarEnv.stop();
    }

    @Test
    public void alarmShowsPositionStatusAndPicturesThenRefreshes() throws Exception {
        CarEnv.login("13900000911");
        // The injected B account carries the A account's token from the login above.
        UserInfoB b = new UserInfoB();
        b.setToken(Framework.getAccount("A").getToken());
        Framework.injectAccount(b);
        Framework.injectDataRecord(DataRecordManager.Companion.getInstance());
        CarEnv.car.alarmTime = System.currentTimeMillis();
        CarEnv.car.alarmPhotos.add("http://127.0.0.1/files/a1.jpg");
        CarEnv.car.alarmPhotos.add("http://127.0.0.1/files/a2.jpg");
        Router.register(new CarSecureMsgHandler());
        // The receiver is called directly rather than through a sent broadcast, so the alarm
        // message is in place before the activity is created.
        new CarSecurityReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("com.zxq.teleri.svt.alert")
                .putExtra("msg_type", "vehicle_svt").putExtra("svt_alert_msg", "车辆异常移动"));

        ActivityController<CarSecurityActivity> c = Robolectric.buildActivity(CarSecurityActivity.class).setup();
        CarSecurityActivity screen = c.get();
        assertEquals("车辆异常移动", screen.mTvAlarmToast.getText().toString());
        assertEquals(View.VISIBLE, screen.mToastContainer.getVisibility());
        // Photos and address load asynchronously; both must be there before the remaining checks.
        CarEnv.await(() -> screen.viewPic.getVisibility() == View.VISIBLE && screen.mTvAddress.length() > 0);
        // The expected text follows the car's lock flag, so the check holds whichever state CarEnv
        // gives the car.
        assertEquals(screen.getString(CarEnv.car.lock ? R.string.door_locked : R.string.door_open),
                screen.mTvDoorStatus.getText().toString());
        assertEquals(CarEnv.car.lat, screen.mMarker.getPosition().latitude, 1e-6);
        // With two photos on the car, the second URL is the one under front and the third image
        // view stays hidden.
        assertEquals("http://127.0.0.1/files/a2.jpg", screen.presenter.getPhoMap().get("front"));
        assertEquals(View.GONE, screen.imv[2].getVisibility());

        // 车又拍了一组照片：刷新后显示新照片
        CarEnv.car.alarmPhotos.add("http://127.0.0.1/files/a3.jpg");
        Screens.click(screen.findViewById(R.id.tv_pic_refresh));
        CarEnv.await(() -> screen.imv[2].getVisibility() == View.VISIBLE);
        // After the refresh the third URL is under back, and the refresh control must be enabled
        // again.
        assertEquals("http://127.0.0.1/files/a3.jpg", screen.presenter.getPhoMap().get("back"));
        assertTrue(((TextView) screen.findViewById(R.id.tv_pic_refresh)).isEnabled());
        // Takes the activity through pause, stop and destroy before CarEnv.stop runs in tearDown.
        c.pause().stop().destroy();
    }
}
