/*
 * Tracks which touch pointer is driving a drag, so coordinates come from that pointer rather than
 * always from the first one. onTouchEvent updates mActivePointerId on down, up, cancel and
 * secondary-pointer-up. It then resolves that id to mActivePointerIndex for the current event
 * before passing the event to the parent class, so getActiveX and getActiveY read from the pointer
 * chosen for that event.
 */
package org.calderel.teleri.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

/**
 * Eclair
 *
 */
@TargetApi(5)
public class EclairGestureDetector extends CupcakeGestureDetector {
    // The active pointer is the one currently moving our object.
    public int mActivePointerId = -1;
    /**
     * Position of the active pointer within the current MotionEvent, recomputed on each
     * onTouchEvent; it is -1 when findPointerIndex finds no match.
     */
    public int mActivePointerIndex = 0;

    public EclairGestureDetector(Context context) {
        super(context);
    }

    @Override
    public float getActiveX(MotionEvent ev) {
        try {
            // If the indexed read throws, the coordinate of the event's first pointer is returned
            // instead.
            return ev.getX(mActivePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    @Override
    public float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(mActivePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                mActivePointerId = ev.getPointerId(0);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mActivePointerId = -1;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = Compat.getPointerIndex(ev.getAction());
                final int pointerId = ev.getPointerId(pointerIndex);
                // Only a lifted pointer that was the active one causes a handover; other lifted
                // pointers leave the active id alone.
                if (pointerId == mActivePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    // With pointers at indexes 0 and 1, lifting index 0 hands over to index 1,
                    // while lifting index 1 or any higher index hands over to index 0.
                    mActivePointerId = ev.getPointerId(newPointerIndex);
                    // The stored last touch position moves to the replacement pointer, whose
                    // coordinates are the ones later read through the new active index.
                    mLastTouchX = ev.getX(newPointerIndex);
                    mLastTouchY = ev.getY(newPointerIndex);
                }
                break;
        }

        // With no active pointer, after up or cancel, the lookup uses pointer id 0, and the result
        // is -1 if that id is absent from the event.
        mActivePointerIndex = ev.findPointerIndex(mActivePointerId != -1 ? mActivePointerId : 0);

        return super.onTouchEvent(ev);
    }
}
