/*
 * Generic message model extending MessageBase: a non-null user id that starts empty and an
 * optional DisplayBean with button labels, popup type and an icon name.
 */
package org.calderel.teleri.msg.message

import org.calderel.teleri.core.annotation.NotProguard

/**********************************************************************
 * * SDK信息返回数据
 * <p>
 */
@NotProguard
class CommonMessage:MessageBase(){
   var user_id=""
   var display: DisplayBean?=null


   class DisplayBean{
      var okButton: String? = null
      var cancleButton: String? = null
      var popupType: Int = 0 // 0 不弹，1 Toast，2 对话框，3 透传
      var iconname: String? = null
   }
    }
