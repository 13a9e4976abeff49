/*
 * Shows a transparent, non-focusable popup that slides in with AnimRight and asks about UV
 * disinfection. The constructor inflates and measures the content, starts an auto-close timer, and
 * wires up the close icon and a clickable span. show then places the popup using the measured
 * width. Every close path goes through dismiss, which also cancels the timer, and destroy
 * dismisses only while the popup is showing.
 */
package org.calderel.teleri.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import org.calderel.teleri.R
import org.calderel.teleri.secure.utils.SPUtils
import org.calderel.teleri.ui.utils.UIUtils
import org.calderel.teleri.widget.BMSpannableString

/**
 * @desc 右边弹出的  显示  "是否打开紫外线杀菌" Dialog
 */
class BMUVAntiVirusPopWindow constructor(private val context: Context) : PopupWindow(context) {
    /**
     * This is the natural content width from init, and show uses it to offset the popup.
     */
    private var measuredWidth: Int
    private var mCountDownTimer: CountDownTimer

    /**
     * 销毁时关闭弹窗
     */
    fun destroy() {
        if (isShowing) {
            dismiss()
        }
    }

    override fun dismiss() {

        super.dismiss()

        // Cancelling here stops the countdown whichever path closed the popup, whether the close
        // icon, the span, the timer or destroy.
        mCountDownTimer.cancel()

    }

    fun show(anchorView: View) {
        // The x offset is screen width minus popup width minus 24dp. For example, 1080 − 600 − 48
        // (at density 2) gives 432px. The y offset lifts the popup 9dp.
        showAsDropDown(anchorView, UIUtils.getScreenWidth() - measuredWidth - UIUtils.dip2px(24.0f), -UIUtils.dip2px(9.0f))
    }

    init {
        val mContentView = View.inflate(context, R.layout.popup_window_uv_antivrius_view, null)
        val ivClose = mContentView.findViewById<View>(R.id.ivClose) as ImageView
        val tvContent = mContentView.findViewById<View>(R.id.tvContent) as TextView
        // 一段时间后自动关闭
        mCountDownTimer = object : CountDownTimer(120300, 60000) {
            override fun onTick(millisUntilFinished: Long) {}
            // This fires after about 120.3 s, with empty ticks every 60 s, and closes the popup if
            // it is still shown.
            override fun onFinish() {
                if (isShowing) {
                    dismiss()
                }
            }
        }.start()
        val content = context.getString(R.string.remote_control_open_uv)
        val spannableString = BMSpannableString(context, content)
        spannableString.first(context.getString(R.string.no_hint))
        spannableString.applySpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }

            override fun onClick(widget: View) {
                // Saves the flag in the zxqsettings preferences, then closes the popup.
                SPUtils.putBoolean("zxqsettings", "uv_disinfection_first_hint", true)
                dismiss()
            }
        })
        // A zero highlight color removes the tap highlight on the span.
        tvContent.highlightColor = 0
        // Without LinkMovementMethod the ClickableSpan would not receive clicks.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        spannableString.textColor(R.color.color_FFFFD58A)
        tvContent.text = spannableString
        ivClose.setOnClickListener { dismiss() }

        setContentView(mContentView)

        animationStyle = R.style.AnimRight

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isFocusable = false
        isTouchable = true
        // Touches outside do not dismiss the popup, so it closes only through the paths in
        // dismiss.
        isOutsideTouchable = false

        // Measures with unspecified specs (0) to get the content's natural size before the popup
        // is shown.
        mContentView.measure(0, 0)

        measuredWidth = mContentView.measuredWidth
    }
}
