package org.calderel.teleri.msg.message

import org.calderel.teleri.core.annotation.NotProguard

/**********************************************************************
 * * SDK信息返回数据
 * <p>
 */
@NotProguard
class CarPoolMessage :MessageBase(){
    /**
     * Nullable although it starts as an empty string, so callers must still handle null.
     */
    var user_id: String? = ""
    var msg_body: String? = ""
    var display:Display?=null
    class Display{
        val okButton:OkButton
        get() {throw NullPointerException()}
        val cancleButton:String
        get() {throw NullPointerException()}
        val popupType:Int
        get() {throw NullPointerException()}
    }
    class OkButton {
    }
}
