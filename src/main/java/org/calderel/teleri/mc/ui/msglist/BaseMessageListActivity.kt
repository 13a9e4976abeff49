package org.calderel.teleri.mc.ui.msglist

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.handmark.pulltorefresh.library.PullToRefreshListView

import org.calderel.teleri.mc.R
import org.calderel.teleri.ui.base.SimpleBaseActivity

/**
 * Describe: 基础消息列表
 */
abstract class BaseMessageListActivity : SimpleBaseActivity(),BaseMessageListView.IMessageListAction {

    lateinit var messageListView: BaseMessageListView

    /**
     * Builds the list only after the layout is set, because initView looks up its views in that
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_list_remind)
        initView()
    }

    /**
     * 子类返回对应的标题
     */
    abstract fun getTitleString():String

    /**
     * The list view needs the title to exist first, and initData starts loading as soon as the
     * list is built.
     */
    open fun initView() {
        setTitle(getTitleString())
        val view = findViewById<PullToRefreshListView>(R.id.pull_to_refresh_list_view)
        messageListView = BaseMessageListView(view!!,this)
        messageListView.initView()
        messageListView.initData()
        registerClickListener()
    }

    /**
     * 返回按钮关闭页面
     */
    fun registerClickListener() {
        val close = findViewById<View>(org.calderel.teleri.ui.R.id.back)
        close!!.setOnClickListener {
            finish()
        }
    }

    /**
     * messageListView is lateinit. If finish runs before initView has assigned it, the access
     * throws, and the catch lets the page still close.
     */
    override fun finish() {
        super.finish()
        try {
            messageListView.onFinish()
        } catch (ignored: Exception) {}
        this.setResult(Activity.RESULT_OK)
    }

    override fun showZXQPrgDialog() {
        showLoadingDialog()
    }

    override fun dismissZXQPrgDialog() {
        closeLoadingDialog()
    }

    override fun getActivityInstance(): FragmentActivity {
        return this
    }
}
