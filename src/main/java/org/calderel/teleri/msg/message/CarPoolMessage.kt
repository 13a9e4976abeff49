/*
 * Car-pool message model extending MessageBase with a user id, body text and an optional nested
 * Display block holding button labels and popup type.
 */
package org.calderel.teleri.msg.message

import org.calderel.teleri.core.annotation.NotProguard

/**********************************************************************
 * * SDK信息返回数据
 * <p>
 */
@NotProguard
class CarPoolMessage :MessageBase(){
    var user_id: String? = ""
    var msg_body: String? = ""
    var display:Display?=null
    class Display{
        var okButton: String? = null
        var cancleButton: String? = null
        var popupType: Int = 0 // 0 不弹，1 Toast，2 对话框，3 透传
    }
}
