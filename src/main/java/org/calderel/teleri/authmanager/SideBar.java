/*
 * Draws the letters A to Z and # as an evenly spaced vertical strip and reports the letter under
 * the finger to a listener while the strip is pressed or dragged. Drawing and touch mapping both
 * give each letter an equal slice of the view's height.
 */
package org.calderel.teleri.authmanager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** 通讯录右侧的字母索引条：按下或滑过某个字母时通知监听者 */
public class SideBar extends View {
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    public OnTouchingLetterChangedListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each of the 27 letters gets height/27 pixels. The text size is 80% of a slot, and each
        // baseline sits at the bottom of its slot.
        float h = getHeight() / (float) LETTERS.length;
        paint.setTextSize(h * 0.8f);
        for (int i = 0; i < LETTERS.length; i++) canvas.drawText(LETTERS[i], getWidth() / 2f, h * (i + 1), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps the touch y to a slot. For example, height 540 and y 110 give 110/540*27 = 5.5,
        // truncated to 5, the letter F. Touches outside the view fall outside 0..26 and are
        // ignored.
        int i = (int) (event.getY() / getHeight() * LETTERS.length);
        // Lifting the finger reports nothing. Moving within one slot reports the same letter again
        // on each move event.
        if (listener != null && i >= 0 && i < LETTERS.length && event.getAction() != MotionEvent.ACTION_UP) {
            listener.onTouchingLetterChanged(LETTERS[i]);
        }
        // The event is always consumed, so the view keeps receiving the rest of the gesture's move
        // events.
        return true;
    }
}
