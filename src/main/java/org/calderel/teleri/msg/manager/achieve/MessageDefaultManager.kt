/*
 * Default payload handling: onPayload runs the inherited handleAsync and only logs the outcome,
 * showing nothing to the user. onNotifyPayload runs the base handling, then opens an activity for
 * msg when the handler allows it.
 */
package org.calderel.teleri.msg.manager.achieve

import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.msg.manager.AbstractMessageManager

/*******************************************************
*
* 描述 : 默认信息管理器
*/
class MessageDefaultManager : AbstractMessageManager() {

    override fun onPayload(payload: String) {
        handleAsync(payload, object : OnHandlerResult {
            override fun onCompleted() {
                LogUtils.i("MessageDefaultManager save success,code:${payload.hashCode()}")
            }

            override fun onError(ret: Int) {
                LogUtils.w("MessageDefaultManager error:${ret},code:${payload.hashCode()}")
            }
        })
    }

    override fun onNotifyPayload(payload: String) {
        super.onNotifyPayload(payload)
        LogUtils.i("MessageDefaultManager onNotifyPayload code:${payload.hashCode()}")
        // All three checks must pass. A null msg or handler, or a refused jump, leaves the call
        // silent after its log line.
        if (msg != null && handler != null && handler.couldJumpToActivity()) {
            handler.jumpToActivity(msg, payload)
        }
    }

}
