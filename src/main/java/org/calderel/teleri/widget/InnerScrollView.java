/*
 * A pull-to-refresh scroll view meant to sit inside another one, choosing on each move event
 * whether the outer view may take over the gesture. A downward finger move at the top hands the
 * gesture to the parent, and other moves keep it here. It also tells a listener when a scroll
 * starts, on each change, and when it ends. The end is found by a delayed task that keeps
 * reposting itself until no change has come for over 100 ms.
 */
package org.calderel.teleri.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class InnerScrollView extends PullToRefreshScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(int l, int t, int ol, int ot);

        void onScrollStart();

        void onScrollEnd();
    }

    public int currentY;

    public ScrollViewListener onScrollChangedListener = null;

    public PullToRefreshScrollView parentScrollView;

    public long delayMillis = 100;

    /**
     * -1 means no scroll is in progress, so onScrollChanged fires onScrollStart and schedules
     * scrollerTask once per scroll.
     */
    public long lastScrollUpdate = -1;

    public Runnable scrollerTask = new Runnable() {
        @Override
        public void run() {
            long currentTime = System.currentTimeMillis();
            // Example: with the last change at t=0, a run at t=150 ends the scroll, while a run at
            // t=80 posts itself again.
            if (currentTime - lastScrollUpdate > 100) {
                lastScrollUpdate = -1;
                if (onScrollChangedListener != null) {
                    onScrollChangedListener.onScrollEnd();
                }
            } else {
                postDelayed(this, delayMillis);
            }
        }
    };

    public InnerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (parentScrollView == null) {
            return super.onInterceptTouchEvent(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The down position is kept so each move can be compared with the previous y.
            currentY = (int) ev.getY();
            setParentScrollAble(false);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        View childView = this.getChildAt(0);

        if (parentScrollView != null) {
            if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                // This is the largest scroll offset, e.g. child 1500 minus view 600 gives 900.
                int height = childView.getMeasuredHeight() - this.getMeasuredHeight();
                int scrollY = this.getScrollY();
                int y2 = (int) ev.getY();
                // When the finger moves down at scrollY 0, the parent may intercept and this view
                // declines the event.
                if (currentY < y2) {
                    if (scrollY <= 0) {
                        setParentScrollAble(true);
                        return false;
                    } else {
                        setParentScrollAble(false);
                    }
                } else if (currentY > y2) {
                    // When the finger moves up with room left below, the touch stays here. At the
                    // bottom nothing is requested, so the earlier setting stands.
                    if (scrollY < height) {
                        setParentScrollAble(false);
                    }
                }
                // Each move is compared with the one before it, not with the down position.
                currentY = y2;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * 是否把滚动事件交给父scrollview滚动
     * 
     * @param flag
     */
    private void setParentScrollAble(boolean flag) {
        // The flag is inverted because true means the parent may intercept.
        parentScrollView.requestDisallowInterceptTouchEvent(!flag);
    }

    public void setParentScrollView(PullToRefreshScrollView scrollView) {
        parentScrollView = scrollView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This runs for every event and asks the direct parent, which may not be parentScrollView,
        // not to intercept.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollChanged(int l, int t, int ol, int ot) {
        super.onScrollChanged(l, t, ol, ot);
        if (lastScrollUpdate == -1) {
            if (onScrollChangedListener != null) {
                onScrollChangedListener.onScrollStart();
            }
            postDelayed(scrollerTask, delayMillis);
        }
        lastScrollUpdate = System.currentTimeMillis();
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, ol, ot);
        }
    }

    public void setOnMyScrollListener(ScrollViewListener listener) {
        onScrollChangedListener = listener;
    }

}
