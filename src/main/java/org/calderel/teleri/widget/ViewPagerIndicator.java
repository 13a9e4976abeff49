/*
 * Draws a row of dots under a ViewPager, one per real page, and highlights the dot for the current
 * page. setViewPager stores the page count and derives the selected dot from the pager's current
 * item modulo that count. It also moves a single page-change listener from any previous pager to
 * the new one. That listener updates the selected index, redraws, and passes the reduced position
 * to the optional OnPagerSelectedListener. onMeasure and onDraw both space dots four radii apart,
 * so the measured width and the drawing match.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 下方的页码圆点，翻页时通知 OnPagerSelectedListener
 */
public class ViewPagerIndicator extends View {

    /**
     * Shared by every dot; only its color is changed per dot in onDraw.
     */
    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int mRadius;
    public int mCount;
    public int mSelected;
    public int mSelectedColor = Color.WHITE;
    public int mDefaultColor = Color.GRAY;
    public OnPagerSelectedListener mListener;
    private ViewPager mPager;
    /**
     * Kept in a field so the same instance can be removed from an old pager when another one is
     * attached.
     */
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Skips the update when no count was given, which also avoids a modulo by zero.
            if (mCount <= 0) return;
            // For a looping pager with 3 real pages, position 7 selects dot 1.
            position = position % mCount;
            mSelected = position;
            invalidate();
            if (mListener != null) mListener.onSelected(position);
        }
    };

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3dp in pixels; at density 2 it is 6px.
        mRadius = (int) (3 * getResources().getDisplayMetrics().density);
    }

    public void setViewPager(ViewPager pager) {
        // Without an adapter the count is 0, so no dots are drawn and page changes are ignored.
        setViewPager(pager, pager.getAdapter() == null ? 0 : pager.getAdapter().getCount());
    }

    /** 循环翻页时 realCount 为实际页数，圆点按 position % realCount 选中 */
    public void setViewPager(ViewPager pager, int realCount) {
        mCount = realCount;
        mSelected = realCount <= 0 ? 0 : pager.getCurrentItem() % realCount;
        // Detaching first keeps an earlier pager from still driving this view.
        if (mPager != null) mPager.removeOnPageChangeListener(mPageChangeListener);
        mPager = pager;
        pager.addOnPageChangeListener(mPageChangeListener);
        requestLayout();
        invalidate();
    }

    public void setPagerSelected(OnPagerSelectedListener listener) {
        mListener = listener;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes a slot of four radii, its diameter plus an equal gap. For example, 5 dots
        // at radius 6 ask for 120px by 12px, which resolveSize may clamp to the parent's limit.
        setMeasuredDimension(resolveSize(mCount * mRadius * 4, widthMeasureSpec), resolveSize(mRadius * 2, heightMeasureSpec));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Centres the span from the first to the last dot centre. For width 120, 5 dots and radius
        // 6, the span is 96, so the first centre is at 12.
        float start = (getWidth() - (mCount - 1) * mRadius * 4) / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelected ? mSelectedColor : mDefaultColor);
            canvas.drawCircle(start + i * mRadius * 4, getHeight() / 2f, mRadius, mPaint);
        }
    }

    public interface OnPagerSelectedListener {
        void onSelected(int position);
    }
}
