/*
 * A GridView that asks for as much height as its rows need, for use inside a vertically scrolling
 * parent.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌套scrollview必须增加的 ScrollView和listView会有冲突
 */
public class GridViewUsedInScrollView extends GridView {

    public GridViewUsedInScrollView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
    }

    public GridViewUsedInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewUsedInScrollView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 keeps the size within the bits a MeasureSpec has left beside its
        // mode bits, and AT_MOST lets GridView grow to the full height of its content.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
