/*
 * A push SDK service whose message callback turns an incoming intent into a payload and broadcasts
 * it again. The registration, error, command and lifecycle callbacks only log and defer to the
 * base class. In onMessage, the "body" and "id" extras go through AgooPushHelper.parseJsonExtra,
 * and AgooPushHelper.sendBroadCast sends the result.
 */
package org.calderel.teleri.push.receiver

import android.content.Context
import android.content.Intent

import com.taobao.agoo.TaobaoBaseIntentService

import org.calderel.teleri.core.annotation.NotProguard
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.push.helper.AgooPushHelper

@NotProguard
class AgooMsgReceiveService : TaobaoBaseIntentService() {

    override fun onRegistered(context: Context?, payload: String?) {
        LogUtils.i("push payload $payload")
    }

    override fun onMessage(context: Context, intent: Intent) {
        val body = intent.getStringExtra("body")
        val id = intent.getStringExtra("id")
        LogUtils.i("push payload $body")
        // A null or empty body is dropped without parsing or broadcasting, while a null id is
        // still passed to the parser.
        if (body != null && body.isNotEmpty()) {
            val payload = AgooPushHelper.parseJsonExtra(body, id)
            AgooPushHelper.sendBroadCast(this, payload)
        }
    }

    override fun onError(context: Context?, payload: String?) {
        LogUtils.i("push payload $payload")
    }

    override fun onUserCommand(context: Context?, intent: Intent?) {
        super.onUserCommand(context, intent)
        LogUtils.i("push payload $intent")
    }

    override fun onUnregistered(context: Context?, payload: String?) {
        LogUtils.i("push payload $payload")
    }

    override fun onCreate() {
        LogUtils.i("onCreate")
        super.onCreate()
    }

    override fun onDestroy() {
        LogUtils.i("onDestroy")
        super.onDestroy()
    }

    override fun onHandleIntent(intent: Intent?) {
        LogUtils.i("onHandleIntent")
        super.onHandleIntent(intent)
    }

}
