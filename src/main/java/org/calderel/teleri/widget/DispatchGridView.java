/*
 * A GridView whose height spec is replaced with a very large AT_MOST size, so it measures to the
 * full height of all its rows instead of scrolling.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 放在滚动视图里的网格：按内容全部展开，不自己滚动
 */
public class DispatchGridView extends GridView {

    public DispatchGridView(Context context) {
        super(context);
    }

    public DispatchGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The shift keeps the size within the 30-bit size field of a MeasureSpec, whose top bits
        // hold the mode.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
