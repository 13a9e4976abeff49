/*
 * A ListView that always measures against a large AT_MOST height, so it reports the full height of
 * all rows and leaves scrolling to the enclosing ScrollView.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView 里的列表：按全部行的高度量自己，不自己滚动
 */
public class ListViewUsedInScrollView extends ListView {

    public ListViewUsedInScrollView(Context context) {
        super(context);
    }

    public ListViewUsedInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height spec is ignored, and the shift keeps the size inside a MeasureSpec's
        // 30-bit size field.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
