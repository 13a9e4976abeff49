/*
 * Guide-page pager that limits when it takes touches from its pages: on index 0 it never
 * intercepts, on index 1 it declines moves to the right of the press point, and on index 4 it
 * declines moves to the left. Pages 1 and 4 share mDownX, which each ACTION_DOWN on those pages
 * sets. Every other case falls to the ViewPager default.
 */
package org.calderel.teleri.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 引导页ViewPager：第一页不拦截滑动，第二页不拦截向右滑动，第五页不拦截向左滑动
 */
public class GuideViewPager extends ViewPager {
    public float mDownX;

    public GuideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GuideViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (getCurrentItem() == 0) {
            return false;
        }
        if (getCurrentItem() == 1) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: a press at x=100 and a move to 150 give 150 > 100, so false is
                    // returned; a move to 80 goes on to super.
                    if (ev.getX() > mDownX) {
                        return false;
                    }
                    break;
                default:
                    break;
            }
        }
        if (getCurrentItem() == 4) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = ev.getX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (ev.getX() < mDownX) {
                        return false;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
