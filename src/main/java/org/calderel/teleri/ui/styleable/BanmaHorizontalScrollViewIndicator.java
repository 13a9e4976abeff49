/*
 * Draws a row of page dots for a HorizontalScrollView and drives that scroll view's paging from
 * touch input. setHorizontalScrollView stores the page count and page width and installs a touch
 * listener that turns drag distance into move() calls. move() stores a position, a drag fraction
 * scaled to pixels and a direction, and onDraw renders them as two stretchable rounded pills plus
 * plain dots. On release the smoothScroll* methods step currentPage, scroll to it and reset the
 * stretch to zero, while a StretchIndicatorDecorator is created in the constructor and tied to
 * window attach and detach.
 */
package org.calderel.teleri.ui.styleable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import org.calderel.teleri.core.utils.ColorUtil;
import org.calderel.teleri.ui.decorator.StretchIndicatorDecorator;
import org.calderel.teleri.ui.utils.UIUtils;

public class BanmaHorizontalScrollViewIndicator
        extends View
        implements StretchIndicatorDecorator.IndicatorView {

    /**
     * Number of pages; onDraw draws nothing when it is 1 or less.
     */
    public int mNum;
    /**
     * Pill stretch in pixels: the fraction passed to move() times mDistance, so 0 means no
     * transfer and mDistance means a whole slot has moved.
     */
    public float mOffset;
    public float mRadius;
    /**
     * Spacing between dot centers, which setAttrs sets to four radii (radius 4 gives 16).
     */
    public float mDistance;

    public Paint paintDefault;
    public Paint paintSelect;

    public int mSelectedColor;
    public int mDefaultColor;

    /**
     * Chooses which pill gets the selected paint: true colors the right pill, false the left one.
     */
    public boolean mIsLeft;

    /**
     * Slot index where the left pill starts.
     */
    public int mPosition;

    /**
     * Reused for each pill; initPaint replaces it on every call.
     */
    public RectF mRectF;

    public StretchIndicatorDecorator decorator = null;

    /**
     * X of the last ACTION_DOWN relative to the scroll view; MOVE and UP measure the drag from it.
     */
    public int downX = 0;
    /**
     * Page the scroll view was last sent to; only the smoothScroll* methods change it.
     */
    public int currentPage = 0;
    public int moveX = 0;
    /**
     * Scroll width of one page, so page n starts at scroll x = n * pageItemWidth.
     */
    public int pageItemWidth = 0;

    public BanmaHorizontalScrollViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        decorator = new StretchIndicatorDecorator();
        decorator.init(this, context, attrs);

        // initPaint runs after decorator.init, so any colors set during that call reach the
        // paints.
        initPaint();
    }

    public void setAttrs(int radius,
                         String defaultColor,
                         String selectedColor){
        mRadius = radius;
        // The current color is passed as ColorUtil.parseColor's fallback argument.
        mSelectedColor = ColorUtil.parseColor(selectedColor, mSelectedColor);
        mDefaultColor = ColorUtil.parseColor(defaultColor, mDefaultColor);
        mDistance = mRadius * 2 + mRadius * 2;

        // Reapplies the new colors to the reused paints and redraws.
        initPaint();
    }

    public final void initPaint(){
        mRectF = new RectF();
        if(paintDefault == null) {
            paintDefault = new Paint();
        }
        paintDefault.setStyle(Paint.Style.FILL);
        paintDefault.setColor(mDefaultColor);
        paintDefault.setAntiAlias(true);
        if(paintSelect == null) {
            paintSelect = new Paint();
        }
        paintSelect.setStyle(Paint.Style.FILL);
        paintSelect.setColor(mSelectedColor);
        paintSelect.setAntiAlias(true);

        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The decorator is not attached in the layout editor preview.
        if (isInEditMode()) {
            return;
        }
        decorator.attach(this);
    }

    @Override
    public void onDetachedFromWindow() {
        decorator.detach();

        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(mNum <= 1) {
            return;
        }
        final int w = canvas.getWidth();
        final int h = canvas.getHeight();
        // After centering, slot i sits at x = -0.5*mNum*mDistance + i*mDistance for i from 0 to
        // mNum, so mNum pages use mNum+1 slots, with the selected page's pill covering two.
        canvas.translate(w / 2, h / 2);

        if(mPosition != mNum - 1){

            // The left pill runs from slot mPosition to slot mPosition+1 minus mOffset. Example:
            // radius 4, distance 16, mNum 3, position 0, offset 0 gives slots -24, -8, 8, 24 and a
            // pill from -28 to -4.
            float left = -0.5F * mNum * mDistance + mPosition * mDistance - mRadius;
            float right = left + mRadius * 2 + mDistance - mOffset;

            mRectF.set(left, -mRadius, right, mRadius);
            if(mIsLeft) {
                canvas.drawRoundRect(mRectF, mRadius, mRadius, paintDefault);
            }else{
                canvas.drawRoundRect(mRectF, mRadius, mRadius, paintSelect);
            }

            if(mPosition < mNum - 1){
                // The right pill ends at slot mPosition+2 and grows leftward by mOffset; at
                // mOffset equal to mDistance it reaches slot mPosition+1 while the left pill
                // shrinks to a dot. In the example it is a dot at 8.
                right = -0.5F * mNum * mDistance + (mPosition + 2) * mDistance + mRadius;
                left = right - mRadius * 2 - mOffset;

                mRectF.set(left, -mRadius, right, mRadius);
                if(mIsLeft) {
                    canvas.drawRoundRect(mRectF, mRadius, mRadius, paintSelect);
                }else{
                    canvas.drawRoundRect(mRectF, mRadius, mRadius, paintDefault);
                }
            }

            // Plain dots fill the slots on either side of the two pills; in the example only slot
            // 3 at x=24 is drawn here.
            for(int i = mPosition + 3; i <= mNum; i++){
                canvas.drawCircle(-0.5F * mNum * mDistance + i * mDistance, 0, mRadius, paintDefault);
            }
            for(int i = mPosition - 1; i >= 0; i--){
                canvas.drawCircle(-0.5F * mNum * mDistance + i * mDistance, 0, mRadius, paintDefault);
            }
        }else{

            // On the last page the two-slot selected pill sits at slots mNum-1 and mNum, and the
            // pill at slot 0 grows rightward by mOffset.
            float left = -0.5F * mNum * mDistance - mRadius;
            float right = left + mRadius * 2 + mOffset;

            mRectF.set(left, -mRadius, right, mRadius);
            canvas.drawRoundRect(mRectF, mRadius, mRadius, paintDefault);

            // the remaining dots are placed relative to the first (stretched) item
            float firstRight = right;

            right = -0.5F * mNum * mDistance + mNum * mDistance + mRadius;
            // The selected pill loses from its left edge the same mOffset the first pill gains.
            left = right - mRadius * 2 - mDistance + mOffset;

            mRectF.set(left, -mRadius, right, mRadius);
            canvas.drawRoundRect(mRectF, mRadius, mRadius, paintSelect);

            for(int i = 1; i < mNum - 1; i++){
                // With firstRight equal to slot 0 plus mRadius plus mOffset, dot i lands at slot i
                // shifted right by mOffset.
                canvas.drawCircle(firstRight - mRadius + i * mDistance, 0, mRadius, paintDefault);
            }
        }
    }

    public void move(int position, float offset, boolean isLeft){
        mPosition = position;
        mIsLeft = isLeft;
        // The fraction is not clamped, so a drag longer than one page passes values above 1.
        mOffset = offset * mDistance;

        invalidate();
    }

    public void setHorizontalScrollView(final HorizontalScrollView scrollView, int num, int itemWidth){
        this.mNum = num;
        // A page spans three items.
        this.pageItemWidth = itemWidth * 3;

        // GONE with one page or fewer, matching onDraw's early return.
        setVisibility(mNum > 1 ? View.VISIBLE : View.GONE);

        scrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        downX = (int)event.getX();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Drag progress as a fraction of one page; a 150 px drag with a 300 px
                        // page gives 0.5.
                        float p = Math.abs(event.getX() - downX) / pageItemWidth;
                        // A rightward drag past the threshold previews the previous page: position
                        // currentPage-1 with offset 1-p, so the selected left pill starts
                        // collapsed and stretches as the finger moves. It is skipped on page 0.
                        if (event.getX() - downX > UIUtils.dip2px(10)) {
                            if (currentPage > 0) {
                                move((currentPage - 1) % mNum, 1 - p, false);
                            }
                        } else if (event.getX() - downX < UIUtils.dip2px(-10)) {
                            if (currentPage < mNum - 1) {
                                move(currentPage % mNum, p, true);
                            }
                        } else {
                            // Inside the dead zone the indicator returns to the current page with
                            // no stretch.
                            move(currentPage % mNum, 0f, false);
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        // A drag at least the threshold wide pages one step in its direction; a
                        // shorter one scrolls back to the current page.
                        if (Math.abs(event.getX() - downX) >= UIUtils.dip2px(10)) {
                            if (event.getX() - downX > 0) {
                                smoothScrollToPrePage(scrollView);
                            } else {
                                smoothScrollToNextPage(scrollView, mNum);
                            }
                        } else {
                            smoothScrollToCurrent(scrollView, false);
                        }
                        // Returning true consumes UP and CANCEL, so the scroll view's own
                        // onTouchEvent does not run for them; other actions return false and the
                        // scroll view still drags normally.
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public final void smoothScrollToCurrent(HorizontalScrollView scrollView, boolean isLeft) {
        scrollView.smoothScrollTo(currentPage * pageItemWidth, 0);
        move(currentPage % mNum, 0f, isLeft);
    }

    public final void smoothScrollToNextPage(HorizontalScrollView scrollView, int pageCount) {
        // On the last page the step falls back to scrolling back to the current page.
        if (currentPage < pageCount - 1) {
            currentPage++;
            scrollView.smoothScrollTo(currentPage * pageItemWidth, 0);
            move(currentPage % mNum, 0f, false);
        } else {
            smoothScrollToCurrent(scrollView, false);
        }
    }

    public final void smoothScrollToPrePage(HorizontalScrollView scrollView) {
        // On page 0 the step falls back to scrolling back to the current page.
        if (currentPage > 0) {
            currentPage--;
            scrollView.smoothScrollTo(currentPage * pageItemWidth, 0);
            move(currentPage % mNum, 0f, false);
        } else {
            smoothScrollToCurrent(scrollView, false);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Height is one dot diameter; width takes the spec's size whatever its mode.
        final int heightSize = (int)(mRadius * 2);
        setMeasuredDimension(widthSize, heightSize);
    }
}
