/*
 * Sizes the view to the full width its parent offers and to a height from
 * DisplayUtil.getStatusBarHeight(), ignoring the parent's height constraint entirely.
 */
package org.calderel.teleri.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import org.calderel.teleri.ui.utils.DisplayUtil

class SystemBarBackgroundView : View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val statusBarHeight = DisplayUtil.getStatusBarHeight()
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), statusBarHeight)
    }
}
