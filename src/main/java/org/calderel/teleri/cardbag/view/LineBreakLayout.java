/*
 * A flow layout of text labels. setLables turns strings into TextViews, and onMeasure and onLayout
 * walk the children in the same order, wrapping to a new row when a label would pass the width;
 * mSpace serves as both the horizontal and the vertical gap. The selection is kept as a label
 * string in mSelected, so it survives rebuilding the labels, and a click selects that label and
 * reports its current child index.
 */
package org.calderel.teleri.cardbag.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * 自动换行的标签布局：标签放不下时换到下一行，点击标签即选中它。
 */
public class LineBreakLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(String label, int position);
    }

    private OnItemClickListener mListener;
    private String mSelected;
    private final int mSpace;

    public LineBreakLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp converted to pixels; for example, density 3 gives a 24px gap and label padding of
        // 24px across and 12px down.
        mSpace = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setLableSelected(String label) {
        mSelected = label;
        // Matching is by text, so when labels repeat, every copy of the chosen one shows as
        // selected.
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setSelected(tv.getText().toString().equals(label));
        }
    }

    /** add 为 false 时先清空已有标签 */
    public void setLables(List<String> labels, boolean add) {
        if (!add) {
            removeAllViews();
        }
        for (String label : labels) {
            TextView tv = new TextView(getContext());
            tv.setText(label);
            tv.setPadding(mSpace, mSpace / 2, mSpace, mSpace / 2);
            // New labels pick up an earlier selection by matching its text.
            tv.setSelected(label.equals(mSelected));
            tv.setOnClickListener(v -> {
                setLableSelected(label);
                if (mListener != null) {
                    // The index is looked up when the click happens rather than captured, so it
                    // stays right after labels are appended or removed.
                    mListener.onItemClick(label, indexOfChild(v));
                }
            });
            addView(tv);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = MeasureSpec.getSize(widthMeasureSpec);
        int x = 0, y = 0, lineH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test keeps a label that is wider than the row on the current line when it
            // comes first. Example: width 300, labels 120 wide, gap 24: x goes 0, then 144, then
            // 288, and the third label wraps because 288+120 > 300.
            if (x > 0 && x + c.getMeasuredWidth() > max) {
                x = 0;
                y += lineH + mSpace;
                lineH = 0;
            }
            x += c.getMeasuredWidth() + mSpace;
            lineH = Math.max(lineH, c.getMeasuredHeight());
        }
        // Width always takes the full spec size, even under wrap_content. Height is the last row's
        // top plus its height, or 0 with no children.
        setMeasuredDimension(max, y + lineH);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int max = r - l, x = 0, y = 0, lineH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            // This test must match onMeasure's wrap test exactly, or the rows laid out would
            // differ from the rows measured.
            if (x > 0 && x + c.getMeasuredWidth() > max) {
                x = 0;
                y += lineH + mSpace;
                lineH = 0;
            }
            // Children are placed from 0,0 of this view; the layout's own padding is not applied.
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
            x += c.getMeasuredWidth() + mSpace;
            lineH = Math.max(lineH, c.getMeasuredHeight());
        }
    }
}
