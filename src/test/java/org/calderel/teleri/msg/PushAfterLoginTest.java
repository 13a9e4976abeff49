/*
 * Logs in through the real start chain against the shared backend. It then checks that the
 * device's push id is registered under the user, and that a vehicle alarm arriving while the app
 * is in the background is posted as a system notification carrying the alarm text, without
 * finishing the main activity. The backend is started once for the class and stopped after it.
 */
package org.calderel.teleri.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;
import java.util.List;

import org.calderel.teleri.core.utils.Device;
import org.calderel.teleri.push.receiver.AgooMsgReceiveService;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 登录后手机的推送令牌登记到用户名下；应用在后台时车辆报警以通知栏通知出现。 */
@RunWith(Screens.Runner.class)
public class PushAfterLoginTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        StartChainTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartChainTest.stopBackend();
    }

    @Test
    public void deviceIsRegisteredAfterLoginAndBackgroundAlarmNotifies() {
        org.calderel.teleri.utils.ZXQUtils.LogOut();
        // A car is registered under the same number before login.
        StartChainTest.BACKEND.addCar("13800000291", "LSTAND13800000291", null);
        Activity main = StartChainTest.loginToMain("13800000291", true);
        // Registration reaches the backend some time after login, so the test polls until a device
        // is recorded before comparing it with the local push id.
        waitUntil(() -> !StartChainTest.BACKEND.pushDevice("13800000291").isEmpty());
        assertEquals(Device.getMessagePushID(), StartChainTest.BACKEND.pushDevice("13800000291"));

        Context app = RuntimeEnvironment.getApplication();
        // Reporting the app's only process as IMPORTANCE_BACKGROUND makes it count as
        // backgrounded, which leads to a notification rather than the in-app dialog.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
        // bmUser_id comes from the logged-in account, so the alarm is addressed to this user.
        String alarm = "{\"msg_type\":\"vehicle_alarm\",\"msg_title\":\"车辆报警\",\"msg_content\":\"车门未关\",\"push_time\":100,\"bmUser_id\":"
                + org.calderel.teleri.core.Framework.getAccount("A").getId() + "}";
        Intent intent = new Intent();
        intent.putExtra("body", "{\"exts\":{\"param\":" + org.json.JSONObject.quote(alarm) + "}}");
        intent.putExtra("id", "m291");
        AgooMsgReceiveService service = Robolectric.buildService(AgooMsgReceiveService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        // After the service's looper is idled the notification is still awaited, because posting
        // it can take further steps.
        shadowOf((android.os.Looper) org.robolectric.util.ReflectionHelpers.getField(service, "mServiceLooper")).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals("车门未关", all.get(0).extras.getString(Notification.EXTRA_TEXT));
        // Receiving the background alarm must leave the main activity running.
        assertFalse(main.isFinishing());
    }
}
