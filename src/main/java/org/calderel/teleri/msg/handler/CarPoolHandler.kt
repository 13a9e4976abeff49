/*
 * Handles CarPool messages. handle keeps the latest message before passing it to MultiHandler, and
 * getPopupType and couldPassMessage read that kept message, while shouldPopup reads the message it
 * is given. Only a kept message with popupType 3 allows forwarding. passMessage sends the type and
 * body to a provider found by its ARouter path, together with the context from ContextPool.peek.
 * shouldStore returns false for every message.
 */
package org.calderel.teleri.msg.handler

import com.alibaba.android.arouter.launcher.ARouter

import org.calderel.teleri.arouter.provider.ICarPoolProvider
import org.calderel.teleri.core.utils.ContextPool
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.msg.message.CarPoolMessage

class CarPoolHandler : MultiHandler<CarPoolMessage>() {
    /**
     * Set only in handle. Until the first message arrives it is null, so getPopupType returns 0
     * and couldPassMessage returns false.
     */
    private var carPoolMessage: CarPoolMessage? = null

    override fun handle(msg: CarPoolMessage) {
        // Stored first, so getPopupType and couldPassMessage see this message if they are called
        // during super.handle.
        carPoolMessage = msg
        super.handle(msg)
    }

    override fun shouldPopup(msg: CarPoolMessage?): Boolean {
        // A missing display, or a popupType of 0, means no popup.
        val display = msg?.display
        if (display != null) {
            return display.popupType != 0
        }
        return false
    }

    override fun getPopupType(): Int {
        val display = carPoolMessage?.display
        if (display != null) {
            return display.popupType
        } else {
            return 0
        }
    }

    override fun couldPassMessage(): Boolean {
        val display = carPoolMessage?.display
        if (display != null) {
            return display.popupType == 3
        } else {
            return false
        }
    }

    override fun passMessage(msg: CarPoolMessage?) {
        if (msg != null && msg.msg_body != null) {
            val iCarPoolProvider = ARouter.getInstance()
                    .build("/carpool/CarPoolProvider")
                    .navigation()
            // navigation() may return null or another type, and both cases fail this check and
            // take the same log branch.
            if (iCarPoolProvider is ICarPoolProvider) {
                val context = ContextPool.peek()
                // The body was already checked for null above.
                iCarPoolProvider.notifyPushMessage(context, msg.msg_type, msg.msg_body!!)
            } else {
                LogUtils.w("iCarPoolProvider is null")
            }
        } else {
            LogUtils.w("msg_body is empty")
        }
    }

    override fun getMsgType(): String =
        "CarPool"

    override fun getMsgClass(): Class<CarPoolMessage> {
        return CarPoolMessage::class.java
    }

    override fun shouldStore(msg: CarPoolMessage?): Boolean {
        return false
    }
}
