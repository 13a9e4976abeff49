/*
 * A ViewGroup that lays its children in rows of four equal-width cells separated by a 10dp gap.
 * onMeasure forces each child to the cell width and sizes rows by the tallest child. onLayout then
 * places child i at column i % 4 and row i / 4, using the measured sizes.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import org.calderel.teleri.ui.utils.UIUtils;

/**
 * 每行固定数量（4个）子视图的网格，子视图等宽
 */
public class CertainAmountView extends ViewGroup {
    private static final int COLUMNS = 4;
    private final int gap = UIUtils.dip2px(10);

    public CertainAmountView(Context context) {
        this(context, null);
    }

    public CertainAmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // E.g. width 340px with a 30px gap gives (340 − 90) / 4 = 62px per cell; the integer
        // remainder is left unused on the right.
        int cell = (width - gap * (COLUMNS - 1)) / COLUMNS;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Ceiling division: five children give two rows, and no children give height 0 rather than
        // a negative gap.
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        setMeasuredDimension(width, rows == 0 ? 0 : rows * rowHeight + (rows - 1) * gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The step between rows uses this child's own measured height plus the gap.
            int x = (i % COLUMNS) * (w + gap), y = (i / COLUMNS) * (h + gap);
            child.layout(x, y, x + w, y + h);
        }
    }
}
