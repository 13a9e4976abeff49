/*
 * Holds notification payloads and their types in one shared list. The list is filled from Intent
 * extras or by direct calls and is read through pop, and entries stay until clear empties it.
 */
package org.calderel.teleri.msg.manager

import android.content.Intent

import org.calderel.teleri.core.utils.LogUtils

/**
 * 通知存储
 */
class MessageNotifyStore {

    companion object {
        /**
         * One instance shared by every caller, created with the class.
         */
        val instance = MessageNotifyStore()
    }

    private var listData = arrayListOf<NotifyData>()

    fun add(payload: String, type: Int) {
        val data = NotifyData(payload, type)
        listData.add(data)
        LogUtils.i(data.toString())
    }

    fun add(intent: Intent) {
        LogUtils.i("MessageNotifyStore add")
        val payload = intent.getStringExtra("payload")
        // Defaults to -1 when NOTIFY_TYPE is absent.
        val type = intent.getIntExtra("NOTIFY_TYPE", -1)
        // An Intent without a "payload" string adds nothing.
        if (payload != null) {
            add(payload, type)
        }
    }

    fun pop(): NotifyData? {
        // Returns the oldest entry without removing it, or null when the list is empty.
        return if (listData.size > 0) listData[0] else null
    }

    fun clear() {
        listData.clear()
    }

    class NotifyData(val payload: String, val type: Int) {
        override fun toString(): String {
            return "NotifyData(payload='$payload', type=$type)"
        }

        /**
         * Equal when payload and type match. Adding the same values twice still keeps both entries
         * in the list.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotifyData) return false

            if (payload != other.payload) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            var result = payload.hashCode()
            result = 31 * result + type
            return result
        }

    }
}
