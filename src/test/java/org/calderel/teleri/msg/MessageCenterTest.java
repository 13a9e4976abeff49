/*
 * Covers the message center under Robolectric's native graphics. Pushes land in the database, the
 * center shows unread counts per category, each category row opens its list activity, and the
 * vehicle reminder list supports opening, marking read and deleting rows through simulated
 * touches. Pushes go through MsgTestBase.push, so user 7 is logged in and Rx runs inline.
 * Robolectric does not launch started activities, so each one is built from the intent the code
 * asked to start, which nextStarted finds.
 */
package org.calderel.teleri.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.calderel.teleri.R;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.mc.ui.MessageCenterActivity;
import org.calderel.teleri.mc.ui.msglist.VehicleRemindListActivity;
import org.calderel.teleri.msg.db.MessageDao;
import org.calderel.teleri.start.Screens;
import org.junit.Test;
import org.robolectric.Robolectric;

/** 消息中心：按类别列出未读数，进入列表打开一条（标为已读）并删除。 */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MessageCenterTest extends MsgTestBase {

    /**
     * Drains the started-activity queue until an intent targets the expected class and throws an
     * AssertionError if the queue runs out first. Intents for other classes are consumed on the
     * way and are not seen by later calls.
     */
    private Intent nextStarted(Class<?> expected) {
        Intent i;
        while ((i = shadowOf(app).getNextStartedActivity()) != null) {
            if (expected.getName().equals(i.getComponent().getClassName())) return i;
        }
        throw new AssertionError("not started: " + expected.getName());
    }

    /**
     * Counts data rows only, by subtracting header views from the adapter count. For example, one
     * header and one message give 2 - 1 = 1.
     */
    private static int rows(android.app.Activity list) {
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.pull_to_refresh_list_view)).getRefreshableView();
        return lv.getCount() - lv.getHeaderViewsCount();
    }

    @Test
    public void listsByCategoryOpensMarksReadAndDeletes() throws Exception {
        // The two vehicle_key_grant pushes, the W-001 push and the C-001 push produce the vehicle,
        // intelligence and interactive counts of 2, 1 and 1 asserted below.
        push("{\"msg_type\":\"vehicle_key_grant\",\"msg_title\":\"钥匙授权\",\"msg_content\":\"张三授权了钥匙\",\"bmUser_id\":7,\"push_time\":1}");
        push("{\"msg_type\":\"vehicle_key_grant\",\"msg_title\":\"钥匙授权\",\"msg_content\":\"李四授权了钥匙\",\"bmUser_id\":7,\"push_time\":2}");
        push("{\"msg_type\":\"W-001\",\"msg_title\":\"智能提醒\",\"msg_content\":\"明天限行\",\"bmUser_id\":7}");
        push("{\"msg_type\":\"C-001\",\"msg_title\":\"反馈回复\",\"msg_content\":\"已处理\",\"bmUser_id\":7}");

        // 从发现页进入消息中心（发现页所在的页面）
        Robolectric.buildActivity(org.calderel.teleri.core.base.SuperActivity.class).setup();
        // Routing only asks for MessageCenterActivity to start; the center is then built from that
        // intent so that its extras reach onCreate.
        Router.route("zxq://mc");
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class,
                nextStarted(MessageCenterActivity.class)).setup().get();
        assertEquals("2", ((TextView) center.findViewById(R.id.tv_mc_vehicle_unread)).getText().toString());
        assertEquals("1", ((TextView) center.findViewById(R.id.tv_mc_intelligence_unread)).getText().toString());
        assertEquals("1", ((TextView) center.findViewById(R.id.tv_mc_interactive_unread)).getText().toString());

        Screens.click(center.findViewById(R.id.ll_mc_intelligence));
        // Each category click is followed by building the list activity it started; a category
        // holding a single message must show exactly one data row.
        assertEquals(1, rows(Robolectric.buildActivity(org.calderel.teleri.mc.ui.msglist.IntelligenceActivity.class,
                nextStarted(org.calderel.teleri.mc.ui.msglist.IntelligenceActivity.class)).setup().get()));
        Screens.click(center.findViewById(R.id.ll_mc_interactive));
        assertEquals(1, rows(Robolectric.buildActivity(org.calderel.teleri.mc.ui.msglist.InteractiveMessageActivity.class,
                nextStarted(org.calderel.teleri.mc.ui.msglist.InteractiveMessageActivity.class)).setup().get()));
        Screens.click(center.findViewById(R.id.ll_mc_vehicle));
        VehicleRemindListActivity list = Robolectric.buildActivity(VehicleRemindListActivity.class,
                nextStarted(VehicleRemindListActivity.class)).setup().get();
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.pull_to_refresh_list_view)).getRefreshableView();
        int header = lv.getHeaderViewsCount();
        // The list fills after setup, so the test waits until both vehicle reminders have child
        // views after the headers.
        Screens.waitUntil(() -> lv.getChildCount() == header + 2);

        // 打开最新一条：手指点在行上，红点消失、未读减一
        View newest = lv.getChildAt(header);
        assertEquals(View.VISIBLE, newest.findViewById(R.id.imv_info_new_interactive).getVisibility());
        // Touches.tapAt is used instead of Screens.click, so the tap goes through the row's touch
        // handling and not only its click listener.
        Touches.tapAt(list, newest.findViewById(R.id.sdv_message_info));
        // The test expects four unread messages for user 7 under module 1 before the tap. Opening
        // one must leave 4 - 1 = 3, and the opened row's red dot must become INVISIBLE.
        Screens.waitUntil(() -> MessageDao.queryUnReadByIdAndModule(app.getContentResolver(), 7, 1) == 4 - 1
                && lv.getChildAt(header).findViewById(R.id.imv_info_new_interactive).getVisibility() == View.INVISIBLE);
        // The second row keeps its red dot, so marking as read affects only the tapped message.
        assertEquals(View.VISIBLE, lv.getChildAt(header + 1).findViewById(R.id.imv_info_new_interactive).getVisibility());

        // 左滑露出删除，点删除
        Touches.swipeLeft(list, lv.getChildAt(header).findViewById(R.id.sdv_message_info));
        Screens.show("message_remind_swiped", list);
        Screens.click(lv.getChildAt(header).findViewById(R.id.btn_delete));
        // After the delete only one data row remains (header + 1), and the database also holds a
        // single vehicle reminder.
        Screens.waitUntil(() -> lv.getCount() == header + 1);
        assertEquals(1, org.calderel.teleri.mc.db.MessageCenterDbHelper.queryVehicleRemindMsgFromDb().size());
        Screens.click(list.findViewById(R.id.back));
        assertTrue(list.isFinishing());
    }

    /**
     * Checks that a row dragged fully open at slow speed and held keeps its delete button exposed
     * after the gesture ends, so that the button can still be clicked.
     */
    @Test
    public void aRowDrawnFullyOpenSlowlyStaysOpen() throws Exception {
        push("{\"msg_type\":\"vehicle_key_grant\",\"msg_title\":\"钥匙授权\",\"msg_content\":\"张三授权了钥匙\",\"bmUser_id\":7,\"push_time\":1}");
        // Built without an intent because this test needs only the vehicle list with its single
        // pushed reminder.
        VehicleRemindListActivity list = Robolectric.buildActivity(VehicleRemindListActivity.class).setup().get();
        ListView lv = ((PullToRefreshListView) list.findViewById(R.id.pull_to_refresh_list_view)).getRefreshableView();
        int header = lv.getHeaderViewsCount();
        Screens.waitUntil(() -> lv.getChildCount() == header + 1);

        // 手指慢慢左拉到底、停住再抬起：删除留在外面可点
        Touches.dragLeftAndRest(list, lv.getChildAt(header).findViewById(R.id.sdv_message_info));
        // Advancing the main looper by one second lets any settling of the row finish before the
        // frame is drawn and the button clicked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Screens.show("message_remind_slow_swipe", list); // 画一帧：行滑到停下的位置
        Screens.click(lv.getChildAt(header).findViewById(R.id.btn_delete));
        // The delete works only if the button is still exposed; the list then holds its headers
        // and nothing else.
        Screens.waitUntil(() -> lv.getCount() == header);
    }
}
