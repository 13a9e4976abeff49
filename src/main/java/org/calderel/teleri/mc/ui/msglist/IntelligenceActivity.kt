/*
 * Shows the intelligence-reminder messages in the shared message list screen and sets what each
 * row's action button does. Each time queryInfoBeanFromDb runs, the inherited messageInfoBeanList
 * is refilled from the database, newest first. IntelligenceAdapter then binds each row, and the
 * row's msg_type decides whether the button is hidden, opens car control or opens a web page.
 * Tapping a button can mark messages read on the IO thread before routing elsewhere. The page is
 * reported on entering in onResume and on leaving in onPause, under the same key.
 */
package org.calderel.teleri.mc.ui.msglist

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.functions.Action
import org.calderel.teleri.core.Framework
import org.calderel.teleri.core.route.RouteListener
import org.calderel.teleri.core.route.Router
import org.calderel.teleri.core.utils.ThreadUtils
import org.calderel.teleri.core.webview.WebData
import org.calderel.teleri.mc.R
import org.calderel.teleri.mc.db.MessageCenterDbHelper
import org.calderel.teleri.msg.db.MessageDao
import org.calderel.teleri.msg.message.IntelligenceMessage
import org.calderel.teleri.msg.message.MessageInfoBean
import org.calderel.teleri.ui.styleable.BanmaBadge
import org.calderel.teleri.ui.styleable.BanmaButton
import org.calderel.teleri.ui.utils.AppUtils
import org.calderel.teleri.ui.utils.ToastUtil
import org.calderel.teleri.ui.widget.MessageDeleteView

class IntelligenceActivity : BaseMessageListActivity() {
    override fun getTitleString(): String =
            getString(R.string.intelligence_remind)

    override fun initView() {
        super.initView()
    }

    override fun queryInfoBeanFromDb() {
        queryIntelligenceDb()
    }

    override fun createAdapter(): BaseMessageListView.BaseMsgListAdapter =
            IntelligenceAdapter(this@IntelligenceActivity)


    fun queryIntelligenceDb() {
        // The list is cleared before adding, so running the query again replaces the rows rather
        // than adding them a second time.
        messageListView.messageInfoBeanList.clear()
        // "_id desc" orders rows by descending _id, so higher ids come first: ids 3, 7 and 5 are
        // listed as 7, 5, 3.
        val intelligenceMsgFromDB = MessageCenterDbHelper.queryIntelligenceMsgFromDB("_id desc")
        messageListView.messageInfoBeanList.addAll(intelligenceMsgFromDB)
    }

    override fun updateUnReadAsync() {
        // The update goes through contentResolver on the IO thread, which keeps the database write
        // off the main thread.
        ThreadUtils.runOnIoThread(Action {
            MessageDao.updateReadByIntelligence(contentResolver)
        })
    }


    override fun onResume() {
        super.onResume()
        // The key matches the one in onPause, so each enter record pairs with a leave record.
        Framework.getDataRecord().enterPage("noti_center_smartnoti")
    }

    override fun onPause() {
        super.onPause()
        Framework.getDataRecord().leavePage("noti_center_smartnoti")
    }

    /**
     * Keeps the activity so controlCar can call its updateUnReadAsync. Rows are bound against the
     * list view's messageBeanList.
     */
    class IntelligenceAdapter(var activity: BaseMessageListActivity) : BaseMessageListView.BaseMsgListAdapter(activity.messageListView) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var h: InfoViewHolder
            val view: View
            // A new row is inflated only when there is no recycled view. The holder is stored in
            // the view's tag, so a reused row skips the findViewById lookups.
            if (null == convertView) {
                h = InfoViewHolder()
                view = View.inflate(activity, R.layout.item_message_intelligence_remind, null)
                h.btn_delete = view.findViewById(R.id.btn_delete)
                h.imv_info_new_Intelligence = view.findViewById<BanmaBadge<*>>(R.id.imv_info_new_Intelligence)
                h.sdv_message_info = view.findViewById(R.id.sdv_message_info)
                h.rl_open = view.findViewById<BanmaButton<*>>(R.id.rl_open)
                h.tv_content_intelligence = view.findViewById(R.id.tv_content_intelligence)
                h.tv_time = view.findViewById(R.id.tv_time)
                h.rl_divider_line = view.findViewById(R.id.rl_divider_line)
                view.tag = h
            } else {
                view = convertView
                h = convertView.tag as InfoViewHolder
            }
            val bean = messageBeanList[position] as MessageInfoBean
            // isLast is true only for the final position: with 5 items, only position 4 hides its
            // divider.
            bindHolder(h, bean, messageBeanList.size - 1 == position)

            return view
        }

        private fun bindHolder(holder: InfoViewHolder, messageInfoBean: MessageInfoBean, isLast: Boolean) {
            // msg_type selects the button mode: W-001, W-003 and W-004 hide it, W-002 controls the
            // car and W-005 opens a web page. Any other type leaves the button as it is.
            when (messageInfoBean.msg_type) {
                "W-001",
                "W-003",
                "W-004" -> {
                    holder.rl_open?.visibility = View.GONE
                }
                "W-002" -> {
                    holder.rl_open?.visibility = View.VISIBLE
                    holder.rl_open?.text = "立即开启"
                    controlCar(holder.rl_open!!, messageInfoBean.messageBase as IntelligenceMessage)
                }
                "W-005" -> {
                    holder.rl_open?.let { rlOpen ->
                        rlOpen.visibility = View.VISIBLE
                        val paramsData = messageInfoBean.messageBase as? IntelligenceMessage
                        val textBtn = paramsData?.button_name
                        // An empty or null button_name falls back to the default label. Otherwise
                        // the server-given name is shown.
                        if (textBtn.isNullOrEmpty()) {
                            rlOpen.text = "查看详情"
                        } else {
                            rlOpen.text = paramsData?.button_name
                        }
                        // The click handler is attached only when messageBase really is an
                        // IntelligenceMessage.
                        if (paramsData != null) transferClick(rlOpen, paramsData, messageInfoBean)
                    }
                }
            }



            holder.rl_divider_line?.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
            // A state of 0 marks the message unread and shows the badge. INVISIBLE hides the badge
            // but keeps its layout space.
            holder.imv_info_new_Intelligence?.visibility =
                    if (0 == messageInfoBean.state) View.VISIBLE else View.INVISIBLE //是否显示小红点
            holder.tv_content_intelligence?.text = messageInfoBean.description //正文
            val time = MessageListViewUtils.parseTime(messageInfoBean.push_time)
            holder.tv_time?.text = time

            //点击编辑图标
            holder.sdv_message_info?.setOnMessageDeleteViewListener(object : MessageDeleteView.OnMessageDeleteViewListener {
                override fun onDeleteViewChanged(delete: MessageDeleteView, isOpen: Boolean) {
                    baseMessageListView.onDeleteViewChange(isOpen, delete)
                }
            })

            //点击删除按钮
            holder.btn_delete?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    baseMessageListView.onDeleteClick(messageInfoBean)
                }
            })


        }

        /**
         * 点击跳转H5页面
         */
        fun transferClick(rlOpen: View, data: IntelligenceMessage, item: MessageInfoBean) {
            rlOpen.setOnClickListener {
                // Only unread items, those with state 0, trigger the database write. The route
                // runs either way.
                if (item.state == 0) {
                    ThreadUtils.runOnIoThread(Action {
                        MessageCenterDbHelper.updateReadWithId(item.id)
                    })
                }
                val url = data.activity_web_url
                val title = data.msg_title
                // The URL and title are sent as WebData JSON. A "no_match" reply from the router
                // means no handler took the route, so a toast is shown instead.
                Router.route("zxq://ui/activityJump", WebData(url, title, true).toJsonString(),
                        RouteListener { msg ->
                            if ("no_match" == msg) {
                                ToastUtil.show("目前还不支持处理此消息")
                            }
                        })
            }
        }


        /**
         * 智能提醒--控制车辆
         *
         * @param rlOpen 按钮
         * @param data   数据
         */
        fun controlCar(rlOpen: View, data: IntelligenceMessage) {
            rlOpen.setOnClickListener {
                // Repeated taps that isFastDoubleClick reports as too fast are ignored, so car
                // control is not routed twice.
                if (AppUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }

                // Only the exact value "heat" sends "heat". Any other button_name, null included,
                // sends "cold".
                if ("heat" == data.button_name) {
                    Router.route("zxq://main/carControl", "heat")
                } else {
                    Router.route("zxq://main/carControl", "cold")
                }
                Framework.getDataRecord().ctrlClicked("noti_center_smartnoti", "noti_smartnoti_click")
                // The call goes through the held activity. For IntelligenceActivity it marks the
                // intelligence messages read on the IO thread.
                activity.updateUnReadAsync()
                // After routing to car control, the app navigates to /main/goto/position with
                // position 0.
                ARouter.getInstance().build("/main/goto/position")
                        .withInt("position", 0).navigation()

            }
        }

    }

    /**
     * Caches each row's child views so that binding a recycled row needs no view lookups.
     */
    private class InfoViewHolder {
        var btn_delete: LinearLayout? = null
        var imv_info_new_Intelligence: View? = null
        var sdv_message_info: MessageDeleteView? = null
        var rl_open: AppCompatButton? = null
        var tv_content_intelligence: TextView? = null
        var tv_time: TextView? = null
        var rl_divider_line: View? = null
    }


}
