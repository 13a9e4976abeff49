/*
 * A GridView that measures itself to the full height of all its rows instead of a fixed or
 * scrollable height.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 按内容高度完全展开的GridView
 */
public class MomentsGridView extends GridView {

    public MomentsGridView(Context context) {
        super(context);
    }

    public MomentsGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 重写该方法，使GridView按内容高度展开，不用设置固定大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 fits the 30-bit size field of a MeasureSpec. With AT_MOST,
        // GridView sums the height of every row and reports that total.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
