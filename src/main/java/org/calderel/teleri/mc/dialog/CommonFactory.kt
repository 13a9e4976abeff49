/*
 * Builds the dialog view for "COMMON" messages in the same way as the car-pool dialog. On click
 * index 1 it opens a web page through Router instead of calling a provider. The okButton value
 * serves both as the confirm label and as the page url.
 */
package org.calderel.teleri.mc.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View

import org.calderel.teleri.core.route.Router
import org.calderel.teleri.core.utils.ContextPool
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.core.webview.WebData
import org.calderel.teleri.mc.R
import org.calderel.teleri.mc.dialog.base.FactoryBase
import org.calderel.teleri.mc.dialog.base.MessageBasicViewData
import org.calderel.teleri.msg.handler.HandlerBase
import org.calderel.teleri.msg.message.CommonMessage
import org.calderel.teleri.msg.message.MessageBase
import org.calderel.teleri.ui.widget.BanmaDialog

//自定义消息
class CommonFactory : FactoryBase() {
    override fun getMsgType(): String {
        return "COMMON"
    }
    override fun createDialog(hostActivity: Activity, msg: MessageBase, handler: HandlerBase<*>): View {

        val v = LayoutInflater.from(ContextPool.peek()).inflate(R.layout.layout_message, null)

        // Null for other message types, which leaves the base labels and one button.
        val commonMessage = msg as? CommonMessage

        val data = object : MessageBasicViewData(msg) {
            override fun getOK(): String {
                return if (commonMessage?.display?.cancleButton.isNullOrEmpty()) super.getOK() else commonMessage!!.display!!.cancleButton!!
            }
            override fun getConfirm(): String {
                return if (commonMessage?.display?.okButton.isNullOrEmpty()) super.getConfirm() else commonMessage!!.display!!.okButton!!
            }

            // One button unless okButton is non-empty, so index 1 can only carry a url when
            // okButton is set.
            override fun getButtonCount(): Int {
                return if (commonMessage?.display?.okButton.isNullOrEmpty()) 1 else 2
            }
        }
        
        v.findViewById<BanmaDialog>(R.id.base_layout)!!.setData(data, object: BanmaDialog.OnClickListener {
            override fun onClick(index: Int) {
                when (index) {
                    1-> {
                        if(shouldFinish(hostActivity))return
                        // Reads the url from okButton, the same field shown as the confirm label.
                        val url = commonMessage?.display?.okButton
                        if (url.isNullOrEmpty()) {
                            LogUtils.w("url is empty")
                        } else {
                            LogUtils.i("url:$url")
                            // The page is titled with msg_title; commonMessage is non-null here
                            // because a non-empty url could only come through it.
                            Router.route("zxq://ui/activityJump", WebData(url, commonMessage!!.msg_title, false).toJsonString())
                        }
                        hostActivity.finish()
                    }
                    else -> {
                        // Any index other than 1 closes the activity without routing.
                        hostActivity.finish()
                    }
                }
            }
        })
        return v
    }
}
