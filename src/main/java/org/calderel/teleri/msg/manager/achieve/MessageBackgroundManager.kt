/*
 * Handles payloads for background runs. onPayload hands the text to the inherited handleAsync, and
 * on completion the inherited handler decides from msg whether to show a notification.
 * onNotifyPayload lets the base class act first, then routes msg.
 */
package org.calderel.teleri.msg.manager.achieve

import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.msg.manager.AbstractMessageManager

/*******************************************************
*
* 描述 : 后台信息处理
*/
class MessageBackgroundManager : AbstractMessageManager() {

    override fun onPayload(payload: String) {
        LogUtils.i("MessageBackgroundManager run in background code:${payload.hashCode()}")
        handleAsync(payload, object : OnHandlerResult {
            override fun onCompleted() {
                if (handler.shouldNotify(msg)) {
                    handler.notify(msg, payload)
                }
            }

            override fun onError(ret: Int) {
                LogUtils.w("MessageBackgroundManager error:${ret},code:${payload.hashCode()}")
            }
        })
    }

    override fun onNotifyPayload(payload: String) {
        super.onNotifyPayload(payload)
        LogUtils.i("MessageBackgroundManager onNotifyPayload code:${payload.hashCode()}")
        if (msg != null && handler != null) {
            // Jumping wins over passing. When the handler allows neither, the call does nothing
            // beyond logging.
            if (handler.couldJumpToActivity()) {
                handler.jumpToActivity(msg, payload)
            } else if (handler.couldPassMessage()) {
                handler.passMessage(msg)
            }
        }
    }

}
