/*
 * Logs in through the full start chain against a shared test backend, delivers an intelligence
 * message through the push receiver service and checks the strip on the main screen. The strip
 * must show the message content, its button must start a page carrying the message's web URL, and
 * the show manager must then count the newest stored intelligence message as shown. The backend is
 * started once for the class and stopped after it. The static push helper matches MsgTestBase.push
 * except that it does not idle the main looper, so the test polls with waitUntil instead of
 * asserting at once.
 */
package org.calderel.teleri.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.calderel.teleri.start.Screens.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.core.Framework;
import org.calderel.teleri.mc.db.MessageCenterDbHelper;
import org.calderel.teleri.push.receiver.AgooMsgReceiveService;
import org.calderel.teleri.start.Screens;
import org.calderel.teleri.start.StartChainTest;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** 主页底部的智能消息弹条：新到的智能消息显示一次，点它的按钮打开活动页。 */
@RunWith(Screens.Runner.class)
public class IntelligenceShowTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        // StartChainTest owns the backend's start and stop; both class hooks only delegate to it,
        // so every test here shares one backend.
        StartChainTest.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        StartChainTest.stopBackend();
    }

    /** A push as the Agoo channel delivers it: the message JSON in exts.param. */
    static void push(String messageJson) {
        Intent intent = new Intent();
        // JSONObject.quote turns the message into a JSON string, so exts.param holds text rather
        // than a nested object, the same shape as a real channel body.
        intent.putExtra("body", "{\"exts\":{\"param\":" + org.json.JSONObject.quote(messageJson) + "}}");
        // The id comes from the JSON's hash, so pushing the same JSON twice gives the same id.
        intent.putExtra("id", "m" + messageJson.hashCode());
        AgooMsgReceiveService service = Robolectric.buildService(AgooMsgReceiveService.class, intent).create().get();
        service.onStartCommand(intent, 0, 1);
        // The service's looper is read by reflection; idling it runs the work the service queued
        // for this push.
        shadowOf((android.os.Looper) org.robolectric.util.ReflectionHelpers.getField(service, "mServiceLooper")).idle();
    }

    @Test
    public void newIntelligenceMessagePopsUpOnceAndOpensItsPage() throws Exception {
        // Logging out first drops any session left by an earlier test before loginToMain runs.
        org.calderel.teleri.utils.ZXQUtils.LogOut();
        Activity main = StartChainTest.loginToMain("13800004301", true);
        // bmUser_id is taken from the logged-in account A, so the message is addressed to the
        // current user.
        push("{\"msg_type\":\"W-005\",\"msg_title\":\"周末活动\",\"msg_content\":\"充电打八折\",\"activity_web_url\":\"https://m.example.com/w5\",\"bmUser_id\":"
                + Framework.getAccount("A").getId() + "}");
        View strip = main.findViewById(R.id.intel_view);
        // The strip can appear only after a later layout pass, so the test waits until it is shown
        // with a nonzero height.
        waitUntil(() -> strip.isShown() && strip.getHeight() > 0);
        assertEquals("充电打八折", ((TextView) strip.findViewById(R.id.tv_message_content)).getText().toString());
        Screens.show("intelligence_strip", main);

        // Clearing earlier started activities makes nextActivity return the page the button
        // starts, not one queued during login.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.click(strip.findViewById(R.id.bt_message));
        Intent web = Screens.nextActivity();
        assertEquals("https://m.example.com/w5", web.getStringExtra("url"));
        org.calderel.teleri.mc.ui.intelview.IntelligenceShowManager manager =
                ((org.calderel.teleri.MainActivity) main).intelligenceShowManager;
        // The newest stored intelligence message (first row when sorted by _id descending) must be
        // recorded as shown, which is what keeps the strip from popping up for it again.
        assertTrue(manager.isMSGHasShow(MessageCenterDbHelper.queryIntelligenceMsgFromDB("_id desc").get(0)));
    }
}
