/*
 * Receives the push broadcast and passes its intent to the PushReceiver held by Framework. The
 * context argument is not used.
 */
package org.calderel.teleri.push.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import org.calderel.teleri.core.Framework
import org.calderel.teleri.core.annotation.NotProguard
import org.calderel.teleri.core.push.PushReceiver
import org.calderel.teleri.core.utils.LogUtils

/**
 *Agoo的广播接收器，收到的广播交给PushReceiver处理
 */

@NotProguard
class AgooBroadCastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        LogUtils.i("AgooBroadCastReceiver onReceive")
        // When no PushReceiver is registered this is null, so the broadcast is only logged.
        val pushReceiver: PushReceiver? = Framework.getPushReceiver()
        pushReceiver?.onReceive(intent)
    }
}
