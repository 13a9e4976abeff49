/*
 * Places children in rows from left to right and starts a new row when the next child would
 * overflow the available width. onMeasure and onLayout run the same wrapping walk, so the rows
 * they produce agree: measure records each child's natural size and total extent, and layout
 * places the children at those sizes. setFlag turns an 8dp gap around and between children on or
 * off and requests a new layout.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的标签容器：子视图从左到右排，放不下时换到下一行；flag 为 true 时每个标签四周留出间距
 */
public class WordWrapView extends ViewGroup {
    private boolean flag;

    public WordWrapView(Context context) {
        super(context);
    }

    public WordWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
        requestLayout();
    }

    /**
     * Returns the gap in pixels, or 0 when the flag is off; at density 2 the gap is 16px.
     */
    private int gap() {
        return flag ? (int) (8 * getResources().getDisplayMetrics().density) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit nothing wraps, so all children go in one row.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) maxWidth = Integer.MAX_VALUE;
        int gap = gap(), x = gap, y = gap, rowHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each child is measured unconstrained at its natural size, so a child wider than the
            // row is not shrunk.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The check x > gap means the row already holds a child. A single over-wide child
            // therefore takes its own row rather than leaving an empty row before it.
            if (x > gap && x + child.getMeasuredWidth() + gap > maxWidth) {
                x = gap;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            // After this step x includes the trailing gap, so usedWidth also counts the right-hand
            // gap.
            x += child.getMeasuredWidth() + gap;
            usedWidth = Math.max(usedWidth, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // With gap 16 and two rows of heights 40 and 30, the height is 16+40+16+30+16 = 118.
        int height = getChildCount() == 0 ? 0 : y + rowHeight + gap;
        setMeasuredDimension(resolveSize(usedWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Wraps against the width actually assigned in layout, using the same rule as onMeasure.
        int maxWidth = r - l, gap = gap(), x = gap, y = gap, rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > gap && x + w + gap > maxWidth) {
                x = gap;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            // Each child is placed at its measured size and aligned to the top of its row.
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
