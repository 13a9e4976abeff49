/*
 * Handles push broadcasts while the set_push preference is on (default true), choosing a route
 * from the extras. A synchronization flag runs the first-sync prompt, a non-empty broadcast_type
 * only stores the payload, and anything else is parsed, stored and shown according to msg_type.
 * The pendingDialog field, set by the type branches, handleVehicleControl and handleRescue,
 * chooses between an in-app dialog when the app is in the foreground and a system notification.
 * Control, security-alert and rescue messages are also rebroadcast to other components.
 */
package org.calderel.teleri.receiver;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;
import org.calderel.teleri.R;
import org.calderel.teleri.UserSession;
import org.calderel.teleri.activity.BCallOrderInfoActivity;
import org.calderel.teleri.activity.InstructDialogActivity;
import org.calderel.teleri.activity.LoginActivity;
import org.calderel.teleri.activity.MainStateVehicleActivity;
import org.calderel.teleri.bean.PushCustomcontentBean;
import org.calderel.teleri.bean.VehicleControlPushMessageBean;
import org.calderel.teleri.db.MessageDbUtils;
import org.calderel.teleri.fragment.HomeFragment;
import org.calderel.teleri.util.AppContext;
import org.calderel.teleri.util.Logger;
import org.calderel.teleri.util.PreferenceUtil;
import org.calderel.teleri.util.ResponseParser;
import org.calderel.teleri.util.ViewUtils;

public class CMNSBroadcastReceiver extends BroadcastReceiver {
    /**
     * Takes the superclass's simple name, so log lines appear under the tag BroadcastReceiver.
     */
    public static final String TAG = BroadcastReceiver.class.getSimpleName();
    /**
     * Serves as both the channel id and the channel name; the channel is created before each
     * notification on API 26 and up.
     */
    private static final String CHANNEL_ID = "cmns_push";
    private SharedPreferences prefs;
    /**
     * A type that matches no branch in processPushMessage leaves this unchanged, which is false on
     * a new instance.
     */
    private boolean pendingDialog;

    /**
     * 首次进入同步数据判断
     *
     * @param context
     */
    private void syncFirstData(Context context) {
        prefs = context.getSharedPreferences("zxqsettings", Context.MODE_PRIVATE);
        String contentFir = context.getResources().getString(R.string.sync_data_warn_fir);
        String contentSec = context.getResources().getString(R.string.sync_data_warn_sec);// 一条行程数据提示语句
        String contentTitle = context.getResources().getString(R.string.sync_data_warn_title);// 消息页title
        // Defaults to true, so the prompt logic runs until a branch below stores false.
        boolean firstSyncData = prefs.getBoolean("first_sync_data", true);// 是否第一次进入APP同步标识
        Log.d(TAG, "mSendFileFinish:" + HomeFragment.sendFileFinish + "/Background:" + AppContext.isBackground() + "/firstSyncData：" + firstSyncData);

        if (firstSyncData) {
            // Finished in the foreground shows a dialog (none for zero trips) and clears the flag.
            // In the background it posts a notification with the multi-trip text and clears the
            // flag. Unfinished in the foreground leaves the flag set, so a later sync broadcast
            // tries again.
            if (HomeFragment.sendFileFinish && !AppContext.isBackground()) {
                // 同步完成 && 当前不在后台
                if (HomeFragment.trackRecordCount > 1) {
                    // 多行程数据提示给用户
                    Log.d(TAG, "多个个行程数据提示:" + contentFir);
                    showInstructDialog(context, contentFir);
                } else if (HomeFragment.trackRecordCount == 1) {
                    // 单个行程数据单独提示给用户
                    contentSec = String.format(contentSec, HomeFragment.tripDays,
                            HomeFragment.tripMileage);
                    Log.d(TAG, "only one trackRecord:" + contentSec);
                    showInstructDialog(context, contentSec);
                }
                // commit writes synchronously, so the flag is stored before onReceive returns.
                prefs.edit().putBoolean("first_sync_data", false).commit();
            } else if (AppContext.isBackground()) {
                // 当前在后台，以通知提示
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("push_time", System.currentTimeMillis());
                    jsonObject.put("user_id", UserSession.getInstance().getUser_id());
                    jsonObject.put("msg_type", "shared_pullmsg");
                    jsonObject.put("msg_content", contentFir);
                    jsonObject.put("msg_title", contentTitle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showNotification(context, jsonObject.toString(), "");
                prefs.edit().putBoolean("first_sync_data", false).commit();
            }
            // Reset whenever the flag was still set, even if neither branch above ran.
            HomeFragment.syncCount = 0;
        } else {
            // 已有同步过
            Log.d(TAG, "没有行程");
        }
    }

    /**
     * 消息处理
     *
     * @param context    上下文
     * @param customData 消息体
     */
    private void processPushMessage(Context context, String customData) {
        try {
            JSONObject jsonObject = new JSONObject(customData);
            // Any of these five keys missing throws JSONException, which ends the method with
            // nothing saved or shown.
            long user_id = jsonObject.getLong("user_id");
            String msg_title = jsonObject.getString("msg_title");
            String msg_content = jsonObject.getString("msg_content");
            long push_time = jsonObject.getLong("push_time");
            String msg_type = jsonObject.getString("msg_type");
            Logger.log("-----------process2Message------user_id:" + user_id + ";msg_title:" + msg_title + ";msg_content:" + msg_content + ";msg_type:" + msg_type);

            if ("vehicle_svt".equals(msg_type)) {
                // Every stored type passes the same trailing arguments; recordPushMessage passes
                // "1" where this passes "2".
                MessageDbUtils.saveMessage(user_id, msg_title, msg_content, msg_type, push_time, customData, "2", 0, 1);
                sendSvtAlertBroadcast(context, customData);
                pendingDialog = true;

            } else if ("vehicle_control".equals(msg_type)) {
                pendingDialog = true;
                // handleVehicleControl assigns pendingDialog from command status and failure type,
                // so its value replaces the one just set; failure type 254 leaves the message
                // unsaved and unshown.
                int fault_code = handleVehicleControl(context, customData);
                if (fault_code == 254) {
                    return;
                }
                MessageDbUtils.saveMessage(user_id, msg_title, msg_content, msg_type, push_time, customData, "2", 0, 1);
            }
            //token过期的消息，不需要再弹窗给用户
            else if ("force_logout".equals(msg_type)) {
                MessageDbUtils.saveMessage(user_id, msg_title, msg_content, msg_type, push_time, customData, "2", 0, 1);
                pendingDialog = false;
            } else if ("vehicle_alarm".equals(msg_type)) {
                MessageDbUtils.saveMessage(user_id, msg_title, msg_content, msg_type, push_time, customData, "2", 0, 1);
                pendingDialog = true;
            } else if ("vs_newrecord".equals(msg_type)) {
                MessageDbUtils.saveMessage(user_id, msg_title, msg_content, msg_type, push_time, customData, "2", 0, 1);
                pendingDialog = false;
            } else if ("vs_amountwarn".equals(msg_type)) {
                MessageDbUtils.saveMessage(user_id, msg_title, msg_content, msg_type, push_time, customData, "2", 0, 1);
                pendingDialog = false;
            } else if ("happyshare".equals(msg_type)) {
                MessageDbUtils.saveMessage(user_id, msg_title, msg_content, msg_type, push_time, customData, "2", 0, 1);
                pendingDialog = true;
            } else if ("vehicle_key_grant".equals(msg_type)) {
                MessageDbUtils.saveMessage(user_id, msg_title, msg_content, msg_type, push_time, customData, "2", 0, 1);
                pendingDialog = true;
            } else if ("vehicle_key_disable".equals(msg_type)) {
                // The four vehicle_key state types after grant are prompted for but not saved to
                // the message database.
                pendingDialog = true;
            } else if ("vehicle_key_enable".equals(msg_type)) {
                pendingDialog = true;
            } else if ("vehicle_key_update".equals(msg_type)) {
                pendingDialog = true;
            } else if ("vehicle_key_expire".equals(msg_type)) {
                pendingDialog = true;
            } else if ("L-001".equals(msg_type)) {
                MessageDbUtils.saveMessage(user_id, msg_title, msg_content, msg_type, push_time, customData, "2", 0, 1);
                pendingDialog = true;
            } else if ("L-002".equals(msg_type)) {
                MessageDbUtils.saveMessage(user_id, msg_title, msg_content, msg_type, push_time, customData, "2", 0, 1);
                pendingDialog = true;
            } else if ("L-003".equals(msg_type)) {
                MessageDbUtils.saveMessage(user_id, msg_title, msg_content, msg_type, push_time, customData, "2", 0, 1);
                pendingDialog = false;
            } else if ("rescue".equals(msg_type)) {
                MessageDbUtils.saveMessage(user_id, msg_title, msg_content, msg_type, push_time, customData, "2", 0, 1);
                // Rescue messages are always saved, and whether they prompt depends on order_state
                // and the current screen.
                pendingDialog = handleRescue(context, jsonObject, customData);

            } else if ("U-001".equals(msg_type)) {
                MessageDbUtils.saveMessage(user_id, msg_title, msg_content, msg_type, push_time, customData, "2", 0, 1);
                pendingDialog = true;
            }
            // With a locked screen a notification is posted and the dialog activity is still
            // started.
            if (pendingDialog && !AppContext.isBackground()) {

                KeyguardManager myKM = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

                if (myKM.inKeyguardRestrictedInputMode()) {
                    //it is locked
                    //show notification if show lock
                    showNotification(context, customData, "");
                }

                Intent it = new Intent(context, InstructDialogActivity.class);
                it.putExtra("msg_title", msg_title);
                it.putExtra("msg_content", msg_content);
                it.putExtra("payload", customData);
                it.putExtra("msg_type", msg_type);
                // NEW_TASK is required because a receiver's context is not an activity.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);

            } else if (!pendingDialog && "rescue".equals(msg_type)) {
                //救援消息无需提示时不显示Notification
            } else if (!pendingDialog && !AppContext.isBackground() && "force_logout".equals(msg_type)) {
                //重复登录时，强制下线，activity/service在前台不显示Notification
            } else {
                showNotification(context, customData, "");
            }

        } catch (JSONException e) {
            // A malformed payload is only logged.
            e.printStackTrace();
        }

    }

    private void showNotification(Context context, String customData, String commandType) {
        try {
            JSONObject jsonObject = new JSONObject(customData);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intent = new Intent();
            // A tap opens the login screen for a null session or force_logout and
            // MainStateVehicleActivity otherwise.
            if (UserSession.getInstance() == null) {
                //单击直接进入登录页面
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(context, LoginActivity.class);
            } else if ("force_logout".equals(jsonObject.getString("msg_type"))) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(context, LoginActivity.class);
            } else {
                intent.setClass(context, MainStateVehicleActivity.class);
            }
            // Android requires an explicit mutability flag on PendingIntents from API 31.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 10, intent, PendingIntent.FLAG_IMMUTABLE);
            // the notification's old constructor and setLatestEventInfo are gone from the SDK: the builder sets
            // the same icon, ticker, time, title, text and tap target (on a channel from API 26)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Creating a channel that already exists does not change its importance, so
                // repeating this call is harmless.
                notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID,
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_launcher).setTicker("zxq").setWhen(System.currentTimeMillis())
                    .setContentTitle(jsonObject.getString("msg_title"))
                    .setContentText(jsonObject.getString("msg_content")).setContentIntent(contentIntent).build();
            // 设置通知的选项
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            notification.defaults = Notification.DEFAULT_ALL;
            // A random id keeps each notification separate instead of replacing the last one,
            // though two ids can collide by chance.
            notificationManager.notify(new Random().nextInt(Integer.MAX_VALUE), notification);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Used for broadcasts carrying a broadcast_type: it stores the payload with "1" in the field
     * where processPushMessage passes "2", and shows nothing.
     */
    private void recordPushMessage(String customData) {
        try {
            JSONObject jsonObject = new JSONObject(customData);
            long user_id = jsonObject.getLong("user_id");
            String msg_title = jsonObject.getString("msg_title");
            String msg_content = jsonObject.getString("msg_content");
            long push_time = jsonObject.getLong("push_time");
            String msg_type = jsonObject.getString("msg_type");
            MessageDbUtils.saveMessage(user_id, msg_title, msg_content, msg_type, push_time, customData, "1", 0, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理远程救援消息，返回是否需要提示用户
     *
     * @param context
     * @param jsonObject
     * @param customData
     * @return
     */
    private boolean handleRescue(Context context, JSONObject jsonObject, String customData) {
        boolean flag = false;
        Integer order_state = null;
        try {
            // A missing or non-integer order_state stays null, so nothing is broadcast or saved
            // and only the screen check below decides.
            order_state = jsonObject.getInt("order_state");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // order_state 0 goes to the order screen by broadcast and never prompts. Any other value
        // is saved and prompts unless BCallOrderInfoActivity is current and in the foreground.
        if (null != order_state && order_state == 0) {
            //给订单信息界面发送广播
            Intent intent = new Intent("com.zxq.teleri.BCALL_POI_BROADCAST");
            intent.putExtra("custom_content", customData);
            context.sendBroadcast(intent);

        } else if (order_state != null) {
            saveBcallOrder(customData);
        }


        if (null != order_state && order_state == 0) {
            flag = false;
        } else {
            String currentActivity = ViewUtils.getCurrentActivityName();
            // getCurrentActivityName must not return null here, because equals is called on its
            // result.
            if (currentActivity.equals(BCallOrderInfoActivity.class.getName()) && !AppContext.isBackground()) {
                flag = false;
                Logger.log("BCallOrderInfoActivity.class.getName() true");
            } else {
                Logger.log("BCallOrderInfoActivity.class.getName() =" + BCallOrderInfoActivity.class.getName() + "  ZXQUtils.getCurrentActivityName()=" + ViewUtils.getCurrentActivityName());
                flag = true;
            }
        }
        return flag;
    }

    @SuppressLint("Wakelock")
    private void wakeScreen(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when acquired, and releasing at once leaves it
        // to the normal timeout; this needs the WAKE_LOCK permission.
        int flag = PowerManager.ACQUIRE_CAUSES_WAKEUP |
                PowerManager.SCREEN_DIM_WAKE_LOCK;
        PowerManager.WakeLock wwl = pm.newWakeLock(flag, "WakeAndLock");
        wwl.acquire();
        wwl.release();
        Logger.log("open screen");
    }

    private void showInstructDialog(Context context, String contentSec) {
        // Sync prompts reuse the push dialog with a fixed title resource and the literal strings
        // "payload" and "msg_type" as payload and type.
        Intent it = new Intent(context, InstructDialogActivity.class);
        it.putExtra("msg_title", context.getResources().getString(R.string.delete_content_title));
        it.putExtra("msg_content", contentSec);
        it.putExtra("payload", "payload");
        it.putExtra("msg_type", "msg_type");
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    /**
     * 保存远程救援订单信息
     *
     * @param customData
     */
    private void saveBcallOrder(String customData) {
        // Each new non-zero rescue order overwrites the order state and raw payload stored under
        // bcall.
        PushCustomcontentBean push = com.alibaba.fastjson.JSONObject.parseObject(customData, PushCustomcontentBean.class);
        PreferenceUtil.putInt("bcall", "order_state", push.getOrder_state());
        PreferenceUtil.putString("bcall", "customcontent", customData);
    }

    /**
     * 发送车辆安全报警广播
     *
     * @param context
     * @param customData
     */
    private void sendSvtAlertBroadcast(Context context, String customData) {
        // Sends only svt_alert_msg, plus msg_type vehicle_svt, which is the pair
        // CarSecurityBroadcastReceiver checks.
        Intent intent = new Intent("com.zxq.teleri.svt.alert");

        ResponseParser parser = new ResponseParser(customData);
        PushCustomcontentBean pushCustomContentBean = parser.parseCustomContent();
        String svtAlertMsg = pushCustomContentBean.getSvt_alert_msg();
        intent.putExtra("msg_type", "vehicle_svt");
        intent.putExtra("svt_alert_msg", svtAlertMsg);
        context.sendBroadcast(intent);
    }

    /**
     * 处理远程控制消息
     *
     * @param context
     * @param customData
     */
    private int handleVehicleControl(Context context, String customData) {
        Intent intent = null;
        ResponseParser parser = new ResponseParser(customData);
        VehicleControlPushMessageBean vehicleControl = parser.parseVehicleControlMessage();
        String command_id = vehicleControl.getCommand_id();
        String command_status = vehicleControl.getCommand_status();
        String command_type = vehicleControl.getCommand_type();
        int failure_type = vehicleControl.getFailure_type();
        String left_seat_heat = vehicleControl.isLeft_seat_heat();
        String right_seat_heat = vehicleControl.isRight_seat_heat();

        // For example, status "03" with failure type 12 gives true, while "03" with 254, or any
        // other status, gives false.
        if (command_status.equals("03") && failure_type != 254) {
            pendingDialog = true;
        } else {
            pendingDialog = false;
        }
        // command_status and command_type must be non-null. A type with no action here is not
        // rebroadcast, but its failure type is still returned.
        if (command_type.equals("vehicle_climate")) {
            intent = new Intent("com.zxq.teleri.climate");
        } else if (command_type.equals("heated_seat")) {
            intent = new Intent("com.zxq.teleri.heated.seat");
        } else if (command_type.equals("vehicle_lock")) {
            intent = new Intent("com.zxq.teleri.vehicle_lock");
        } else if (command_type.equals("vehicle_unlock")) {
            intent = new Intent("com.zxq.teleri.vehicle_unlock");
        } else if (command_type.equals("vehicle_boot_unlock")) {
            intent = new Intent("com.zxq.teleri.vehicle_boot_unlock");
        }

        if (intent != null) {
            intent.putExtra("command_id", command_id);
            intent.putExtra("command_status", command_status);
            intent.putExtra("command_type", command_type);
            intent.putExtra("left_seat_heat", left_seat_heat);
            intent.putExtra("right_seat_heat", right_seat_heat);
            context.sendBroadcast(intent);
        }
        return failure_type;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String msg_info = intent.getStringExtra("payload");
        String commandType = intent.getStringExtra("broadcast_type");
        // synchronization_data takes precedence over broadcast_type, and an intent with neither
        // goes to processPushMessage.
        boolean synchronizationData = intent.getBooleanExtra("synchronization_data", false);//只处理同步数据

        Logger.log("cmns::broadcast_type:" + commandType + ";payload:" + msg_info);

        // With push switched off nothing is handled, not even the screen wake.
        if (PreferenceUtil.getBoolean("set_push", "is_set_push", true)) {
            // 推送开关打开
            if (synchronizationData) {
                syncFirstData(context);
            } else if (!TextUtils.isEmpty(commandType)) {
                recordPushMessage(msg_info);
            } else {
                processPushMessage(context, msg_info);
            }
            // Runs for every handled broadcast, whether or not anything was shown.
            wakeScreen(context);
        }
    }

}
