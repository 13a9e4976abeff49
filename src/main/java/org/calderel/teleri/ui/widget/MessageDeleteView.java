/*
 * Swipe-to-reveal row container: the first child is the content and the second a delete panel laid
 * out just past the content's right edge. A ViewDragHelper drags either child sideways, clamped to
 * the panel's width, while the position callback moves the other child so the two stay joined.
 * Releasing the content child settles the row open or closed. open and close start the slide,
 * computeScroll advances it each frame, and the listener hears only real state changes.
 * onFinishInflate must run before measuring, because measure and layout read the children it
 * stores.
 */
package org.calderel.teleri.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

public class MessageDeleteView extends ViewGroup {

    public int mDownY;
    public int mDownX;
    /**
     * Current open or closed state; preStatus keeps the value from before the last open or close,
     * so a callback fires only on a real change.
     */
    public Status status;
    public Status preStatus;


    public View mContentView;
    public View mDeleteView;
    public int mContentHight;
    public int mContentWidth;
    public int mDeleteWidth;
    public int mDeleteHight;
    /**
     * Set while moves are mostly horizontal and scrolling is enabled, and cleared on a mostly
     * vertical move.
     */
    public boolean isMover = true;
    public ViewDragHelper mDragHelper;
    /**
     * Scroll flag set by setScrollFlag; when false, touches are not fed to the drag helper and
     * onTouchEvent reports them unconsumed.
     */
    public boolean isflag = true;

    public MessageDeleteView(Context context) {
        super(context);
        status = Status.Close;
        preStatus = status;
    }

    public MessageDeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        status = Status.Close;
        preStatus = status;

        // The drag helper is created here; setScrollFlag also creates one if none exists yet.
        mDragHelper = ViewDragHelper.create(this, new MyCallBack());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //得到内容的宽和高
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        //测量子View

        measureChildren(widthMeasureSpec, heightMeasureSpec);
        // The content child is measured with the parent's own specs, so it may take the full
        // width, and its measured height then fixes the delete panel's height.
        mContentView.measure(widthMeasureSpec, heightMeasureSpec);
        //删除布局，宽度大小已知
        mDeleteView.measure(MeasureSpec.makeMeasureSpec(mDeleteWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(mContentView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        mDeleteHight = mDeleteView.getMeasuredHeight();
        //测量内容布局宽和高
        mContentWidth = mContentView.getMeasuredWidth();
        mContentHight = mContentView.getMeasuredHeight();

        //如果父容器给的是精准的值，则以给定值为准，否则让子控价来决定
        setMeasuredDimension(width, heightMode == MeasureSpec.EXACTLY ? height : mContentHight);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        //内容布局
        mContentView.layout(0, 0, mContentWidth, mContentHight);
        //删除布局
        mDeleteView.layout(mContentWidth, 0, mContentWidth + mDeleteWidth, mContentHight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mContentView = getChildAt(0);
        mDeleteView = getChildAt(1);
        // Child order matters: index 0 is the content and index 1 the delete panel, and the width
        // is read in pixels from the panel's layout params.
        mDeleteWidth = mDeleteView.getLayoutParams().width;

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper decides whether a drag has begun; once it intercepts, the rest of the gesture
        // arrives in onTouchEvent.
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int moveX = (int) event.getX();
        int moveY = (int) event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Compares horizontal with vertical travel from the down point. Down at (100,50)
                // and a move to (160,70) gives 60 > 20, so the swipe counts as horizontal and the
                // parent list is asked not to take the gesture.
                if (Math.abs(moveX - mDownX) > Math.abs(moveY - mDownY)) {
                    requestDisallowInterceptTouchEvent(true);
                    if (isflag)
                        isMover = true;
                } else {
                    isMover = false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                mDownX = (int) event.getX();
                mDownY = (int) event.getY();
                break;
        }
        // Returning true keeps the gesture coming here; false hands it back to the parent.
        if (isflag)
            mDragHelper.processTouchEvent(event);
        return isflag;
    }

    public void setScrollFlag(boolean flag) {
        if (mDragHelper == null) {
            mDragHelper = ViewDragHelper.create(this, new MyCallBack());
        }
        this.isflag = flag;
    }

    class MyCallBack extends ViewDragHelper.Callback {

        public MyCallBack() {
        }

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // Either child can be grabbed, so the user may drag the content or the visible delete
            // panel.
            return child == mContentView || child == mDeleteView;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            if (child == mContentView) {
                // Content left stays in [-mDeleteWidth, 0] and the panel's left in [mContentWidth
                // - mDeleteWidth, mContentWidth]. With 1080 and 200 that is -200..0 for the
                // content and 880..1080 for the panel.
                if (left < -mDeleteWidth)
                    left = -mDeleteWidth;
                else if (left > 0)
                    left = 0;
            } else if (left < (mContentWidth - mDeleteWidth)) {
                left = mContentWidth - mDeleteWidth;
            } else if (left > mContentWidth) {
                left = mContentWidth;
            }
            return left;
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            invalidate();
            if (changedView == mContentView) {
                // Keeps the panel flush with the content's right edge; a content left of -120 puts
                // the panel at 960..1160. The else branch does the reverse when the panel itself
                // is dragged.
                mDeleteView.layout(mContentWidth + left, 0, mContentWidth + left + mDeleteWidth, mContentHight);
            } else {
                mContentView.layout(left - mContentWidth, 0, left, mContentHight);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A range above zero lets the helper treat horizontal moves over clickable children as
            // drags; only the sign of the value matters.
            return 1;
        }

        @Override
        public void onViewReleased(View child, float xvel, float yvel) {
            super.onViewReleased(child, xvel, yvel);
            if (child == mContentView) {
                // A release at rest opens only when the panel is fully revealed, and any leftward
                // fling opens. Every other release, including a rightward fling or a stop
                // part-way, closes. Only content releases settle; releasing the panel leaves it
                // where it is.
                if (xvel == 0 && Math.abs(mContentView.getLeft()) >= mDeleteWidth) {
                    open();
                } else if (xvel < 0) {
                    open();
                } else {
                    close();
                }
            }
        }
    }

    @Override
    public void computeScroll() {
        //持续的结算
        if (mDragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    public OnMessageDeleteViewListener mListener;
    /**
     * Mirrors status for the listener and is updated only when a callback fires.
     */
    public boolean isOpened = false;

    public interface OnMessageDeleteViewListener {
        void onDeleteViewChanged(MessageDeleteView mDeleteView, boolean isOpened);
    }

    public void setOnMessageDeleteViewListener(OnMessageDeleteViewListener listener) {
        mListener = listener;
    }

    public enum Status {
        Open, Close
    }

    public void close() {
        preStatus = status;
        status = Status.Close;
        mDragHelper.smoothSlideViewTo(mContentView, 0, 0);
        mDragHelper.smoothSlideViewTo(mDeleteView, mContentWidth, 0);
        invalidate();
        // Fires only on a change from Open to Close, so closing a row that is already closed
        // notifies no one; with no listener set, isOpened is left as it was.
        if (mListener != null && preStatus == Status.Open) {
            isOpened = false;
            mListener.onDeleteViewChanged(MessageDeleteView.this, isOpened);
        }
    }

    public void open() {
        preStatus = status;
        status = Status.Open;
        mDragHelper.smoothSlideViewTo(mContentView, -mDeleteWidth, 0);
        mDragHelper.smoothSlideViewTo(mDeleteView, mContentWidth - mDeleteWidth, 0);
        invalidate();
        // Same for opening: a second open in a row sees preStatus Open and stays silent.
        if (null != mListener && preStatus == Status.Close) {
            isOpened = true;
            mListener.onDeleteViewChanged(MessageDeleteView.this, isOpened);
        }
    }
}
