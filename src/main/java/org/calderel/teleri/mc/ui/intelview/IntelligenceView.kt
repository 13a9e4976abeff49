/*
 * A top banner that inflates its layout hidden, fills itself from an IntelligenceMessage, then
 * slides and fades in from above the status bar and slides back up to hide. updateMessageInfo
 * stores the message and its database id; refreshView and updateIntelligence set the text and
 * action button and make the view visible. startShowAnimation then runs, and when it ends it asks
 * the listener to start an auto-hide for the current dbId. hideAnimation runs only on the main
 * thread and is guarded by hideState; it is reached by a close tap, an upward swipe or
 * hideAnimationWithID. Both touch hooks feed touchEvent, which compares the down and up Y
 * positions.
 */
package org.calderel.teleri.mc.ui.intelview

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout

import io.reactivex.functions.Action

import kotlin.math.abs

import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.core.utils.ThreadUtils
import org.calderel.teleri.mc.R
import org.calderel.teleri.msg.db.MessageDao
import org.calderel.teleri.msg.message.IntelligenceMessage
import org.calderel.teleri.ui.utils.AppUtils
import org.calderel.teleri.ui.styleable.BanmaButton
import org.calderel.teleri.ui.styleable.BanmaImageView
import org.calderel.teleri.ui.styleable.BanmaTextView
import org.calderel.teleri.ui.utils.DisplayUtil

class IntelligenceView : LinearLayout {
    @JvmField
    var mOnClickListener: OnViewClickListener? = null
    /**
     * Must be set through updateMessageInfo before refreshView or updateIntelligence runs, or
     * reading it throws because it is lateinit.
     */
    lateinit var intelligenceMessage: IntelligenceMessage
    /**
     * Stays -1 until updateMessageInfo sets it, so hideAnimationWithID(-1) matches a view that has
     * never been filled.
     */
    @JvmField
    var dbId = -1
    /**
     * Down coordinates of the current gesture; mCurPosX/mCurPosY hold the up coordinates.
     */
    @JvmField
    var mPosX = 0f
    @JvmField
    var mPosY = 0f
    @JvmField
    var mCurPosX = 0f
    @JvmField
    var mCurPosY = 0f

    /**
     * 0:hide
     * 1:hiding
     */
    @JvmField
    var hideState = 0

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        LogUtils.i("init")
        View.inflate(context, R.layout.layout_intelligence_view, this)
        setVisible(false)
    }

    fun touchEvent(event: MotionEvent): Boolean {
        LogUtils.i(event.action.toString())
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                mPosX = event.x
                mPosY = event.y
            }
            MotionEvent.ACTION_UP -> {
                mCurPosX = event.x
                mCurPosY = event.y
                // A vertical move counts only past 8 pixels: down at y=100 and up at y=90 gives
                // -10 and hides; up at y=95 gives -5 and does nothing.
                if (mCurPosY - mPosY > 0 && abs(mCurPosY - mPosY) > 8) {
                    // 向下滑动
                } else if (mCurPosY - mPosY < 0 && abs(mCurPosY - mPosY) > 8) {
                    LogUtils.i("move up ")
                    LogUtils.i("hideAnimation 333")
                    hideAnimation()
                    return true
                }
            }
        }
        return false
    }

    fun initView(onClickListener: OnViewClickListener) {
        LogUtils.i("initView")
        mOnClickListener = onClickListener
        // onCloseClick is still called when the fast double-click check inside updateDbAndHideView
        // skips the hide and the database update.
        findViewById<BanmaImageView<*>>(R.id.tv_close_icon)!!.setOnClickListener {
            updateDbAndHideView()
            mOnClickListener?.onCloseClick()
        }
    }

    //手动点击关闭，收起
    fun updateDbAndHideView() {
        // A rapid repeat tap returns before both the hide and the read-mark update.
        if (AppUtils.isFastDoubleClick()) {
            return
        }
        LogUtils.i("hideAnimation 222")
        hideAnimation()

        // dbId is read when the task is posted, not when it runs on the IO thread.
        val id = dbId
        ThreadUtils.runOnIoThread(Action {
            // Marks the row read through the content resolver, off the calling thread.
            MessageDao.updateReadById(context.contentResolver, id)
        })
    }

    fun updateMessageInfo(intelligenceMessage: IntelligenceMessage, id: Int) {
        this.intelligenceMessage = intelligenceMessage
        dbId = id
        // refreshView must run after both fields are set, because it reads intelligenceMessage.
        refreshView()
    }

    fun refreshView() {
        val content = findViewById<BanmaTextView<*>>(R.id.tv_message_content)!!
        content.text = intelligenceMessage.msg_content
        updateIntelligence()
    }

    fun updateIntelligence() {
        LogUtils.i("updateIntelligence")
        intelligenceMessage.msg_type?.let {
            when (it) {
                "W-002" -> {
                    // For this type the button shows only when button_name is non-empty, yet its
                    // label is always the fixed text set below and never button_name.
                    if (!intelligenceMessage.button_name.isNullOrEmpty()) {
                        findViewById<BanmaButton<*>>(R.id.bt_message)!!.visibility = View.VISIBLE
                        findViewById<BanmaButton<*>>(R.id.bt_message)!!.setOnClickListener {
                            this.mOnClickListener?.onActionClick(findViewById<BanmaButton<*>>(R.id.bt_message)!!)
                        }
                    } else {
                        findViewById<BanmaButton<*>>(R.id.bt_message)!!.visibility = View.GONE
                    }
                    findViewById<BanmaButton<*>>(R.id.bt_message)!!.text = "立即开启"
                }
                "W-005" -> {
                    findViewById<BanmaButton<*>>(R.id.bt_message)!!.visibility = View.VISIBLE
                    findViewById<BanmaButton<*>>(R.id.bt_message)!!.setOnClickListener {
                        this.mOnClickListener?.onActionClick(findViewById<BanmaButton<*>>(R.id.bt_message)!!)
                    }
                    // For this type the button is always shown, and the fixed label is used only
                    // when button_name is null or empty.
                    if (intelligenceMessage.button_name.isNullOrEmpty()) {
                        findViewById<BanmaButton<*>>(R.id.bt_message)!!.text = "查看详情"
                    } else {
                        findViewById<BanmaButton<*>>(R.id.bt_message)!!.text = intelligenceMessage.button_name
                    }
                }
                else -> {
                    findViewById<BanmaButton<*>>(R.id.bt_message)!!.visibility = View.GONE
                }
            }
        } ?: run {
            // A null msg_type hides the button the same way as an unknown type.
            findViewById<BanmaButton<*>>(R.id.bt_message)!!.visibility = View.GONE
        }
        // Runs for every msg_type, so any refresh makes the banner visible without animating it.
        setVisible(true)
    }

    fun hideAnimationWithID(msgId: Int) {
        // Ignores hide requests for other ids, such as an auto-hide scheduled for an older message
        // after a newer one replaced it.
        if (msgId == dbId) {
            hideAnimation()
        }
    }

    fun hideAnimation() {
        if (!checkMainThread()) return
        if (hideState == 1) {
            LogUtils.w("hideAnimation running before!!!")
            return
        }
        LogUtils.i("hideAnimation start")
        // With measuredHeight 200 and a 40 status bar, the view moves from 40 to -160, so its
        // bottom edge ends at the status bar line.
        val y = (-measuredHeight).toFloat() + DisplayUtil.getStatusBarHeight().toFloat()
        ObjectAnimator.ofFloat(this, "translationY", DisplayUtil.getStatusBarHeight().toFloat(), y).apply {
            target = this@IntelligenceView
            duration = 500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    hideState = 1
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The view stays translated at the hidden offset; startShowAnimation restarts
                    // from that same offset.
                    setVisible(false)
                    hideState = 0
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            start()
        }
    }

    /**
     * 接收消息，首次显示动画
     */
    fun startShowAnimation() {
        // Calls from other threads are dropped silently, with no log.
        if (!checkMainThread()) return
        LogUtils.i("startShowAnimation")
        val y = AnimatorSet()
        // Uses the same offsets as hideAnimation in reverse: from minus height plus status bar
        // down to the status bar height.
        val animator = ObjectAnimator.ofFloat(this, "translationY", (-measuredHeight).toFloat() + DisplayUtil.getStatusBarHeight().toFloat(),
                DisplayUtil.getStatusBarHeight().toFloat())
        val alphaAnimator = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f)
        // The set's duration applies to both the fade and the slide, so they run together for 2000
        // ms.
        y.duration = 2000
        y.play(alphaAnimator).with(animator)
        y.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // dbId is read when the animation ends, so an id changed during the animation is
                // the one passed on.
                mOnClickListener?.startAutoHideView(dbId)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        y.start()
    }

    fun setVisible(visible: Boolean) {
        LogUtils.i(visible.toString())
        if (visible) {
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }

    fun isVisible(): Boolean {
        return visibility == View.VISIBLE
    }

    fun checkMainThread(): Boolean {
        // True only when the current thread's Looper is the main Looper; a thread without a Looper
        // gets false.
        return Looper.myLooper() == Looper.getMainLooper()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        LogUtils.i(ev?.action.toString())
        // An upward swipe ending on a child returns true on ACTION_UP, so the parent takes the up
        // event instead of the child.
        return (ev != null && touchEvent(ev)) || super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            touchEvent(event)
        }
        // Returning true on ACTION_DOWN keeps the rest of the gesture coming here when no child
        // consumes it, so ACTION_UP reaches touchEvent; touchEvent's result is ignored, but its
        // hide still runs.
        return event?.action == MotionEvent.ACTION_DOWN || super.onTouchEvent(event)
    }

    /**
     * Lets the host react to the action button, the close icon and the end of the show animation.
     */
    interface OnViewClickListener {
        fun onActionClick(view: View)
        fun onCloseClick()
        fun startAutoHideView(msgId: Int)
    }

    companion object
}
