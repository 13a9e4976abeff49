/*
 * Represents one stored message row. createFromCursor copies named columns from an Android Cursor
 * into a bean, and the two-argument overload also parses the custom_content text into a
 * MessageBase subclass. typeList maps msg_type strings to such subclasses. A parse failure or a
 * message_activity type leaves messageBase null instead of throwing.
 */
package org.calderel.teleri.msg.message

import android.database.Cursor
import org.calderel.teleri.core.utils.Json

/***
 *  信息数据库实体
 *
 */

class MessageInfoBean {
    var id = 0
    var title: String? = null
    var description: String? = null
    var state = 0
    var push_time = 0L
    var msg_type: String? = null
    var feedback_detail: String? = null
    var bm_msg_id: String? = ""
    var messageBase: MessageBase? = null


    override fun toString(): String {
        return "MessageInfoBean(id=$id, title=$title, description=$description," +
                " state=$state, push_time=$push_time, msg_type=$msg_type, " +
                "feedback_detail=$feedback_detail, messageBase=$messageBase, bm_msg_id=$bm_msg_id)"
    }

    companion object {

        @JvmField
        val typeList = mutableMapOf<String, Class<out MessageBase>>(
                                        "C-001" to FeedbackMessage::class.java,
                                        "T-001" to ActivityMessage::class.java,
                                        "vehicle_charge" to ChargeMessage::class.java,
                                        "vehicle_control" to ControlMessage::class.java,
                                        "vehicle_key_grant" to GrantMessage::class.java,
                                        "W-001" to IntelligenceMessage::class.java,
                                        "W-002" to IntelligenceMessage::class.java,
                                        "W-003" to IntelligenceMessage::class.java,
                                        "W-004" to IntelligenceMessage::class.java,
                                        "W-005" to IntelligenceMessage::class.java,
                                        "Y-002" to OrderMessage::class.java,
                                        "Y-003" to OrderMessage::class.java,
                                        "rescue" to RescueMessage::class.java,
                                        "vehicle_status" to StatusMessage::class.java,
                                        "vehicle_svt" to SvtMessage::class.java,
                                        "Z-001" to BBSMessage::class.java
                                )
        @JvmStatic
        fun createFromCursor(cursor: Cursor): MessageInfoBean {
            MessageInfoBean().apply {
                id = cursor.getInt(cursor.getColumnIndex("_id"))
                title = cursor.getString(cursor.getColumnIndex("title"))
                description = cursor.getString(cursor.getColumnIndex("description"))
                state = cursor.getInt(cursor.getColumnIndex("state"))
                feedback_detail = cursor.getString(cursor.getColumnIndex("custom_content"))
                push_time = cursor.getLong(cursor.getColumnIndex("push_time"))
                msg_type = cursor.getString(cursor.getColumnIndex("msg_type"))
                bm_msg_id = cursor.getString(cursor.getColumnIndex("bm_msg_id"))
                // This return leaves createFromCursor itself with the filled bean, because apply's
                // lambda is inline.
                return this
            }
        }

        fun createFromCursor(cursor: Cursor,clazz: Class<out MessageBase>): MessageInfoBean {
            var bean = createFromCursor(cursor)
            // Null or empty detail text skips parsing, so messageBase stays null.
            if (bean.feedback_detail.isNullOrEmpty()) return bean
            try {
                // For example, msg_type "message_activity" is never parsed and keeps messageBase
                // null. Any other type, including one absent from typeList, is parsed as clazz.
                when (bean.msg_type){
                    "message_activity"->{
                        bean.messageBase = null
                    }
                    else->{
                        bean.messageBase = Json.from(bean.feedback_detail, clazz)
                    }
                }
            } catch (e: Exception) {
                // Any exception thrown while parsing is swallowed, so the bean is still returned
                // with its column values and only messageBase cleared.
                bean.messageBase = null
            }
            return bean
        }

    }

}
