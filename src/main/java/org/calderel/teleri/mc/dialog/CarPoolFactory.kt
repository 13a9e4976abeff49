/*
 * Builds the dialog view for "CarPool" messages. It inflates the shared message layout and wraps
 * the message in view data whose button labels come from the message's display settings, then
 * hands both to BanmaDialog. A click on index 1 forwards msg_body to the provider found through
 * ARouter and finishes the host activity. Any other index only finishes it.
 */
package org.calderel.teleri.mc.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter

import org.calderel.teleri.arouter.provider.ICarPoolProvider
import org.calderel.teleri.core.utils.ContextPool
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.mc.R
import org.calderel.teleri.mc.dialog.base.FactoryBase
import org.calderel.teleri.msg.handler.HandlerBase
import org.calderel.teleri.msg.message.CarPoolMessage
import org.calderel.teleri.msg.message.MessageBase
import org.calderel.teleri.mc.dialog.base.MessageBasicViewData
import org.calderel.teleri.ui.widget.BanmaDialog

/**
 * 创建拼车消息展示模板
 */
class CarPoolFactory : FactoryBase() {
    override fun getMsgType(): String {
        return "CarPool"
    }

    override fun createDialog(hostActivity: Activity, msg: MessageBase, handler: HandlerBase<*>):View {
        val v = LayoutInflater.from(ContextPool.peek()).inflate(R.layout.layout_message, null)

        // Null when msg is not a CarPoolMessage; the getters below then fall back to the base
        // labels and a single button.
        val carPoolMessage = msg as? CarPoolMessage

        val data = object:MessageBasicViewData(msg) {
            override fun getOK(): String {
                // The cancel label replaces the base OK text only when it is present and
                // non-empty.
                return if (carPoolMessage?.display?.cancleButton.isNullOrEmpty()) super.getOK() else carPoolMessage!!.display!!.cancleButton!!
            }

            override fun getConfirm(): String {
                return if (carPoolMessage?.display?.okButton.isNullOrEmpty()) super.getConfirm() else carPoolMessage!!.display!!.okButton!!
            }

            override fun getButtonCount(): Int {
                // A second button appears only with an okButton label: okButton "Join" gives 2,
                // while null or "" gives 1.
                return if (carPoolMessage?.display?.okButton.isNullOrEmpty()) 1 else 2
            }
        }


        v.findViewById<BanmaDialog>(R.id.base_layout)!!.setData(data, object:BanmaDialog.OnClickListener{
            override fun onClick(index: Int) {
                when(index) {
                    1 -> {
                        // When shouldFinish is true the handler returns here, so this click does
                        // not finish the activity.
                        if (shouldFinish(hostActivity))return
                        val param = carPoolMessage?.msg_body
                        if (param.isNullOrEmpty()) {
                            LogUtils.w("msg_body is empty")
                        } else {
                            LogUtils.i("msg_body:$param")
                            if (carPoolMessage == null || carPoolMessage.msg_body == null) {
                                LogUtils.w("msg_body is empty")
                            } else {
                                // Looks up the provider by route path at click time; the safe cast
                                // yields null if nothing matching is registered, and that case is
                                // only logged.
                                val iCarPoolProvider = (ARouter.getInstance().build("/carpool/CarPoolProvider").navigation() as? ICarPoolProvider)
                                if (iCarPoolProvider != null) {
                                    iCarPoolProvider.notifyPushMessage(ContextPool.peek(), msg.msg_type, carPoolMessage.msg_body!!)
                                } else {
                                    LogUtils.w("iCarPoolProvider is null")
                                }
                            }
                        }
                        // Finishes the activity whether or not the message was forwarded.
                        hostActivity.finish()
                    }
                    else -> {
                        hostActivity.finish()
                    }
                }
            }
        })
        return v
    }
}
