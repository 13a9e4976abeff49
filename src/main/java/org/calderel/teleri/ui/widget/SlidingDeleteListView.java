/*
 * A ListView that declines to intercept mostly horizontal moves, so a row's own horizontal swipe
 * keeps receiving them. All other moves follow ListView's usual interception.
 */
package org.calderel.teleri.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class SlidingDeleteListView extends ListView {
    public float downX = 0f;
    public float downY = 0f;

    public SlidingDeleteListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SlidingDeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX();
                float moveY = ev.getY();

                // Example: down at (100,200) and a move to (140,210) gives 40 > 10, so the list
                // stays out and the child row keeps the gesture.
                if (Math.abs(moveX - downX) > Math.abs(moveY - downY)) { //横滑
                    return false;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
