/*
 * Adds spacing between items of a linear RecyclerView and paints a filled bar of that size after
 * each item. getItemOffsets reserves mDividerSpace after every item and adds mFirstItemSpace
 * before the first item and mLastItemSpace after the last. onDraw then paints the divider
 * rectangle just past each attached child, choosing vertical or horizontal geometry from
 * mOrientation. Both methods read the same fields, so the setters should be called before the list
 * is laid out, or the list invalidated afterwards.
 */
package com.cyderen.sdk.uikit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyderen.sdk.uikit.utils.DisplayUtil;

/**
 * This class simply provides a very basic item decorator for the list.
 * Modify this to customize the look of your list.
 */
public class BMDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Either LinearLayoutManager.VERTICAL or HORIZONTAL; setOrientation maps any other value to
     * VERTICAL.
     */
    public int mOrientation;
    /**
     * Divider thickness in pixels, used both as the reserved gap and as the painted bar size; the
     * default is 1 dp converted to pixels.
     */
    public int mDividerSpace = DisplayUtil.dip2px((
            1));
    public int mFirstItemSpace;  //第一条数据前面的间隔
    public int mLastItemSpace;   //最后一条数据后面的间隔
    public Paint mPaint;

    public BMDividerItemDecoration(Context context) {
        this(context, LinearLayoutManager.VERTICAL);
    }

    public BMDividerItemDecoration(Context context, int orientation) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        // Default divider colour; setDividerColor replaces it on the same Paint.
        mPaint.setColor(Color.parseColor("#1a000000"));
        setOrientation(orientation);
    }

    public void setOrientation(int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            orientation = LinearLayoutManager.VERTICAL;
        }
        mOrientation = orientation;
    }

    /**
     * 设置分割线的颜色
     *
     * @param color
     */
    public void setDividerColor(@ColorInt int color) {
        mPaint.setColor(color);
    }

    /**
     * 设置分割线的宽度
     *
     * @param dividerSpace
     */
    public void setDividerSpace(int dividerSpace) {
        this.mDividerSpace = dividerSpace;
    }

    /**
     * 第一条数据前面的间隔宽度
     *
     * @param firstItemSpace
     */
    public void setFirstItemSpace(int firstItemSpace) {
        this.mFirstItemSpace = firstItemSpace;
    }

    /**
     * 最后一条数据后面的间隔宽度
     *
     * @param lastItemSpace
     */
    public void setLastItemSpace(int lastItemSpace) {
        this.mLastItemSpace = lastItemSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (this.mOrientation == LinearLayoutManager.VERTICAL) {
            if (mFirstItemSpace != 0 && parent.getChildAdapterPosition(view) == 0) {
                // The first item gets its leading space on top plus the normal divider below. When
                // the list has one item, this branch wins, so mLastItemSpace is not added.
                outRect.set(0, mFirstItemSpace, 0, mDividerSpace);
            } else if (mLastItemSpace != 0 && parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                // Extra space and divider stack after the last item; for example a divider of 2
                // and a last space of 10 give a bottom offset of 12.
                outRect.set(0, 0, 0, mLastItemSpace + mDividerSpace);
            } else {
                outRect.set(0, 0, 0, mDividerSpace);
            }
        } else {
            if (mFirstItemSpace != 0 && parent.getChildAdapterPosition(view) == 0) {
                // Horizontal case mirrors the vertical one, with the leading space on the left and
                // the divider on the right.
                outRect.set(mFirstItemSpace, 0, mDividerSpace, 0);
            } else if (mLastItemSpace != 0 && parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                outRect.set(0, 0, mLastItemSpace + mDividerSpace, 0);
            } else {
                outRect.set(0, 0, mDividerSpace, 0);
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (this.mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        // The bar spans the padded width of the list, so it is not drawn under the left or right
        // padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        // Only attached children are visited, so the cost grows with the visible items, not the
        // adapter size.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Starts right below the child's bottom margin, which is where the gap reserved by
            // getItemOffsets begins. On the last item the bar fills the first mDividerSpace pixels
            // of that item's bottom offset.
            final int top = child.getBottom() + params.bottomMargin;

            c.drawRect(left, top, right, top + mDividerSpace, mPaint);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // Mirrors drawVertical: the bar begins after the right margin and is mDividerSpace
            // wide, spanning the list's padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDividerSpace;

            c.drawRect(left, top, right, bottom, mPaint);
        }
    }
}
