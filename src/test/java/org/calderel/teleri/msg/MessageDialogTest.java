package org.calderel.teleri.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.mc.ui.MessageDialogActivity;
import org.calderel.teleri.start.Screens;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** zxq://mc/dialog：弹窗逐条显示，关闭一条后才显示下一条。 */
public class MessageDialogTest extends MsgTestBase {

    @Test
    public void logoutDialogShowsMaskedNumberRoutesOnOkAndQueuesTheNext() {
        // A one-slot array lets the anonymous handler hand the routed data back to the test.
        String[] routed = new String[1];
        Router.register(new RouteHandler() {
            @Override public boolean execute(RouteRequest r) { routed[0] = r.data; return true; }
            @Override public String getUrl() { return "zxq://main/push"; }
        });
        // Two dialogs are routed back to back; only the first starts an activity, and the second
        // waits in the queue.
        Router.route("zxq://mc/dialog", "{\"msg_type\":\"force_logout\",\"msg_title\":\"下线通知\"}");
        Router.route("zxq://mc/dialog", "{\"msg_type\":\"U-001\",\"msg_title\":\"流量提醒\",\"msg_content\":\"流量不足\"}");
        Intent first = shadowOf(app).getNextStartedActivity();
        assertEquals(null, shadowOf(app).getNextStartedActivity());   // 第二条排队

        ActivityController<MessageDialogActivity> c = Robolectric.buildActivity(MessageDialogActivity.class, first).setup();
        String content = ((TextView) c.get().findViewById(R.id.tv_content)).getText().toString();
        // The stub account's mobile 13812345678 must appear with its middle four digits masked, as
        // 138****5678.
        assertTrue(content, content.contains("138****5678"));
        Screens.click(c.get().findViewById(R.id.btn_ok));
        assertTrue(routed[0].contains("force_logout"));
        assertTrue(c.get().isFinishing());

        // Destroying the first dialog releases the queue, which then starts the second dialog's
        // activity carrying the queued payload.
        c.pause().stop().destroy();
        Intent second = shadowOf(app).getNextStartedActivity();
        assertTrue(second.getStringExtra("payload").contains("流量不足"));
    }

    @Test
    public void everyDialogTypeBuildsItsView() {
        android.app.Activity host = Robolectric.buildActivity(org.calderel.teleri.core.base.SuperActivity.class).setup().get();
        // Every type gets the same minimal payload and must yield a non-null dialog; the type is
        // used as the assertion message, so a failure names the type.
        String[] types = {"T-001", "auto_download", "C-001", "G-001", "yes_synch_car", "download_finish", "ErrorFreeSpase",
                "vehicle_key_grant", "vehicle_key_disable", "L-001", "force_logout", "red_package_promotion", "tokenTimeOut",
                "securesdk_upgrade_listener", "vehicle_alarm", "vehicle_svt", "Y-002", "Z-001", "CarPool", "COMMON", "U-001"};
        for (String type : types) {
            String payload = "{\"msg_type\":\"" + type + "\",\"msg_title\":\"标题\",\"msg_content\":\"内容\",\"bmUser_id\":7}";
            assertTrue(type, org.calderel.teleri.mc.DialogFactory.createDialog(host, payload) != null);
        }
    }
}
