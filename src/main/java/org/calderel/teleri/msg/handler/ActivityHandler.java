/*
 * Handles T-001 activity messages for the signed-in account. It stamps the account id onto each
 * message and stores the message only if its activity id is not already saved. It marks messages
 * read by activity id. It either shows a popup or posts a notification that opens a web page with
 * the message's URL and title. Nothing is handled or jumped to unless account A is logged in,
 * while the inherited jump step marks the message read on an IO thread.
 */
package org.calderel.teleri.msg.handler;

import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import java.util.List;
import java.util.Random;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.webview.WebData;
import org.calderel.teleri.msg.QueryActionBean;
import org.calderel.teleri.msg.db.MessageDao;
import org.calderel.teleri.msg.message.ActivityMessage;

/**
 * 活动
 */
public class ActivityHandler extends DefaultHandler<ActivityMessage> {
    @Override
    public Class getMsgClass() {
        return ActivityMessage.class;
    }

    @Override
    public void handle(ActivityMessage msg) {
        if (msg == null || !isLogin()) {
            return;
        }
        // The id is set before super.handle, so shouldStore and store both see the current
        // account; any user id the message carried is replaced.
        msg.setBmUser_id(Framework.getAccount("A").getId());
        super.handle(msg);
    }

    @Override
    public boolean shouldStore(ActivityMessage msg) {
        if (msg == null) return false;
        if (TextUtils.isEmpty(msg.getActivity_id())) return false;
        // Each saved string is compared with the activity id; for example, saved ids [a1, a2] and
        // an incoming a2 give exist true, so nothing is stored.
        List<String> ids = MessageDao.queryAllActivityWebUrl(ContextPool.peek()
                .getContentResolver(), msg.getBmUser_id());
        boolean exist = false;
        for (String id : ids) {
            if (id.equals(msg.getActivity_id())) {
                exist = true;
                break;
            }
        }
        return !exist;
    }

    @Override
    public void store(ActivityMessage msg) {
        if (msg == null) return;
        // Uses the fixed type message_activity, puts the activity id where DefaultHandler stores
        // the message JSON, and uses the local clock rather than the push time.
        MessageDao.writeMessageCenterDB(msg.getBmUser_id(), msg.getActivity_name(),
                msg.getMsg_content(), "message_activity", System.currentTimeMillis(),
                msg.getActivity_id(), "2", 0, 2, msg.getBm_msg_id());
    }

    @Override
    public void read(ActivityMessage msg) {
        List<QueryActionBean> beans = MessageDao.queryAllActivity(ContextPool.peek()
                .getContentResolver(), Framework.getAccount("A").getId());

        // Only the first entry whose custom_content equals the activity id is examined, and it is
        // updated only when its state is not 1.
        for (QueryActionBean bean : beans) {
            if (bean.custom_content.equals(msg.getActivity_id())) {
                if (bean.state != 1) {
                    MessageDao.updateReadById(ContextPool.peek().getContentResolver(), bean.id);
                }
                break;
            }
        }
    }

    @Override
    public boolean shouldPopup(ActivityMessage msg) {
        return super.shouldPopup(msg) && isLogin();
    }

    @Override
    public boolean shouldNotify(ActivityMessage msg) {
        // The inverse of shouldPopup, so a message is either shown in the app or posted as a
        // notification, never both.
        return !shouldPopup(msg);
    }

    @Override
    public void notify(ActivityMessage msg, String payload) {
        if (msg == null || !shouldNotify(msg)) return;
        Intent mIntent = new Intent();
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mIntent.putExtra("url", msg.getActivity_web_url());
        mIntent.putExtra("title", msg.getMsg_title());
        mIntent.setClassName(ContextPool.getApplication(), "org.calderel.teleri.ui.web.CommonWebViewActivity");
        // A random request code keeps each PendingIntent distinct, so an earlier one-shot intent
        // carrying other extras is not reused.
        PendingIntent mPendingIntent = PendingIntent.getActivity(ContextPool.peek(),
                new Random().nextInt(Integer.MAX_VALUE), mIntent,
                PendingIntent.FLAG_ONE_SHOT);
        try {
            notifyMessage(msg, ContextPool.peek(), mPendingIntent);
        } catch (Exception e) {
            LogUtils.w(e.getMessage());
        }
    }

    public final boolean isLogin() {
        return Framework.getAccount("A").isLogin();
    }

    /**
     * 使用URL替换跳转到活动
     */
    @Override
    public void jumpToActivity(ActivityMessage msg, String payload) {
        super.jumpToActivity(msg, payload);
        LogUtils.i("payload:" + payload);
        if (msg == null || !isLogin()) {
            LogUtils.i("isLogin:" + isLogin());
            return;
        }

        // Routes only after the login check; the super call above has already queued the read
        // update whatever the login state.
        Router.route("zxq://ui/activityJump",
                new WebData(msg.getActivity_web_url(), msg.getMsg_title(),
                        true).toJsonString());
    }

    /**
     * 活动消息不校验用户
     */
    @Override
    public boolean checkBanmaId(ActivityMessage msg) {
        // Returning true skips the account comparison that HandlerBase performs.
        return true;
    }

    @Override
    public boolean couldJumpToActivity() {
        return true;
    }

    @Override
    public String getMsgType() {
        return "T-001";
    }
}
