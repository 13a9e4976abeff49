package org.calderel.teleri.msg.message

import org.calderel.teleri.core.annotation.NotProguard

/**********************************************************************
 * * SDK信息返回数据
 * <p>
 */
@NotProguard
class CommonMessage:MessageBase(){
   /**
    * user_id is non-null and defaults to an empty string, while display stays null until it is
    * set.
    */
   var user_id=""
   var display: DisplayBean?=null


   class DisplayBean{
      val okButton:OkButtonBean
         get() {throw NullPointerException()}
     val cancleButton:String
         get() {throw NullPointerException()}
      val popupType:Int
         get() {throw NullPointerException()}
      val iconname:String
          get() {throw NullPointerException()}
      class OkButtonBean {
      }
   }
    }
