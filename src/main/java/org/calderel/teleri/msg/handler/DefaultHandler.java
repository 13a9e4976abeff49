/*
 * Default handling for any MessageBase. Storage runs on an IO thread and writes a JSON snapshot
 * into the message center database. Popups appear only while the app is in the foreground and
 * default to a routed dialog. Notifications open the splash screen and carry the raw payload.
 * Subclasses change this mostly by overriding shouldStore, shouldPopup, shouldNotify, getPopupType
 * and store, and all of them post through the notification channel that notifyMessage creates.
 */
package org.calderel.teleri.msg.handler;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.calderel.teleri.core.Framework;
import org.calderel.teleri.core.route.Router;
import org.calderel.teleri.core.utils.ContextPool;
import org.calderel.teleri.core.utils.Json;
import org.calderel.teleri.core.utils.LogUtils;
import org.calderel.teleri.core.utils.ThreadUtils;
import org.calderel.teleri.msg.R;
import org.calderel.teleri.msg.db.MessageDao;
import org.calderel.teleri.msg.message.MessageBase;
import org.calderel.teleri.secure.utils.SPUtils;
import org.calderel.teleri.ui.utils.AppUtils;
import org.calderel.teleri.ui.utils.UIUtils;

/**
 * 消息处理的默认基类
 */

public class DefaultHandler<T extends MessageBase> extends HandlerBase<T> {


    /**
     * Holds T-001, red_package_promotion and W-005, the same three types that notify singles out
     * by message type.
     */
    public static final List<String> IGNORE_BM_USER_ID_LIST;

    static {
        IGNORE_BM_USER_ID_LIST = new ArrayList<>(4);
        IGNORE_BM_USER_ID_LIST.add("T-001");
        IGNORE_BM_USER_ID_LIST.add("red_package_promotion");
        IGNORE_BM_USER_ID_LIST.add("W-005");
    }


    /**
     * The channel id and name are both used to create the Android 8+ channel; the builder attaches
     * each notification to the id.
     */
    static final String CHANNEL_ID_MSG = "zxq_channel_id_msg";
    static final String CHANNEL_NAME_MSG = "zxq_channel_name_msg";

    @Override
    public String getMsgType() {
        // Returns the plain string DefaultHandler, not a server message type.
        return DefaultHandler.class.getSimpleName();
    }

    @Override
    public Class getMsgClass() {
        return MessageBase.class;
    }

    @Override
    public boolean isCompatibleWith(String msgType) {
        // Ignores msgType and is true only when the runtime class's simple name is DefaultHandler,
        // so a ChargeHandler instance, for example, returns false for every type.
        return getClass().getSimpleName().equals(DefaultHandler.class.getSimpleName());
    }

    @Override
    public void handle(T msg) {
        if (msg == null) return;
        // shouldStore is checked on the calling thread, but the write is queued to an IO thread,
        // so a subclass that calls super.handle continues before the row exists.
        if (shouldStore(msg)) {
            ThreadUtils.runOnIoThread(new io.reactivex.functions.Action() {
                @Override
                public void run() {
                    store(msg);
                }
            });

        }
    }


    @Override
    public void store(T msg) {
        if (msg == null) return;
        try {
            LogUtils.i(Json.to(msg));
            // Arguments in order: account id, title, content, type, push time, JSON, then the
            // fixed values 2, 0 and 1, and the message id; ActivityHandler passes 2 where this
            // passes 1.
            MessageDao.writeMessageCenterDB(msg.getBmUser_id(),
                    msg.getMsg_title(),
                    msg.getMsg_content(),
                    msg.getMsg_type(),
                    msg.getPush_time(),
                    Json.to(msg),
                    "2",
                    0,
                    1,
                    msg.getBm_msg_id());
        } catch (Exception e) {
            LogUtils.w(e.getMessage());
        }

    }

    @Override
    public void read(T msg) {
        try {
            // Matches the row by account id, type, title and content together; any exception is
            // printed and not rethrown.
            boolean flag = MessageDao.updateReadByBanmaIdAndMsg(ContextPool.getApplication().
                    getContentResolver(),
                    msg.getBmUser_id(),
                    msg.getMsg_type(),
                    msg.getMsg_title(),
                    msg.getMsg_content());
            LogUtils.i("read flag:" + flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean shouldPopup(T msg) {
        return !isBackground();
    }

    /**
     * 弹窗
     */
    @Override
    public boolean popup(T msg) {
        // Returns false without showing anything when the message is null or popups are not
        // allowed; otherwise it returns true for every popup type, including 0, which only logs.
        if (msg == null || !shouldPopup(msg)) return false;
        LogUtils.i("popup payload：" + msg.getMsg_type() + msg.getMsg_title());
        // Type 2 is the default, so unless it is overridden the whole message goes as JSON to the
        // dialog route; unrecognized types log and fall back to a toast.
        switch (getPopupType()) {
            case 1://Toast
                AppUtils.showToast(msg.getMsg_content());
                break;
            case 2://dialog
                Router.route("zxq://mc/dialog", Json.to(msg));
                break;
            case 3://pass message
                passMessage(msg);
                break;
            case 0:
                LogUtils.w("popup type is none,should not run here!!!");
                break;
            default:
                LogUtils.w("getPopupType():" + getPopupType());
                AppUtils.showToast(msg.getMsg_content());
                break;
        }
        return true;
    }

    public boolean isBackground() {
        return UIUtils.isApplicationBroughtToBackground();
    }

    /**
     * popup 类型，默认dialog
     */
    public int getPopupType() {
        return 2;
    }

    /**
     * 通知
     *
     * @param payload 原始数据
     */
    @Override
    public void notify(T msg, String payload) {
        if (msg == null || !shouldNotify(msg)) return;
        LogUtils.i("notify payload:" + payload);
        try {
            long bmUserId = msg.getBmUser_id();
            Context mContext = ContextPool.peek();
            if ("T-001".equals(msg.getMsg_type())
                    || "W-005".equals(msg.getMsg_type())) {
                bmUserId = Framework.getAccount("A").getId();
            } else if ("red_package_promotion".equals(msg.getMsg_type())) {

            }
            Intent intent = new Intent();
            // If building the intent throws, the error is printed and the notification is still
            // posted with whatever the intent holds.
            try {
                // Only red_package_promotion saves its URL-encoded type in shared preferences
                // before the notification is posted.
                if ("red_package_promotion".equals(msg.getMsg_type())) {
                    SPUtils.putString("notifation_msg", "notifation_msg_type", URLEncoder.encode(msg.getMsg_type(), "UTF-8"));
                }
                intent.putExtra("payload", payload);
                intent.putExtra("NOTIFY_TYPE", 2);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setClassName("org.calderel.teleri", "org.calderel.teleri.activity.SplashActivity");
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // A random request code keeps each one-shot PendingIntent from being matched to an
            // earlier one.
            int id = new Random().nextInt(Integer.MAX_VALUE);
            PendingIntent pi = PendingIntent.getActivity(mContext, id, intent, PendingIntent.FLAG_ONE_SHOT);
            notifyMessage(msg, mContext, pi);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    public void notifyMessage(T msg, Context mContext, PendingIntent pi) {
        NotificationManager notificationManager
                = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8 (API 26); creating one again with an
        // existing id does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID_MSG, CHANNEL_NAME_MSG,
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(mChannel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext,
                CHANNEL_ID_MSG);
        builder.setTicker(mContext.getResources().getString(R.string.app_name));//第一次提示消息的时候显示在通知栏上
        builder.setContentTitle(msg.getMsg_title());
        builder.setContentText(msg.getMsg_content());
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(),
                R.drawable.ic_launcher));
        builder.setWhen(System.currentTimeMillis());
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setContentIntent(pi);
        Notification notification = builder.build();
        // Setting the flags field to auto-cancel means tapping the notification removes it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        // A random id gives each message its own notification instead of replacing the previous
        // one.
        notificationManager.notify(new Random().nextInt(Integer.MAX_VALUE), notification);
    }

    @Override
    public boolean shouldNotify(T msg) {
        return true;
    }

    @Override
    public boolean shouldStore(T msg) {
        return true;
    }


}
