/*
 * Foreground payload handling: after the inherited handleAsync completes, the handler pops msg up
 * and the screen is woken, while errors are only logged with the returned code.
 */
package org.calderel.teleri.msg.manager.achieve

import org.calderel.teleri.core.utils.Device
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.msg.manager.AbstractMessageManager

/*******************************************************
*
* 描述 : 前台信息处理
*/
class MessageForegroundManager : AbstractMessageManager() {

    override fun onPayload(payload: String) {
        LogUtils.i("MessageForegroundManager run in foreground code:${payload.hashCode()}")
        // Nothing is shown until handleAsync reports completion, and the error path skips both
        // popup and wake-up.
        handleAsync(payload, object : OnHandlerResult {
            override fun onCompleted() {
                handler.popup(msg)
                Device.wakeUpScreen()
            }

            override fun onError(ret: Int) {
                LogUtils.w("MessageForegroundManager error:${ret},code:${payload.hashCode()}")
            }
        })
    }
}
