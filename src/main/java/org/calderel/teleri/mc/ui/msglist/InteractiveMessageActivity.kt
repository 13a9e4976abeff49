/*
 * Shows the message center's list of interactive messages. The activity refills the base list
 * view's bean list from the database and marks every interactive message read on an I/O thread. It
 * also supplies an adapter that draws each row. The adapter caches row views in a view holder and
 * binds the description, time, unread badge and divider, then picks the title and icon by message
 * type. Tapping the open button marks an unread message read by id, navigates by type and records
 * a click event. Swipe and delete gestures go back to the base list view.
 */
package org.calderel.teleri.mc.ui.msglist

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import org.calderel.teleri.arouter.utils.jump2bbsFromDiscovery
import org.calderel.teleri.core.Framework
import org.calderel.teleri.core.route.Router
import org.calderel.teleri.core.utils.Json
import org.calderel.teleri.core.utils.ThreadUtils
import org.calderel.teleri.mc.R
import org.calderel.teleri.mc.db.MessageCenterDbHelper
import org.calderel.teleri.mc.ui.msglist.BaseMessageListView.BaseMsgListAdapter
import org.calderel.teleri.msg.db.MessageDao
import org.calderel.teleri.msg.message.BBSMessage
import org.calderel.teleri.msg.message.MessageInfoBean
import org.calderel.teleri.ui.styleable.BanmaBadge
import org.calderel.teleri.ui.styleable.BanmaButton
import org.calderel.teleri.ui.utils.glide.ImageLoad
import org.calderel.teleri.ui.utils.glide.ImageLoadOptions
import org.calderel.teleri.ui.widget.MessageDeleteView

/**
 * The base activity decides when these overrides run; this subclass only supplies the data source,
 * read-state update, adapter, title and page tracking.
 */
class InteractiveMessageActivity: BaseMessageListActivity() {

    override fun queryInfoBeanFromDb() {
        // Clearing first makes each query replace the list rather than append duplicates to it.
        messageListView.messageInfoBeanList.clear()
        val list = MessageCenterDbHelper.queryInterActiveMsgFromDb()
        messageListView.messageInfoBeanList.addAll(list)
    }

    override fun updateUnReadAsync() {
        // The database write runs on the I/O thread, so read state may change after this method
        // returns.
        ThreadUtils.runOnIoThread {
            MessageDao.updateReadByInteractive(contentResolver)
        }
    }

    override fun createAdapter(): BaseMsgListAdapter {
        return InteractiveAdapter(this)
    }

    override fun getTitleString(): String {
        return getString(R.string.interactive_message)
    }

    override fun initView() {
        super.initView()
        // Page tracking starts once the base view is set up; onPause records leaving the same page
        // key.
        Framework.getDataRecord().enterPage("noti_center_messagenoti")
    }

    override fun onPause() {
        super.onPause()
        Framework.getDataRecord().leavePage("noti_center_messagenoti")
    }

    /**
     * The adapter works on the list owned by the activity's messageListView, so rows show whatever
     * queryInfoBeanFromDb last loaded.
     */
    class InteractiveAdapter(val activity: BaseMessageListActivity): BaseMsgListAdapter(activity.messageListView) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val holder: InfoViewHolder
            val view: View

            // Child views are inflated and looked up only for new rows; recycled rows reuse the
            // holder stored in the view tag.
            if (convertView == null) {
                holder = InfoViewHolder()

                view = View.inflate(activity, R.layout.item_interactive_message, null)
                holder.btn_delete = view.findViewById<View>(R.id.btn_delete) as LinearLayout
                holder.imv_info_new_interactive = view.findViewById<View>(R.id.imv_info_new_interactive) as BanmaBadge<*>
                holder.sdv_message_info = view.findViewById<View>(R.id.sdv_message_info) as MessageDeleteView
                holder.iv_interactive_message = view.findViewById<View>(R.id.iv_interactive_message) as ImageView
                // Keeps the layout's initial image so every bind can reset a recycled row before
                // any avatar load.
                holder.defaultIcon = holder.iv_interactive_message?.drawable
                holder.tv_title_intelligence = view.findViewById<View>(R.id.tv_title_intelligence) as TextView
                holder.tv_time = view.findViewById<View>(R.id.tv_time) as TextView
                holder.rl_divider_line = view.findViewById<View>(R.id.rl_divider_line) as RelativeLayout
                holder.tv_content_intelligence = view.findViewById<View>(R.id.tv_content_intelligence) as TextView
                holder.rl_open = view.findViewById<View>(R.id.rl_open) as BanmaButton<*>

                view.setTag(holder)
            } else {
                holder = convertView.tag as InfoViewHolder
                view = convertView
            }

            val messageInfoBean = messageBeanList[position]

            // Only the final row hides its divider; INVISIBLE keeps the divider's space, so row
            // height does not change.
            val needHideLine = messageBeanList.size - 1 == position
            bindHolder(holder, messageInfoBean, needHideLine)
            return view
        }

        private fun bindHolder(holder: InfoViewHolder, messageInfoBean: MessageInfoBean, isLast: Boolean) {
            holder.rl_divider_line?.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
            holder.tv_content_intelligence?.text = messageInfoBean.description
            val parseTime = MessageListViewUtils.parseTime(messageInfoBean.push_time)
            holder.tv_time?.text = parseTime
            // A state of 0 shows the new-message badge; onOpenClick also treats 0 as unread.
            holder.imv_info_new_interactive?.visibility =
                    if (messageInfoBean.state == 0) View.VISIBLE else View.INVISIBLE
            // The icon is reset to the default before the type branch, so a row reused from a
            // 'Z-001' message does not keep that avatar.
            ImageLoad.clearConvertView(holder.iv_interactive_message)
            holder.iv_interactive_message?.setImageDrawable(holder.defaultIcon)

            // Only 'C-001' and 'Z-001' set a title here; other types set none.
            when (messageInfoBean.msg_type) {
                "C-001" -> holder.tv_title_intelligence?.text = activity.getString(R.string.banma_zhixing)
                "Z-001" -> {
                    setZHolder(messageInfoBean, holder)

                }

            }
            setHoldClickListener(holder, messageInfoBean)
        }

        /**
         * When messageBase is not a BBSMessage, message is null, so no avatar loads and the title
         * falls back to the account mobile.
         */
        private fun setZHolder(messageInfoBean: MessageInfoBean, holder: InfoViewHolder) {
            //仅仅针对obj为bbs的情况
            val message = messageInfoBean.messageBase as? BBSMessage
            if (!TextUtils.isEmpty(message?.iconUrl)) {
                // Loads the icon circle-cropped with a placeholder; without an iconUrl the default
                // icon set in bindHolder stays.
                val imgOption = ImageLoadOptions.create()
                imgOption.placeholder(R.drawable.feedback_logo_small_nor)
                imgOption.circleCrop()
                ImageLoad.clearConvertView(holder.iv_interactive_message)
                ImageLoad.loadImageWithOptoins(message?.iconUrl, holder.iv_interactive_message, imgOption)
            }
            holder.rl_open?.text = activity.getString(R.string.immediately_open)
            // With no nickname, the title comes from the mobile of Framework.getAccount("B"), or
            // is empty when that mobile is null.
            if (TextUtils.isEmpty(message?.nickName)) {
                val account = Framework.getAccount("B")
                val mobile = account.mobile
                if (mobile != null) {
                    // Numbers of 8 or more characters have indices 3 to 6 replaced by four
                    // asterisks, e.g. 12345678901 becomes 123****8901; shorter ones are shown
                    // whole.
                    if (mobile.length >= 8) {
                        val stringBuilder = StringBuilder(mobile)
                        stringBuilder.replace(3, 7, "****")
                        holder.tv_title_intelligence?.text = stringBuilder.toString()
                    } else {
                        holder.tv_title_intelligence?.text = mobile
                    }
                } else {
                    holder.tv_title_intelligence?.text = ""
                }
            } else {
                holder.tv_title_intelligence?.text = message?.nickName
            }
        }

        /**
         * Listeners are set again on every bind, so a recycled row acts on its current bean, not
         * the one it was first bound with.
         */
        private fun setHoldClickListener(holder: InfoViewHolder, messageInfoBean: MessageInfoBean) {
            holder.rl_open?.setOnClickListener {
                onOpenClick(messageInfoBean)
            }

            // Swipe state changes are passed to the base list view together with the row view.
            holder.sdv_message_info?.setOnMessageDeleteViewListener({ view, squeezeState ->
                baseMessageListView.onDeleteViewChange(squeezeState, view)
            })
            holder.btn_delete?.setOnClickListener {
                baseMessageListView.onDeleteClick(messageInfoBean)
            }

        }

        fun onOpenClick(messageInfoBean: MessageInfoBean) {
            // Marks the message read only when it is unread, then navigates by type.
            if (messageInfoBean.state == 0) {
                updateUnReadAsyncById(messageInfoBean.id)
            }

            when (messageInfoBean.msg_type) {
                "C-001" -> {
                    // 'C-001' routes only when feedback_detail is present, and its type 1 click
                    // event is recorded only then.
                    messageInfoBean.feedback_detail?.let {
                        Router.route("zxq://main/feedback", it)

                        val dataRecord = Framework.getDataRecord()
                        val builder = Framework.getDataRecord().buildManager()
                        builder.type("1")
                        dataRecord.ctrlClicked("noti_center_messagenoti", "noti_messagenoti_click", builder.build())
                    }
                }
                "Z-001" -> {
                    // feedback_detail is parsed as JSON into a BBSMessage for its title and detail
                    // URL; the type 2 click event below is recorded even when feedback_detail is
                    // null.
                    messageInfoBean.feedback_detail?.let {
                        val message = Json.from(it, BBSMessage::class.java)
                        jump2bbsFromDiscovery(message.title, message.detailUrl)
                    }
                    val dataRecord = Framework.getDataRecord()
                    val builder = Framework.getDataRecord().buildManager()
                    builder.type("2")
                    dataRecord.ctrlClicked("noti_center_messagenoti", "noti_messagenoti_click", builder.build())
                }

            }

        }

        /**
         * Only the id is passed to the database; this method does not change the bean's state
         * field.
         */
        fun updateUnReadAsyncById(id: Int) {
            ThreadUtils.runOnIoThread {
                MessageDao.updateReadById(activity.contentResolver, id)
            }
        }

    }

    /**
     * Caches one row's child views; every field is nullable and accessed with ?. throughout.
     */
    private class InfoViewHolder {
        var imv_info_new_interactive: View? = null
        var sdv_message_info: MessageDeleteView? = null
        var btn_delete: LinearLayout? = null
        var iv_interactive_message: ImageView? = null
        var defaultIcon: Drawable? = null
        var tv_title_intelligence: TextView? = null
        var tv_time: TextView? = null
        var tv_content_intelligence: TextView? = null
        var rl_open: BanmaButton<*>? = null
        var rl_divider_line: RelativeLayout? = null
    }
}
