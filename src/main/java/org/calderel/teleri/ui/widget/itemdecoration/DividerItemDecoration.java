/*
 * Reserves a gap after every list item but the last and paints it as a solid bar. getItemOffsets
 * and onDraw apply the same skip rule, so the bar sits in the reserved space: below each child in
 * vertical mode, to its right otherwise.
 */
package org.calderel.teleri.ui.widget.itemdecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间的分隔：间距 dividerSpace 像素，颜色 dividerColor（最后一项后不加）
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Compared only with LinearLayoutManager.VERTICAL; any other value is treated as horizontal.
     */
    public int mOrientation;
    /**
     * Gap width in pixels, default 1.
     */
    public int mDividerSpace = 1;
    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemDecoration(Context context) {
        this(context, LinearLayoutManager.VERTICAL);
    }

    public DividerItemDecoration(Context context, int orientation) {
        mOrientation = orientation;
        // The default bar color is an opaque light gray.
        mPaint.setColor(0xFFE5E5E5);
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public void setDividerSpace(int space) {
        mDividerSpace = space;
    }

    public void setDividerColor(int color) {
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items without an adapter position get no gap, and neither does the last item, judged by
        // the state's item count.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) return;
        if (mOrientation == LinearLayoutManager.VERTICAL) outRect.set(0, 0, 0, mDividerSpace);
        else outRect.set(0, 0, mDividerSpace, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A color of 0, fully transparent, skips painting, yet getItemOffsets still reserves the
        // gap.
        if (mPaint.getColor() == 0) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) continue;
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The bar spans the child's width and fills the mDividerSpace pixels just under
                // its bottom edge.
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mDividerSpace, mPaint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + mDividerSpace, child.getBottom(), mPaint);
            }
        }
    }
}
