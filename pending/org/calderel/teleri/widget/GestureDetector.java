/*
 * Feeds motion events to a gesture detector that notifies a listener and reports whether a drag or
 * scale is under way.
 */
package org.calderel.teleri.widget;

import android.view.MotionEvent;

public interface GestureDetector {
    public void setOnGestureListener(OnGestureListener listener);
    public boolean isDragging();
    public boolean isScaling();
    public boolean onTouchEvent (MotionEvent mv);
}
