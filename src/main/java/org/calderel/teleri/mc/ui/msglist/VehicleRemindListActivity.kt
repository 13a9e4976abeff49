/*
 * Vehicle reminder screen of the message center. It fills the shared list from the database, marks
 * this group read on an IO thread and binds rows through RemindAdapter. Each row shows a title,
 * text, time and an unread dot, swipes to reveal a delete button handled by the list view, and
 * opens the message on tap. Opening marks the row read in memory and in the database, then passes
 * the message to the handler that MessageHandler picks, when that handler can navigate.
 */
package org.calderel.teleri.mc.ui.msglist

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.calderel.teleri.R
import org.calderel.teleri.core.utils.ThreadUtils
import org.calderel.teleri.mc.db.MessageCenterDbHelper
import org.calderel.teleri.mc.ui.msglist.BaseMessageListView.BaseMsgListAdapter
import org.calderel.teleri.msg.MessageHandler
import org.calderel.teleri.msg.db.MessageDao
import org.calderel.teleri.msg.message.MessageInfoBean
import org.calderel.teleri.ui.widget.MessageDeleteView

/**
 * 车辆提醒列表（钥匙授权、车辆控制、充电、N-xxx 提醒）
 */
class VehicleRemindListActivity : BaseMessageListActivity() {

    override fun getTitleString(): String = getString(R.string.mc_vehicle_remind)

    override fun queryInfoBeanFromDb() {
        // Clearing before adding keeps a repeated query from duplicating rows.
        messageListView.messageInfoBeanList.clear()
        messageListView.messageInfoBeanList.addAll(MessageCenterDbHelper.queryVehicleRemindMsgFromDb())
    }

    override fun updateUnReadAsync() {
        // Only the database write leaves the main thread; rows already in memory keep their state
        // until the list is reloaded.
        ThreadUtils.runOnIoThread { MessageDao.updateReadByVehicleRemind(contentResolver) }
    }

    override fun createAdapter(): BaseMsgListAdapter = RemindAdapter(this)

    class RemindAdapter(val activity: BaseMessageListActivity) : BaseMsgListAdapter(activity.messageListView) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Recycled rows keep their old listeners and visibility, so every field below is set
            // again on each bind.
            val view = convertView ?: View.inflate(activity, R.layout.item_interactive_message, null)
            val bean = messageBeanList[position]
            view.findViewById<TextView>(R.id.tv_title_intelligence)!!.text = bean.title
            view.findViewById<TextView>(R.id.tv_content_intelligence)!!.text = bean.description
            view.findViewById<TextView>(R.id.tv_time)!!.text = MessageListViewUtils.parseTime(bean.push_time)
            // State 0 is unread; any other value hides the dot but keeps its space.
            view.findViewById<View>(R.id.imv_info_new_interactive)!!.visibility = if (bean.state == 0) View.VISIBLE else View.INVISIBLE
            view.findViewById<View>(R.id.rl_open)!!.visibility = View.GONE
            // The last row has no divider: with 3 rows, position 2 hides it.
            view.findViewById<View>(R.id.rl_divider_line)!!.visibility = if (position == messageBeanList.size - 1) View.INVISIBLE else View.VISIBLE
            val row = view.findViewById<MessageDeleteView>(R.id.sdv_message_info)!!
            row.setOnMessageDeleteViewListener { v, open ->
                baseMessageListView.onDeleteViewChange(open, v)
            }
            view.findViewById<View>(R.id.btn_delete)!!.setOnClickListener { baseMessageListView.onDeleteClick(bean) }
            // The swipe row takes every touch it is given; only its content child can take a tap first.
            row.mContentView.setOnClickListener { onOpen(bean) }
            return view
        }

        /** 打开一条：未读的标为已读，处理器能跳转的交给处理器跳到对应页面 */
        fun onOpen(bean: MessageInfoBean) {
            // The in-memory state changes first, so the redraw from notifyDataSetChanged already
            // hides the dot while the database write is still pending on the IO thread.
            if (bean.state == 0) {
                bean.state = 1
                ThreadUtils.runOnIoThread { MessageDao.updateReadById(activity.contentResolver, bean.id) }
                notifyDataSetChanged()
            }
            // Without a message body or a matching handler, the tap only marks the row read.
            val msg = bean.messageBase ?: return
            val handler = MessageHandler.getHandler(msg) ?: return
            if (handler.couldJumpToActivity()) handler.jumpToActivity(msg, bean.feedback_detail)
        }
    }
}
