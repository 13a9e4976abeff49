/*
 * Shows or hides a banner inside the given view group that asks the user to turn on notifications
 * for the app. The banner is visible only while notifications are off and at least 30 days have
 * passed since the user last closed it. The close time is stored through SPHelper under SP_KEY.
 * The companion checks the permission with NotificationManagerCompat on API 24 and above, and with
 * reflection on AppOpsManager below that. Call init once to set the first visibility and wire the
 * close and open buttons; refreshView can be called again to re-evaluate.
 */
package org.calderel.teleri.mc.ui

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.core.app.NotificationManagerCompat
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import org.calderel.teleri.core.utils.ContextPool
import org.calderel.teleri.core.utils.SPHelper
import org.calderel.teleri.mc.R

/**
 * 通知推送权限状态管理
 * */
class NotificationStatusManager constructor(private var rlNotifyView: ViewGroup) {

    /**
     * Static helpers share SP_KEY, where closeNotifyView stores the time the banner was last
     * closed, in epoch milliseconds.
     */
    companion object {
        private const val SP_KEY = "NotificationStatusManager.SP_KEY"
        fun isNotificationEnable(context: Context): Boolean {
            // From API 24 the library reports the app-level notification switch directly; older
            // releases use the AppOps check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val holders = NotificationManagerCompat.from(context)
                return holders.areNotificationsEnabled()
            } else {//19 - 23
                return isNotificationEnable19(context)
            }
        }

        /**
         * Reads the OP_POST_NOTIFICATION constant and calls checkOpNoThrow through reflection,
         * then compares the result for this app's uid and package with MODE_ALLOWED.
         */
        fun isNotificationEnable19(context: Context): Boolean {
            val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val appInfo = context.applicationInfo
            val pkg = context.applicationContext.packageName
            val uid = appInfo.uid
            try {
                val appOpsClass: Class<*>? = Class.forName(AppOpsManager::class.java.name)
                val checkOpNoThrowMethod: Method = appOpsClass!!.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String::class.java)
                val opPostNotificationValue: Field = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
                // The field is static, so the object passed to get is ignored.
                val value: Int = opPostNotificationValue.get(Integer.TYPE) as Int
                return checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) as Int == AppOpsManager.MODE_ALLOWED
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Any reflection failure is logged and counts as notifications disabled, which lets
            // the banner become eligible to show.
            return false
        }

        /**
         * True when at least 30 days separate now from the stored close time. For example, a close
         * 10 days ago gives 864,000,000 ms, which is below the 2,592,000,000 ms threshold, so the
         * result is false.
         */
        fun isGreaterThan30Day(): Boolean {
            val old: Long = SPHelper.getLong(SP_KEY)
            val now: Long = System.currentTimeMillis()
            return now - old >= (DateUtils.DAY_IN_MILLIS * 30)
        }
    }

    /**
     * Sets the visibility before attaching listeners. Both non-null assertions throw if the view
     * group lacks img_notify_close or btn_notify_open.
     */
    fun init() {
        refreshView()
        rlNotifyView.findViewById<ImageView>(R.id.img_notify_close)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                closeNotifyView()
            }
        })
        rlNotifyView.findViewById<Button>(R.id.btn_notify_open)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startNotifySettingActivity()
            }
        })
    }

    /**
     * Always hidden while notifications are on. While they are off, the banner shows only once the
     * 30-day wait started by closeNotifyView has passed.
     */
    public fun refreshView() {
        if (NotificationStatusManager.isNotificationEnable(ContextPool.peek())) {//有权限
            rlNotifyView.visibility = View.GONE
        } else {//无权限
            if (isGreaterThan30Day()) {//大于30天，弹窗
                rlNotifyView.visibility = View.VISIBLE
            } else {
                rlNotifyView.visibility = View.GONE
            }

        }
    }

    public fun startNotifySettingActivity() {
        val localIntent = Intent()
        // NEW_TASK lets the start succeed even when the pooled context is not an Activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        localIntent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
        // Opens this app's details page in system settings, where notifications can be switched
        // on.
        localIntent.data = Uri.fromParts("package", ContextPool.peek().packageName, null)
        ContextPool.peek().startActivity(localIntent)
    }

    /**
     * Storing the close time restarts the 30-day period checked by isGreaterThan30Day, so
     * refreshView keeps the banner hidden until that period ends.
     */
    fun closeNotifyView() {
        this.rlNotifyView.visibility = View.GONE
        SPHelper.setPreference(SP_KEY, System.currentTimeMillis())
    }
}
