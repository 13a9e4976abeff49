/*
 * Drives the smart-push card. It subscribes to MsgPushHelper, filters each incoming message, shows
 * at most one through IntelligenceView, hides it after a delay, and turns a tap into a car-control
 * or web action. Incoming messages are dropped when the VIN check fails, when their state is 1, or
 * when an SPHelper flag keyed by attachMsgKey shows they were already seen. Other messages are
 * displayed if the listener's canShow allows, and are flagged as seen either way. The displayed
 * message is kept in mMessageInfoBeanList and intelligenceMessage, which openClick and updateVin
 * read later. Auto-hide runs through a main-looper Handler that carries the message id in arg1,
 * and stopHandler cancels it.
 */
package org.calderel.teleri.mc.ui.intelview

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.View
import org.calderel.teleri.core.Framework
import org.calderel.teleri.core.route.Router
import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.core.utils.SPHelper
import org.calderel.teleri.core.webview.WebData
import org.calderel.teleri.mc.utils.MsgPushHelper
import org.calderel.teleri.msg.group.IntellegentGroup
import org.calderel.teleri.msg.message.IntelligenceMessage
import org.calderel.teleri.msg.message.MessageInfoBean
import org.calderel.teleri.msg.utils.VinHelperUtils

/**
 * 智能推送消息显示和行为的管理类
 * */
class IntelligenceShowManager constructor(val intelligenceView: IntelligenceView, val actionCallBack: IntelligenceManagerListener) {
    /**
     * Holds at most one entry, the message last handed to intelligenceMsg. Its id is compared with
     * new arrivals so that repeats are skipped.
     */
    private  var mMessageInfoBeanList: MutableList<MessageInfoBean> = mutableListOf()
    /**
     * Assigned only in intelligenceMsg, and only when the payload is an IntelligenceMessage.
     * openClick reads it, so a tap must follow a successful show.
     */
    private lateinit var intelligenceMessage: IntelligenceMessage
    /**
     * Hide requests run on the main thread. arg1 carries the message id that is passed on to
     * hideAnimationWithID.
     */
    private var mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == MESSAGE_HIDE_ID) {
                LogUtils.i("MESSAGE_HIDE_ID")
                // Clears any other pending hide requests, so this one is the only hide that runs.
                removeMessages(MESSAGE_HIDE_ID)
                LogUtils.i("hideAnimation 111")
                intelligenceView.hideAnimationWithID(msg.arg1)
            }
        }
    }

    companion object {
        private const val MESSAGE_HIDE_ID = 4097
        private const val MSG_STATE_SHOWN = 1
        private const val MSG_TYPE_TEMPERATURE = "W-002"
        private const val MSG_TYPE_ACTIVITY = "W-005"
    }

    interface IntelligenceManagerListener {
        fun updateUnReadNum(num: Int)
        //是否可以显示
        fun canShow(): Boolean
        fun carControlTempUp()
        fun carControlTempDown()
    }

    /**
     * The view listener is set before registering for pushes, so the click and auto-hide callbacks
     * are already in place when the first message arrives.
     */
    fun init() {
        intelligenceView.initView(object : IntelligenceView.OnViewClickListener {
            override fun onActionClick(view: View) {
                openClick()
            }

            override fun onCloseClick() {
                stopHandler()
            }

            // The view asks for auto-hide, and the delay is fixed at 5 seconds.
            override fun startAutoHideView(msgId: Int) {
                autoHideAnimation(5, msgId)
            }

        })
        registerMsgCallBack()
    }

    fun registerMsgCallBack() {
        MsgPushHelper.getInstance().registerMsgHelper(true, object : MsgPushHelper.MsgBackListener {
            override fun onUnReadMsg(numb: Int) {
                actionCallBack.updateUnReadNum(numb)
            }

            override fun onIntelligenceMsg(mMessageInfoBean: MessageInfoBean) {
                LogUtils.i("$mMessageInfoBean,${actionCallBack.canShow()}")
                mMessageInfoBean?.let {
                    mMessageInfoBean.messageBase?.apply {
                        //车机的Vin码与服务器的Vin码不匹配，消息过滤。
                        VinHelperUtils.vinCheck(this).let { result ->
                            if (result == false) {
                                // A message for another vehicle is flagged as seen before
                                // returning, so it is not evaluated again on later pushes.
                                setMsgHasShow(mMessageInfoBean)
                                LogUtils.d("VinHelperUtils not pass")
                                return
                            }
                        }
                    }
                    //1 已显示
                    if (MSG_STATE_SHOWN == mMessageInfoBean.state) {
                        // Unlike the VIN case, this return does not write the seen flag.
                        LogUtils.d("state not pass")
                        return
                    }
                    if (isMSGHasShow(mMessageInfoBean)) {
                        LogUtils.d("isMSGHasShow not pass")
                        return
                    }
                    if (actionCallBack.canShow()) {
                        // Only a message with a new id replaces the card. For example, with id 7
                        // held, an incoming id 7 leaves the view untouched but is still flagged as
                        // seen below.
                        if (mMessageInfoBeanList.size > 0) {
                            if (mMessageInfoBeanList!!.get(0).id != mMessageInfoBean.id) {
                                mMessageInfoBeanList?.clear()
                                mMessageInfoBeanList?.add(mMessageInfoBean)
                                intelligenceMsg(mMessageInfoBeanList!!.get(0))
                            }
                        } else {
                            mMessageInfoBeanList?.add(mMessageInfoBean)
                            intelligenceMsg(mMessageInfoBeanList!!.get(0))
                        }
                    }
                    //即使不显示，也要存入Pre，不然一直提示。
                    setMsgHasShow(mMessageInfoBean)
                }
            }
        })
    }

    /**
     * 同屏手动选择VIN的时候，如果和当前智能推送消息的VIN不一致，会关闭当前的智能推送消息。
     * */
    fun updateVin(vin: String?) {
        // Hides the card without animation only when all of these hold: it is visible, it holds a
        // message with a base, and the given vin is non-empty and differs from that base's vin. A
        // null or empty vin changes nothing.
        if (vin != null) {
            if (intelligenceView!!.isVisible() && mMessageInfoBeanList != null) {
                if (mMessageInfoBeanList!!.isEmpty().not() && mMessageInfoBeanList!!.get(0).messageBase != null
                        && TextUtils.isEmpty(vin).not()
                        && vin != mMessageInfoBeanList!!.get(0).messageBase!!.vin) {
                    hideNoAnimation()
                }
            }
        }
    }

    /**
     * 设置智能消息多少秒之后自动隐藏
     * */
    fun autoHideAnimation(sec: Int, msgId: Int) {
        LogUtils.i("autoHideAnimation $sec")
        val message = mHandler.obtainMessage(MESSAGE_HIDE_ID)
        message.arg1 = msgId
        // The delay is sec × 1000 ms, so the view's 5 gives 5000 ms.
        mHandler.sendMessageDelayed(message, sec * 1000L)
    }

    fun hideNoAnimation() {
        // Cancels the pending auto-hide first, so a delayed hide animation does not run on a card
        // that is already gone.
        stopHandler()
        intelligenceView.setVisible(false)
    }

    /**
     * 停止自动隐藏的任务
     * */
    fun stopHandler() {
        mHandler.removeMessages(MESSAGE_HIDE_ID)
    }

    /**
     * 切换Tab的时候不带动画地隐藏
     * */
    fun closeTabIntelligence() {
        hideNoAnimation()
    }

    fun updateIntelligenceMessage(intelligenceMessage: IntelligenceMessage, id: Int) {
        LogUtils.i(intelligenceMessage.toString())
        intelligenceView.updateMessageInfo(intelligenceMessage, id)
    }


    /**
     * 智能消息点击时各类型的跳转逻辑（URL跳转、温度控制）
     * */
    fun openClick() {
        // Only W-002 (temperature) and W-005 (activity) have actions. Both hide the card and
        // record a click under home_smartnoti; any other type is only logged.
        when (intelligenceMessage.msg_type) {
            MSG_TYPE_TEMPERATURE -> {
                // A button_name of heat raises the temperature; any other value, null included,
                // lowers it.
                if ("heat" == intelligenceMessage.button_name) {
                    actionCallBack.carControlTempUp()
                } else {
                    actionCallBack.carControlTempDown()
                }
                hideNoAnimation()
                Framework.getDataRecord().ctrlClicked("home_smartnoti", "open")
            }
            MSG_TYPE_ACTIVITY -> {
                // Routes to the activity page with the message's URL and title serialized as
                // WebData JSON.
                Router.route("zxq://ui/activityJump", WebData(intelligenceMessage.activity_web_url,
                        intelligenceMessage.msg_title, true).toJsonString())
                hideNoAnimation()
                Framework.getDataRecord().ctrlClicked("home_smartnoti", "detail")
            }
            else -> {
                LogUtils.w("this should not be called ${intelligenceMessage.msg_type}")
            }
        }
    }

    /**
     * Preference key for the seen flag: bm_msg_id when it is non-empty, otherwise msg_record_ plus
     * the id. For example, id 42 with no bm_msg_id gives msg_record_42.
     */
    fun attachMsgKey(mMessageInfoBean: MessageInfoBean): String {
        val bmMsgId = mMessageInfoBean.bm_msg_id
        if (!bmMsgId.isNullOrEmpty()) {
            return bmMsgId
        }
        return "msg_record_" + mMessageInfoBean.id
    }

    fun isMSGHasShow(mMessageInfoBean: MessageInfoBean): Boolean {
        return SPHelper.getBoolean(attachMsgKey(mMessageInfoBean), false)
    }

    fun setMsgHasShow(mMessageInfoBean: MessageInfoBean) {
        SPHelper.putBoolean(attachMsgKey(mMessageInfoBean), true)
    }

    fun intelligenceMsg(mMessageInfoBean: MessageInfoBean) {
        LogUtils.i(mMessageInfoBean.toString())
        mMessageInfoBean?.let {
            // A message is displayed only when its type is in IntellegentGroup and its messageBase
            // is an IntelligenceMessage. A base of another type logs a warning, while a null base
            // or an unknown type is dropped silently.
            var isContain = IntellegentGroup.contains(mMessageInfoBean.msg_type)
            if (isContain && mMessageInfoBean.messageBase != null) {
                (mMessageInfoBean.messageBase as? IntelligenceMessage)?.apply {
                    // Stores the message for openClick before the view is updated and animated in.
                    intelligenceMessage = this
                    updateIntelligenceMessage(intelligenceMessage, mMessageInfoBean.id)
                    intelligenceView.startShowAnimation()
                } ?: let {
                    LogUtils.w("parse mMessageInfoBean.feedback_detail wrong:${mMessageInfoBean.feedback_detail}")
                }
            }
        }
    }
}
