/*
 * Draws one dot per grid page under a paged RecyclerView and highlights the current one.
 * setViewPager counts pages from the adapter's item count and row * column, and hides the view
 * when there are fewer than two. It also adds a scroll listener that turns the horizontal scroll
 * offset into a page index. onMeasure and onDraw size and center the dots from mPageCount, mRadius
 * and mDistance.
 */
package org.calderel.teleri.ui.widget.pagerecycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分页网格下方的页码圆点；只有一页时不显示
 */
public class RecycleViewPageIndicator extends View {

    public int mRadius;
    public int mDistance;
    public int mSelectedColor = Color.DKGRAY;
    public int mDefaultColor = Color.LTGRAY;
    public Paint mDefaultPaint;
    public Paint mSelectedPaint;
    public int mRow = 1;
    public int mColumn = 1;
    public int mPageCount;
    public int mCurrentPage;

    public RecycleViewPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3dp in pixels, and dot centers are four radii apart.
        mRadius = (int) (3 * getResources().getDisplayMetrics().density);
        mDistance = mRadius * 4;
        initPaint();
    }

    /**
     * The paints read the color fields at this point, so changing a color field later needs
     * another call here.
     */
    public void initPaint() {
        mDefaultPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mDefaultPaint.setColor(mDefaultColor);
        mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectedPaint.setColor(mSelectedColor);
        invalidate();
    }

    /**
     * Must come before setViewPager, which fixes the page count from these values.
     */
    public void setPageRowColumn(int row, int column) {
        mRow = Math.max(row, 1);
        mColumn = Math.max(column, 1);
    }

    public void setViewPager(final RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        int pageSize = mRow * mColumn;
        // Ceiling division: 10 items at 8 per page give 17 / 8 = 2 pages.
        mPageCount = (count + pageSize - 1) / pageSize;
        mCurrentPage = 0;
        setVisibility(mPageCount > 1 ? VISIBLE : GONE);
        // Each call adds another listener; the item count is read only here, so later data changes
        // need a new call.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                int width = rv.getWidth();
                if (width <= 0) return;
                // Rounds to the nearest page: a width of 1080 and an offset of 1700 give (1700 +
                // 540) / 1080 = 2.
                int page = (rv.computeHorizontalScrollOffset() + width / 2) / width;
                if (page != mCurrentPage) {
                    // Never moves past the last dot.
                    mCurrentPage = Math.min(page, Math.max(mPageCount - 1, 0));
                    invalidate();
                }
            }
        });
        requestLayout();
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = mPageCount * mDistance + getPaddingLeft() + getPaddingRight();
        int height = mRadius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mPageCount <= 1) return;
        // Centers the row of dots: a width of 300, 3 pages and a distance of 36 put the first
        // center at (300 - 72) / 2 = 114.
        float start = (getWidth() - (mPageCount - 1) * mDistance) / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < mPageCount; i++) {
            canvas.drawCircle(start + i * mDistance, cy, mRadius, i == mCurrentPage ? mSelectedPaint : mDefaultPaint);
        }
    }
}
