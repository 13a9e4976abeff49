package org.calderel.teleri.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import org.calderel.teleri.R;
import org.calderel.teleri.core.route.RouteHandler;
import org.calderel.teleri.core.route.RouteRequest;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.mc.ui.intelview.IntelligenceShowManager;
import org.calderel.teleri.mc.ui.intelview.IntelligenceView;
import org.calderel.teleri.start.Screens;
import org.junit.Test;

/** 首页顶部的智能消息弹条：新到的智能消息显示一次，点击按钮打开活动页。 */
public class IntelligenceShowTest extends MsgTestBase {

    @Test
    public void newIntelligenceMessagePopsUpOnceAndOpensItsPage() {
        String[] opened = new String[1];
        Router.register(new RouteHandler() {
            @Override public boolean execute(RouteRequest r) { opened[0] = r.data; return true; }
            @Override public String getUrl() { return "zxq://ui/activityJump"; }
        });
        int[] unread = new int[1];
        IntelligenceView view = new IntelligenceView(app);
        IntelligenceShowManager manager = new IntelligenceShowManager(view, new IntelligenceShowManager.IntelligenceManagerListener() {
            @Override public void updateUnReadNum(int num) { unread[0] = num; }
            @Override public boolean canShow() { return true; }
            @Override public void carControlTempUp() { }
            @Override public void carControlTempDown() { }
        });
        manager.init();

        push("{\"msg_type\":\"W-005\",\"msg_title\":\"周末活动\",\"msg_content\":\"充电打八折\",\"activity_web_url\":\"https://m.example.com/w5\",\"bmUser_id\":7}");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(1, unread[0]);
        assertEquals("充电打八折", ((TextView) view.findViewById(R.id.tv_message_content)).getText().toString());
        assertEquals(View.VISIBLE, view.getVisibility());

        Screens.click(view.findViewById(R.id.bt_message));
        assertTrue(opened[0].contains("https://m.example.com/w5"));
        assertTrue(manager.isMSGHasShow(org.calderel.teleri.mc.db.MessageCenterDbHelper.queryIntelligenceMsgFromDB("_id desc").get(0)));
    }
}
