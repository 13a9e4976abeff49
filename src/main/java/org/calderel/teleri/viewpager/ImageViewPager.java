/*
 * Pager that swallows any Exception thrown by ViewPager's touch handling, so a failing event is
 * reported as not intercepted or not handled instead of propagating.
 */
package org.calderel.teleri.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 拦截touch事件处理中抛出的异常来避免崩溃
 */
public class ImageViewPager extends ViewPager {
    public ImageViewPager(Context context) {
        super(context);
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        try {
            result = super.onInterceptTouchEvent(ev);
        } catch (Exception ex) {
        }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If the exception happens on ACTION_DOWN, returning false means the rest of that gesture
        // is not delivered to this view.
        try {
            return super.onTouchEvent(ev);
        } catch (Exception ex) {
        }
        return false;
    }
}
