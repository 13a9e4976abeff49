/*
 * Draws a row of four filled circles with one shaded darker, and moves the dark one a step to the
 * right every 500 ms, wrapping back to the first. Every constructor calls init once to set the
 * sizes and paints. onDraw paints the current frame, advances index and schedules its own next
 * redraw, so the animation runs without outside calls.
 */
package org.calderel.teleri.album

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import org.calderel.teleri.core.utils.LogUtils
import org.calderel.teleri.ui.utils.UIUtils

class SyncView : View {
    lateinit var paintCurrent: Paint
    lateinit var paintDef: Paint
    /**
     * Position of the highlighted circle; onDraw resets it to 0 once it reaches num.
     */
    var index: Int = 0
    var radius: Int = 0
    var distance: Int = 0
    val num = 4

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun init() {

        // The layout preview uses fixed pixel sizes instead of calling UIUtils.
        if (isInEditMode) {
            radius = 15
            distance = 21
        } else {
            radius = UIUtils.dip2px(5f)
            distance = UIUtils.dip2px(7f)
        }

        paintCurrent = Paint()
        paintCurrent.style = Paint.Style.FILL
        paintCurrent.color = Color.parseColor("#FFb3b8c1")

        paintDef = Paint()
        paintDef.style = Paint.Style.FILL
        paintDef.color = Color.parseColor("#FFe0e1e4")

    }

    override fun onDraw(canvas: Canvas) {

        if (index >= num) {
            index = 0;
        }

        var x: Float = 0f
        for (i in 0..num - 1) {

            if (i == index) {
                // Circle centres are radius plus one diameter-and-gap per step, so with radius 15
                // and distance 21 they fall at 15, 66, 117 and 168.
                x = (radius + (radius * 2 + distance) * i).toFloat()
                canvas.drawCircle(x, (height / 2).toFloat(), radius.toFloat(), paintCurrent)
            } else {
                x = (radius + (radius * 2 + distance) * i).toFloat()
                canvas.drawCircle(x, (height / 2).toFloat(), radius.toFloat(), paintDef)
            }

        }

        // Advancing here and posting a delayed invalidate makes each draw trigger the next one.
        index++
        postInvalidateDelayed(500)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var specMode = MeasureSpec.getMode(widthMeasureSpec)
        var specSize = MeasureSpec.getSize(widthMeasureSpec)

        // Only logs the width spec; the measured size is whatever super.onMeasure set.
        LogUtils.i("fff specMode=" + specMode + " specSize=" + specSize)
    }
}
