/*
 * Turns queued notifications into handling. handlerNotification reads the first entry from
 * MessageNotifyStore, hands its payload to a new manager chosen by createManager from the entry's
 * type, and then empties the store.
 */
package org.calderel.teleri.msg.manager

import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.msg.manager.achieve.MessageBackgroundManager
import org.calderel.teleri.msg.manager.achieve.MessageDefaultManager
import org.calderel.teleri.msg.manager.achieve.MessageForegroundManager
import org.calderel.teleri.msg.manager.achieve.MessageThirdManager

/**
 * 创建每一条消息的处理池子
 */
class MessageManagerFactory {

    companion object {

        @JvmStatic
        fun createManager(type: Int): AbstractMessageManager {
            LogUtils.i("createManager $type")
            // Types 1, 2 and 3 select the foreground, background and third managers. Any other
            // value, including -1 from a missing NOTIFY_TYPE extra, gets the default manager. A
            // new instance is made on each call.
            return when (type) {
                1 -> {
                    MessageForegroundManager()
                }
                2 -> {
                    MessageBackgroundManager()
                }
                3 -> {
                    MessageThirdManager()
                }
                else -> {
                    MessageDefaultManager()
                }
            }
        }

        fun handlerNotification(notifyData: MessageNotifyStore.NotifyData) {
            createManager(notifyData.type).onNotifyPayload(notifyData.payload)
        }

        @JvmStatic
        fun handlerNotification() {
            LogUtils.i("handlerNotification")
            // pop only reads index 0 and does not remove it.
            val message = MessageNotifyStore.instance.pop()
            if (message != null) {
                LogUtils.i(message.toString())
                handlerNotification(message)
            }
            // Runs even when pop returned null. It removes every entry, so each call handles at
            // most the first queued item.
            MessageNotifyStore.instance.clear()
        }
    }
}
