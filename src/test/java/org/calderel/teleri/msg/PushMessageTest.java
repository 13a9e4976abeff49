/*
 * Checks how the push pipeline handles each message type, all through MsgTestBase.push with user
 * 7. Background pushes are stored and notified, pushes for another user are dropped and foreground
 * pushes open the dialog activity. Some types only route or broadcast, forced logout is neither
 * stored nor shown, and the parser maps types to message classes. Route side effects are captured
 * by handlers registered in each test. Background state is simulated by reporting the app's
 * process as background to the shadow ActivityManager.
 */
package org.calderel.teleri.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.Collections;

import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.mc.db.MessageCenterDbHelper;
import org.calderel.teleri.msg.manager.MessageManagerFactory;
import org.calderel.teleri.msg.manager.MessageNotifyStore;
import org.calderel.teleri.push.receiver.AgooThirdNotifyClickedActivity;
import org.robolectric.Robolectric;
import org.calderel.teleri.mc.ui.MessageDialogActivity;
import org.calderel.teleri.msg.handler.ForceLogoutHandler;
import org.calderel.teleri.msg.db.MessageDao;
import org.calderel.teleri.msg.message.SvtMessage;
import org.junit.Test;

/** 推送消息经 Agoo 通道到达各自的处理器。 */
public class PushMessageTest extends MsgTestBase {

    /**
     * Holds the last caught route, with its URL in slot 0 and its request data in slot 1; a later
     * route overwrites both.
     */
    private final String[] routed = new String[2];

    private void catchRoute(String url) {
        Router.register(new RouteHandler() {
            @Override public boolean execute(RouteRequest r) { routed[0] = url; routed[1] = r.data; return true; }
            @Override public String getUrl() { return url; }
        });
    }

    /**
     * Makes the app's only process report IMPORTANCE_BACKGROUND, so pushes are shown as
     * notifications instead of dialogs.
     */
    private void runInBackground() {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(info));
    }

    @Test
    public void backgroundAlarmIsStoredAndNotified() {
        runInBackground();
        push("{\"msg_type\":\"vehicle_alarm\",\"msg_title\":\"车辆报警\",\"msg_content\":\"车门未关\",\"bmUser_id\":7,\"push_time\":100}");
        // One background push leaves one unread message for user 7 under module 1.
        assertEquals(1, MessageDao.queryUnReadByIdAndModule(app.getContentResolver(), 7, 1));
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("车门未关", n.extras.getString(Notification.EXTRA_TEXT));
        // Clicking the notification goes to SplashActivity with the full payload as an extra.
        Intent click = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("org.calderel.teleri.activity.SplashActivity", click.getComponent().getClassName());
        assertTrue(click.getStringExtra("payload").contains("vehicle_alarm"));
    }

    @Test
    public void messageForAnotherUserIsNotStored() {
        push("{\"msg_type\":\"vehicle_alarm\",\"msg_title\":\"车辆报警\",\"msg_content\":\"车门未关\",\"bmUser_id\":8,\"push_time\":100}");
        // bmUser_id 8 differs from the stub account's 7, so nothing is stored, not even under user
        // 8.
        assertEquals(0, MessageDao.queryUnReadByIdAndModule(app.getContentResolver(), 8, 1));
    }

    @Test
    public void foregroundMessageOpensTheInAppDialog() {
        push("{\"msg_type\":\"U-001\",\"msg_title\":\"流量提醒\",\"msg_content\":\"流量不足\",\"bmUser_id\":7}");
        // Without runInBackground the app counts as foreground, so the push starts the dialog
        // activity with the payload as an extra.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDialogActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("payload").contains("流量不足"));
    }

    @Test
    public void statusMessageRefreshesTheCarAndIsNotStored() {
        catchRoute("zxq://main/refresh");
        // A vehicle_status push only fires the refresh route and stores no vehicle reminder.
        push("{\"msg_type\":\"vehicle_status\",\"bmUser_id\":7}");
        assertEquals("zxq://main/refresh", routed[0]);
        assertTrue(MessageCenterDbHelper.queryVehicleRemindMsgFromDb().isEmpty());
    }

    @Test
    public void securityAlarmIsBroadcastAndRoutedToTheStolenPage() {
        catchRoute("zxq://main/stolen");
        String[] carMsg = new String[1];
        Router.register(new RouteHandler() {   // CarSecurityReceiver 把报警转给车辆页
            @Override public boolean execute(RouteRequest r) { carMsg[0] = r.data; return true; }
            @Override public String getUrl() { return "zxq://main/car/msg"; }
        });
        String[] alert = new String[1];
        app.registerReceiver(new BroadcastReceiver() {
            @Override public void onReceive(Context c, Intent i) { alert[0] = i.getStringExtra("svt_alert_msg"); }
        }, new IntentFilter("com.zxq.teleri.svt.alert"));
        push("{\"msg_type\":\"vehicle_svt\",\"msg_title\":\"防盗报警\",\"svt_alert\":1,\"svt_alert_msg\":\"车辆异常移动\",\"vin\":\"LSV1\",\"bmUser_id\":7}");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // One SVT alert reaches the broadcast receiver, the car message route and the stolen-page
        // route, and is saved in the CarSecurity preferences under a key ending in the VIN.
        assertEquals("车辆异常移动", alert[0]);
        assertTrue(carMsg[0].contains("车辆异常移动"));
        assertTrue(routed[1].contains("车辆异常移动"));
        assertEquals("车辆异常移动", app.getSharedPreferences("CarSecurity", 0).getString("svtAlertMsgLSV1", null));
    }

    @Test
    public void forcedLogoutIsNeitherStoredNorShownAsPush() {
        // force_logout is looked up to its own handler type.
        assertTrue(MessageHandler.getHandler("force_logout") instanceof ForceLogoutHandler);
        push("{\"msg_type\":\"force_logout\",\"msg_title\":\"下线通知\",\"bmUser_id\":7}");
        // No activity is started and nothing is stored as unread for the forced logout.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, MessageDao.queryUnReadByIdAndModule(app.getContentResolver(), 7, 1));
    }

    @Test
    public void parsesEachTypeIntoItsMessageClass() {
        assertTrue(MessageHandler.getMessage("{\"msg_type\":\"vehicle_svt\",\"svt_alert\":1}") instanceof SvtMessage);
        assertEquals(1, ((SvtMessage) MessageHandler.getMessage("{\"msg_type\":\"vehicle_svt\",\"svt_alert\":1}")).getSvt_alert());
        // Input that is not JSON still yields a message, whose msg_type is empty rather than null.
        assertFalse(MessageHandler.getMessage("not json").getMsg_type().length() > 0);
    }

    @Test
    public void notificationClicksOpenTheRightScreen() {
        runInBackground();
        // In the background, a T-001 notification with activity_web_url opens the web page
        // directly, with the URL as the url extra.
        push("{\"msg_type\":\"T-001\",\"msg_title\":\"新活动\",\"activity_id\":\"a1\",\"activity_web_url\":\"https://m.example.com/a1\",\"bmUser_id\":7}");
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        Intent web = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("org.calderel.teleri.ui.web.CommonWebViewActivity", web.getComponent().getClassName());
        assertEquals("https://m.example.com/a1", web.getStringExtra("url"));

        // 厂商通道的通知点击：经启动页交给消息处理，解绑消息跳到车辆详情
        Intent click = new Intent().putExtra("body", "{\"exts\":{\"param\":\"{\\\"msg_type\\\":\\\"vehicle_unbind\\\",\\\"vehicle_vin\\\":\\\"LSV9\\\",\\\"bmUser_id\\\":7}\"}}");
        // create alone runs onCreate, which passes the click on to SplashActivity.
        Robolectric.buildActivity(AgooThirdNotifyClickedActivity.class, click).create();
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals("org.calderel.teleri.activity.SplashActivity", splash.getComponent().getClassName());
        MessageNotifyStore.Companion.getInstance().add(splash);      // SplashActivity 所做
        MessageManagerFactory.handlerNotification();                 // MainActivity 所做
        // Handling the stored click starts the car detail screen, with the message's vehicle_vin
        // as the vin extra.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals("org.calderel.teleri.account.MyCarDetailActivity", detail.getComponent().getClassName());
        assertEquals("LSV9", detail.getStringExtra("vin"));
    }

    @Test
    public void messageWithoutTypeIsIgnoredAndUnknownTypeGetsDefaultHandling() {
        // A message without msg_type and a body that is not JSON are both dropped: nothing is
        // started and nothing is stored.
        push("{\"msg_title\":\"无类型\",\"bmUser_id\":7}");
        push("not json");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(0, MessageDao.queryUnReadByIdAndModule(app.getContentResolver(), 7, 1));

        // An unknown type still gets default handling and is stored as one unread message.
        push("{\"msg_type\":\"X-999\",\"msg_title\":\"新类型\",\"msg_content\":\"内容\",\"bmUser_id\":7}");
        assertEquals(1, MessageDao.queryUnReadByIdAndModule(app.getContentResolver(), 7, 1));
    }

    @Test
    public void commonMessageShowsTheWayItsDisplayAsks() {
        // popupType 0 shows nothing, 1 shows a toast and starts no activity, and 2 opens the
        // dialog with the message in its payload.
        push("{\"msg_type\":\"COMMON\",\"msg_content\":\"静默\",\"bmUser_id\":7,\"display\":{\"popupType\":0}}");
        push("{\"msg_type\":\"COMMON\",\"msg_content\":\"车辆已上锁\",\"bmUser_id\":7,\"display\":{\"popupType\":1}}");
        assertEquals("车辆已上锁", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
        push("{\"msg_type\":\"COMMON\",\"msg_content\":\"去看看\",\"bmUser_id\":7,\"display\":{\"popupType\":2,\"okButton\":\"查看\"}}");
        assertTrue(shadowOf(app).getNextStartedActivity().getStringExtra("payload").contains("去看看"));
    }
}
