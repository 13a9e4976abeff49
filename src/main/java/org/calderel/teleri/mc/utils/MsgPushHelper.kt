/*
 * Keeps message center listeners up to date. One content observer on
 * MessageCenterProvider.BASE_URI and its descendants calls refresh on any change. Refresh counts
 * unread messages on an IO thread, then reports the count to every listener on the main thread. At
 * most one listener also receives the newest unread intelligence message. The observer is
 * registered when the first listener is added.
 */
package org.calderel.teleri.mc.utils

import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import org.calderel.teleri.core.Framework
import org.calderel.teleri.core.utils.ContextPool
import org.calderel.teleri.core.utils.ThreadUtils
import org.calderel.teleri.mc.db.MessageCenterDbHelper
import org.calderel.teleri.msg.db.MessageDao
import org.calderel.teleri.msg.message.MessageInfoBean
import org.calderel.teleri.msg.provider.MessageCenterProvider

/**
 * 监听消息中心数据库变化，向页面分发未读数和最新的智能消息
 */
class MsgPushHelper private constructor() {

    interface BackListener {
        fun onUnReadMsg(num: Int)
    }

    interface MsgBackListener : BackListener {
        fun onIntelligenceMsg(mMessageInfoBean: MessageInfoBean)
    }

    companion object {
        private val helper by lazy { MsgPushHelper() }
        fun getInstance(): MsgPushHelper = helper
    }

    private val listeners = mutableListOf<BackListener>()
    /**
     * Holds a single listener; registering another with intelligence true replaces it.
     */
    private var intelligenceListener: MsgBackListener? = null
    private var observing = false

    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            refresh()
        }
    }

    /** intelligence 为 true 时该监听者同时接收最新的未读智能消息 */
    fun registerMsgHelper(intelligence: Boolean, listener: MsgBackListener) {
        if (intelligence) intelligenceListener = listener
        addMultiMsgBackListener(listener)
    }

    fun addMultiMsgBackListener(listener: BackListener) {
        // A listener added twice is kept once, but each call still triggers a refresh that reports
        // to all listeners.
        if (!listeners.contains(listener)) listeners.add(listener)
        if (!observing) {
            observing = true
            ContextPool.getApplication().contentResolver
                    .registerContentObserver(MessageCenterProvider.BASE_URI, true, observer)
        }
        refresh()
    }

    fun removeMsgBackListener(listener: BackListener) {
        listeners.remove(listener)
        if (intelligenceListener === listener) intelligenceListener = null
    }

    /** 读库在 IO 线程，回调在主线程 */
    fun refresh() {
        // These locals are written by ioAction and read by mainAction, which runs after it.
        var unread = 0
        var latest: MessageInfoBean? = null
        ThreadUtils.runOnIoThreadWithMainCallBack(object : ThreadUtils.ThreadAction {
            override fun ioAction() {
                val resolver = ContextPool.getApplication().contentResolver
                unread = MessageDao.queryUnReadByIdAndModule(resolver, Framework.getAccount("A").id.toLong(), 1)
                if (intelligenceListener != null) {
                    // Rows come ordered by _id descending, so the first unread one is the newest;
                    // with none unread, no intelligence callback is made.
                    latest = MessageCenterDbHelper.queryIntelligenceMsgFromDB("_id desc").firstOrNull { it.state == 0 }
                }
            }

            override fun mainAction() {
                // Iterating a copy lets a listener remove itself during the callback without
                // breaking the loop.
                listeners.toList().forEach { it.onUnReadMsg(unread) }
                latest?.let { intelligenceListener?.onIntelligenceMsg(it) }
            }
        })
    }
}
