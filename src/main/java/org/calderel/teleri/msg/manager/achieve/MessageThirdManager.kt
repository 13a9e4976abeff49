/*
 * Handles third-party payloads. onPayload runs the inherited handleAsync and only logs the result.
 * onNotifyPayload applies base handling, then drops the message when msg or handler is null or the
 * handler's checkBanmaId rejects msg. Otherwise it jumps to an activity, or, when jumping is not
 * allowed, pops msg up and wakes the screen only while the app is in foreground.
 */
package org.calderel.teleri.msg.manager.achieve

import org.calderel.teleri.core.utils.Device
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.msg.manager.AbstractMessageManager
import org.calderel.teleri.ui.utils.UIUtils

/****
*
*  Description: 处理第三方信息
****/
class MessageThirdManager : AbstractMessageManager() {

    /**
     * Returns true unconditionally for this manager, while the per-message check still runs in
     * onNotifyPayload through the handler.
     */
    override fun checkBanmaId(): Boolean {
        return true
    }
    /**
     * 处理异步信息处理
     */
    override fun onPayload(payload: String) {
        LogUtils.i("MessageThirdManager run in third road code:${payload.hashCode()}")
        handleAsync(payload, object : OnHandlerResult {
            override fun onCompleted() {
                LogUtils.i("MessageThirdManager save success")
            }

            override fun onError(ret: Int) {
                LogUtils.w("MessageThirdManager error:${ret},code:${payload.hashCode()}")
            }
        })
    }

    override fun onNotifyPayload(payload: String) {
        LogUtils.i("MessageThirdManager onNotifyPayload:$payload,code:${payload.hashCode()}")
        super.onNotifyPayload(payload)
        if (msg == null || handler == null) {
            LogUtils.w("msg is null")
            return
        }

        if (!handler.checkBanmaId(msg)) {
            LogUtils.w("banmaid is wrong:" + msg?.bmUser_id)
            return
        }
        if (handler.couldJumpToActivity()) {
            handler.jumpToActivity(msg, payload)
        } else {
            if (!UIUtils.isApplicationBroughtToBackground()) {//在前台则手动弹出，否则不处理
                handler.popup(msg)
                Device.wakeUpScreen()
            }
        }
    }
}
