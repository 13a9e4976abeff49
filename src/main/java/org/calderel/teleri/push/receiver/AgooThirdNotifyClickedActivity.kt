/*
 * Handles a tapped push notification. onMessage rebuilds the payload from the intent's "body" and
 * "id" extras and hands it to the message manager created with 3. Then, on the main thread, it
 * launches SplashActivity with that payload and NOTIFY_TYPE 3 and closes itself.
 */
package org.calderel.teleri.push.receiver

import android.content.Intent
import android.os.Bundle

import com.taobao.agoo.BaseNotifyClickActivity

import io.reactivex.functions.Action

import org.calderel.teleri.core.annotation.NotProguard
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.core.utils.ThreadUtils
import org.calderel.teleri.msg.manager.MessageManagerFactory
import org.calderel.teleri.push.helper.AgooPushHelper

@NotProguard
class AgooThirdNotifyClickedActivity:BaseNotifyClickActivity() {
    /**
     * The value is kept between calls, so when onMessage gets a null intent the previous payload
     * is reused.
     */
    @JvmField
    var payload: String? = null

    override fun onMessage(intent: Intent?) {
        LogUtils.i("onMessage")
        //透传消息的处理
        intent?.let {
            val body = it.getStringExtra("body")//获取消息内容
            val id = it.getStringExtra("id")//获取消息id
            // A missing body is parsed as an empty string rather than skipped.
            payload = AgooPushHelper.parseJsonExtra(body ?: "",id)
        }
        LogUtils.i("onMessage ${payload}")
        payload?.let {
           MessageManagerFactory.createManager(3).onPayload(it)
        }

        ThreadUtils.runOnMainThread(Action { startSplashActivity() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtils.i("onCreate")
        super.onCreate(savedInstanceState)
    }

    override fun onNewIntent(intent: Intent?) {
        LogUtils.i("onNewIntent")
        super.onNewIntent(intent)
    }

    private fun startSplashActivity() {
        Intent().apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            setClassName("org.calderel.teleri","org.calderel.teleri.activity.SplashActivity")
            putExtra("payload",payload)
            putExtra("NOTIFY_TYPE",3)
            startActivity(this)
        }
        // Finishing right after the launch keeps this activity off the back stack.
        finish()
    }

}
