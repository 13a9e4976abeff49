/*
 * Summarises three message categories on one screen. refresh reads the vehicle, intelligence and
 * interactive lists from the database on an IO thread. It then fills each row on the main thread
 * with the first title and an unread badge. refresh runs on every onResume and whenever
 * MsgPushHelper reports messages, and clicking a row routes to that category's list.
 */
package org.calderel.teleri.mc.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.calderel.teleri.R;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.ThreadUtils;
import org.calderel.teleri.mc.db.MessageCenterDbHelper;
import org.calderel.teleri.mc.utils.MsgPushHelper;
import org.calderel.teleri.msg.message.MessageInfoBean;
import org.calderel.teleri.ui.base.SimpleBaseActivity;

/**
 * 消息中心：按类别（车辆提醒、智能提醒、互动消息）显示最新一条和未读数，点击进入各自的列表。
 */
public class MessageCenterActivity extends SimpleBaseActivity {

    /**
     * The pushed count is ignored; each notification re-reads all three lists. The listener is
     * registered in onCreate and removed in onDestroy, so callbacks stop with the screen.
     */
    private final MsgPushHelper.BackListener unreadListener = num -> refresh();
    /**
     * These lists are written by ioAction and read by mainAction of the same refresh. The helper's
     * readAll returns an empty list rather than null, so show can iterate them directly.
     */
    private List<MessageInfoBean> vehicle, intelligence, interactive;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mc_message_center);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.ll_mc_vehicle).setOnClickListener(this);
        findViewById(R.id.ll_mc_intelligence).setOnClickListener(this);
        findViewById(R.id.ll_mc_interactive).setOnClickListener(this);
        MsgPushHelper.Companion.getInstance().addMultiMsgBackListener(unreadListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroy() {
        MsgPushHelper.Companion.getInstance().removeMsgBackListener(unreadListener);
        super.onDestroy();
    }

    public void refresh() {
        ThreadUtils.runOnIoThreadWithMainCallBack(new ThreadUtils.ThreadAction() {
            @Override
            public void ioAction() {
                vehicle = MessageCenterDbHelper.queryVehicleRemindMsgFromDb();
                // The sort order is passed as _id desc, like the other two queries, so the first
                // element has the highest _id.
                intelligence = MessageCenterDbHelper.queryIntelligenceMsgFromDB("_id desc");
                interactive = MessageCenterDbHelper.queryInterActiveMsgFromDb();
            }

            @Override
            public void mainAction() {
                show(vehicle, R.id.tv_mc_vehicle_last, R.id.tv_mc_vehicle_unread);
                show(intelligence, R.id.tv_mc_intelligence_last, R.id.tv_mc_intelligence_unread);
                show(interactive, R.id.tv_mc_interactive_last, R.id.tv_mc_interactive_unread);
            }
        });
    }

    private void show(List<MessageInfoBean> list, int lastId, int unreadId) {
        int unread = 0;
        // State 0 counts as unread. For example, states 0, 1 and 0 give a badge of 2. With no
        // unread messages, the badge text is cleared and the badge is hidden.
        for (MessageInfoBean bean : list) {
            if (bean.getState() == 0) unread++;
        }
        TextView last = findViewById(lastId);
        last.setText(list.isEmpty() ? getString(R.string.mc_no_message) : list.get(0).getTitle());
        TextView count = findViewById(unreadId);
        count.setText(unread > 0 ? String.valueOf(unread) : "");
        count.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_mc_vehicle) {
            Router.route("zxq://mc/VehicleRemind");
        } else if (id == R.id.ll_mc_intelligence) {
            Router.route("zxq://mc/Intelligence");
        } else if (id == R.id.ll_mc_interactive) {
            Router.route("zxq://mc/InterActive");
        } else {
            // Other ids, including back, go to the base activity's handler.
            super.onClick(v);
        }
    }
}
